/*
 * Migration step that carries one metadata node to be added; accept hands it to the visitor's
 * addNode, which does nothing unless overridden.
 */
package com.garnolor.one.metadata.mmd.impl.migration.operations;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(onConstructor=@__({@ConstructorProperties({"node"})}))
public class AddNodeMigrationOperation implements MigrationOperation {
  private final IMmdNode node;
  
  @Override
  public void accept(Visitor visitor) {
    visitor.addNode(this);
  }
}
