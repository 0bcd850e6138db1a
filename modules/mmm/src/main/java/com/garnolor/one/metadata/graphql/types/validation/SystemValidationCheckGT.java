/*
 * Declares the read-only GraphQL object type for one check, meaning a single validator executed as
 * part of a run. Getters map to schema fields through annotations. id, runId, validator and status
 * are non-null. Timing, counts and the error message are nullable and, by their descriptions,
 * filled only in certain states.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.intfc.Id;

import java.time.OffsetDateTime;

@GraphQLTypeName("SystemValidationCheck")
@GraphQLDescription("Validator performed as part of a run.")
public interface SystemValidationCheckGT {

    @GraphQLNonNull
    @GraphQLField("id")
    @GraphQLDescription("Id of the check")
    Id getId();

    @GraphQLNonNull
    @GraphQLField("runId")
    @GraphQLDescription("Id of the run which this check belongs to.")
    Id getRunId();

    @GraphQLNonNull
    @GraphQLField("validator")
    @GraphQLDescription("The validator which this check performs.")
    SystemValidatorGT getValidator();

    /**
     * Reuses the run-status enum from the run table, so checks and runs report the same set of
     * states named in these descriptions.
     */
    @GraphQLNonNull
    @GraphQLField("status")
    @GraphQLDescription("The status of the check.")
    SystemValidationRunTable.SystemValidationRunStatus getStatus();

    @GraphQLField("start")
    @GraphQLDescription("Start of the check; null when it is PENDING or SKIPPED.")
    OffsetDateTime getStart();

    @GraphQLField("end")
    @GraphQLDescription("End of the check; null when it is PENDING or SKIPPED.")
    OffsetDateTime getEnd();

    /**
     * Boxed Long so that a check that has not finished reports null rather than a misleading zero.
     */
    @GraphQLField("distinctErrorsCount")
    @GraphQLDescription("Number of errors with distinct messages. Null unless FINISHED.")
    Long getDistinctErrorsCount();

    @GraphQLField("errorsCount")
    @GraphQLDescription("Number of errors with distinct messages. Null unless FINISHED.")
    Long getErrorsCount();

    @GraphQLField("errorMessage")
    @GraphQLDescription("The error which caused the check to FAIL; null otherwise.")
    String getErrorMessage();

}
