/*
 * Empty marker interface; OperationSetTable implements it to flag itself as permission-related.
 */
package com.garnolor.one.metadata.db.impl.tables;

public interface PermissionRelatedTable {
}
