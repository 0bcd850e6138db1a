/*
 * Declares the GraphQL object type for one error that a check reported against a record. All three
 * fields are non-null. The error holds only the check's id, so the validator and run behind it
 * must be fetched separately.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;

@GraphQLTypeName("SystemValidationError")
@GraphQLDescription("An error produced by a check.")
public interface SystemValidationErrorGT {

    @GraphQLNonNull
    @GraphQLField("checkId")
    @GraphQLDescription("Use `_systemValidationCheck` to get info about the validator and run which cause this error.")
    Id getCheckId();

    /**
     * A plain string rather than an Id, because it identifies a record in whatever data the
     * validator inspected.
     */
    @GraphQLNonNull
    @GraphQLField("record")
    @GraphQLDescription(
            "Identifier of record which the validator marked as erroneous. " +
                    "The record is usually referring to a primary/unique key in a database table."
    )
    String getRecord();

    @GraphQLNonNull
    @GraphQLField("message")
    @GraphQLDescription("Reason why the record is considered erroneous.")
    String getMessage();

}
