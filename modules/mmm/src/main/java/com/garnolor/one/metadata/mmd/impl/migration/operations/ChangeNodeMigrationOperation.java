/*
 * Migration step for a node that changes from fromNode to toNode, with the nested steps of that
 * change kept as one compound operation.
 */
package com.garnolor.one.metadata.mmd.impl.migration.operations;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(onConstructor=@__({@ConstructorProperties({"fromNode", "toNode", "childOperations"})}))
public class ChangeNodeMigrationOperation implements MigrationOperation {
  private final IMmdNode fromNode;
  
  private final IMmdNode toNode;
  
  // accept does not descend into these; a visitor wanting them must call accept on this itself.
  private final CompoundMigrationOperation childOperations;
  
  @Override
  public void accept(Visitor visitor) {
    visitor.changeNode(this);
  }
}
