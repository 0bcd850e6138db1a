/*
 * Lists the transaction modes a mutation can request: commit a new transaction, join an existing
 * one, or run and roll back.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("Transaction")
@GraphQLDescription("Controls transaction in mutations. The default is JOIN. Upon error, the transaction is rolled back immediately.")
public enum TransactionType {
    @GraphQLDescription("Starts a new transaction which ends with commit.")
    COMMIT,
    @GraphQLDescription("Join the existing transaction; it is skipped when the transaction has been rolled back.")
    @Deprecated JOIN,
    @GraphQLDescription("Start a new transaction which will be rolled back at the end without any error.")
    DRY_RUN
}
