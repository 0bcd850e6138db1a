/*
 * Migration step saying that a node's values, operations or operation sets changed; @Value makes
 * it immutable, with value-based equals and hashCode.
 */
package com.garnolor.one.metadata.mmd.impl.migration.operations;

import java.beans.ConstructorProperties;

import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(onConstructor=@__({@ConstructorProperties({"changeType"})}))
public class ChangeNodeOperationsMigrationOperation implements MigrationOperation {
  ChangeType changeType;
  
  public enum ChangeType {
    VALUES, OPERATIONS, OPERATION_SETS;
  }
  
  @Override
  public void accept(Visitor visitor) {
    visitor.changeNodeOperations(this);
  }
}
