/*
 * Declares the GraphQL object type for a validation run, which groups the checks of one or more
 * validators. Most fields are aggregates over those checks: status, start, end and the error
 * counts. The descriptions mark the counts as lower bounds until the run is FINISHED. The checks
 * themselves are not a plain getter; they are fetched per request through the paged checks field.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.graphql.types.listing.PagingArguments;
import com.garnolor.one.metadata.intfc.Id;

import graphql.schema.DataFetchingEnvironment;

import java.time.OffsetDateTime;

@GraphQLTypeName("SystemValidationRun")
@GraphQLDescription("Run or one or multiple system validators.")
public interface SystemValidationRunGT {

    @GraphQLNonNull
    @GraphQLField("id")
    Id getId();

    @GraphQLField("filter")
    @GraphQLDescription("Filter with which was run executed (could be reused to execute run again).")
    String getFilter();

    /**
     * Takes paging arguments and the DataFetchingEnvironment, so an implementation can load only
     * the requested page of checks. It returns the list wrapper type rather than a raw collection.
     */
    @GraphQLNonNull
    @GraphQLField("checks")
    @GraphQLDescription("List of checks (system validators in this particular run).")
    SystemValidationCheckListWrapper getChecks(@Arguments PagingArguments arguments, DataFetchingEnvironment environment);

    /**
     * Declared as primitive int, so unlike the Long totals below this field can never be null.
     */
    @GraphQLNonNull
    @GraphQLField("checksWithErrorsCount")
    @GraphQLDescription("The number is a lower bound until the state changes to FINISHED.")
    int getChecksWithErrorsCount();

    @GraphQLNonNull
    @GraphQLField("status")
    @GraphQLDescription("Aggregation of the statuses of the checks.")
    SystemValidationRunTable.SystemValidationRunStatus getStatus();

    @GraphQLField("start")
    @GraphQLDescription("Start of the first check; null until at least one check was started.")
    OffsetDateTime getStart();

    /**
     * A run counts as ended only once no check is pending, so one pending check keeps this null.
     */
    @GraphQLField("end")
    @GraphQLDescription("End of the last check when no pending check exists, null until then.")
    OffsetDateTime getEnd();

    @GraphQLField("distinctErrorsCount")
    @GraphQLDescription("Number of errors with distinct messages from all checks. " +
            "The number is a lower bound until the state changes to FINISHED.")
    Long getDistinctErrorsCount();

    @GraphQLField("errorsCount")
    @GraphQLDescription("Number of all errors from all checks. " +
            "The number is a lower bound until the state changes to FINISHED.")
    Long getErrorsCount();

}
