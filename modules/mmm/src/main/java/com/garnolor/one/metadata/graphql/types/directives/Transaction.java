/*
 * Annotation mapped to the GraphQL directive transaction, which is allowed on query and mutation
 * operations and takes a single argument named type.
 */
package com.garnolor.one.metadata.graphql.types.directives;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLDirective;
import com.garnolor.one.graphql.annotations.GraphQLLocation;
import com.garnolor.one.metadata.graphql.types.commons.TransactionType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines the transaction type of a query, mutation, or subscription. If unspecified, the {@link TransactionType#COMMIT} type is used.
 */
@Retention(RetentionPolicy.RUNTIME)
@GraphQLDirective(
        name          = Transaction.TRANSACTION_DIRECTIVE_NAME,
        locations     = {GraphQLLocation.QUERY, GraphQLLocation.MUTATION})
@GraphQLDescription("Defines the transaction handling for the query, mutation, or subscription.")
public @interface Transaction {
    // These constants name the directive and its argument in the declarations here. Changing
    // either value renames the directive or argument in the schema.
    String TRANSACTION_DIRECTIVE_NAME = "transaction";
    String TRANSACTION_TYPE = "type";

    // Runtime retention keeps this value readable through reflection.
    @Argument(TRANSACTION_TYPE)
    TransactionType type() default TransactionType.COMMIT;
}
