/*
 * Builds the ValidationContext for a run ID and a database connection, and can be given as a
 * lambda.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.intfc.Id;

@FunctionalInterface
public interface SystemValidationContextProvider {
    ValidationContext contextFor(Id runId, DbConnection connection);
}
