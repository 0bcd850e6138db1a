/*
 * Groups migration steps so they can be visited as one; accept passes the visitor to each
 * contained step in list order, and an empty list visits nothing.
 */
package com.garnolor.one.metadata.mmd.impl.migration.operations;

import java.util.List;

public class CompoundMigrationOperation implements MigrationOperation {
  private final List<MigrationOperation> operations;
  
  public CompoundMigrationOperation(List<MigrationOperation> operations) {
    this.operations = operations;
  }
  
  @Override
  public void accept(Visitor visitor) {
    for (MigrationOperation operation : this.operations)
      operation.accept(visitor); 
  }
}
