/*
 * Visitor-style contract for migration steps: each step's accept calls its matching Visitor
 * method, and the empty defaults let a visitor override only the kinds it handles.
 */
package com.garnolor.one.metadata.mmd.impl.migration.operations;

public interface MigrationOperation {
  void accept(Visitor paramVisitor);
  
  public static interface Visitor {
    default void addNode(AddNodeMigrationOperation op) {}
    
    default void addProperty(AddPropertyMigrationOperation op) {}
    
    default void changeNodeOperations(ChangeNodeOperationsMigrationOperation op) {}
    
    default void changeNode(ChangeNodeMigrationOperation op) {}
  }
}
