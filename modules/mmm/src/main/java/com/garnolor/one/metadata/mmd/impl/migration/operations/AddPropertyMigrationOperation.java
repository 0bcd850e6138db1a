/*
 * Migration step that carries one metadata property to be added; accept hands it to the visitor's
 * addProperty, a no-op unless the visitor overrides it.
 */
package com.garnolor.one.metadata.mmd.impl.migration.operations;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(onConstructor=@__({@ConstructorProperties({"property"})}))
public class AddPropertyMigrationOperation implements MigrationOperation {
  private final IMmdProperty property;
  
  @Override
  public void accept(Visitor visitor) {
    visitor.addProperty(this);
  }
}
