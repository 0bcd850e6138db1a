/*
 * Exposes system validators, validator groups, validation runs, checks and errors through GraphQL.
 * registerTypes registers the output object types and the run status enum, then adds the two inner
 * resolver objects to the root Query and Mutation types. Validator and group fields read from the
 * two registries and are paged locally. Run, check and error fields go through a repository built
 * for the transaction found in the request's DataFetchingEnvironment. Every result passes through
 * the static ValidatorMappers functions into the GT or list wrapper types, and the component is
 * conditional on the application level being at least MMD_MODEL.
 */
package com.garnolor.one.metadata.graphql;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.commons.FilterRequest;
import com.garnolor.one.metadata.graphql.types.listing.PagingArguments;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationCheckEdgeWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationCheckGT;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationCheckListWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationErrorEdgeWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationErrorGT;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationErrorListWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationRunEdgeWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationRunGT;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidationRunListWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidatorEdgeWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGT;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGroupEdgeWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGroupGT;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGroupListWrapper;
import com.garnolor.one.metadata.graphql.types.validation.SystemValidatorListWrapper;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.support.validations.SystemValidationAggregatedRun;
import com.garnolor.one.metadata.support.validations.SystemValidationRepository;
import com.garnolor.one.metadata.support.validations.SystemValidatorConfiguration;
import com.garnolor.one.metadata.support.validations.SystemValidatorGroupRegistry;
import com.garnolor.one.metadata.support.validations.SystemValidatorRegistry;

import graphql.schema.DataFetchingEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toErrorList;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toGroupList;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toRunList;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toSystemValidationCheckGT;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toSystemValidationError;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toSystemValidationRunGT;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toSystemValidatorGT;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toSystemValidatorGroupGT;
import static com.garnolor.one.metadata.graphql.types.validation.ValidatorMappers.toValidatorList;

/**
 * Mapping between System validation and GraphQL
 */

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
public class SystemValidation implements TypeRegistrar {

    private final SystemValidatorRegistry systemValidatorRegistry;
    private final SystemValidatorGroupRegistry systemValidatorGroupRegistry;
    /**
     * Holds a provider rather than a repository because each resolver needs a repository tied to
     * the current request's transaction, obtained afresh on every call.
     */
    private final SystemValidatorConfiguration.SystemValidationRepositoryProvider systemValidationRepositoryProvider;


    /**
     * Registers each GT, edge wrapper and list wrapper class so that the fields of the Query and
     * Mutation extensions below can return them.
     */
    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(SystemValidatorGT.class);
        registry.registerObjectType(SystemValidatorEdgeWrapper.class);
        registry.registerObjectType(SystemValidatorListWrapper.class);
        registry.registerObjectType(SystemValidatorGroupGT.class);
        registry.registerObjectType(SystemValidatorGroupEdgeWrapper.class);
        registry.registerObjectType(SystemValidatorGroupListWrapper.class);
        registry.registerObjectType(SystemValidationRunGT.class);
        registry.registerObjectType(SystemValidationRunEdgeWrapper.class);
        registry.registerObjectType(SystemValidationRunListWrapper.class);
        registry.registerObjectType(SystemValidationCheckGT.class);
        registry.registerObjectType(SystemValidationCheckEdgeWrapper.class);
        registry.registerObjectType(SystemValidationCheckListWrapper.class);
        registry.registerObjectType(SystemValidationErrorGT.class);
        registry.registerObjectType(SystemValidationErrorEdgeWrapper.class);
        registry.registerObjectType(SystemValidationErrorListWrapper.class);
        // The enum is published under the explicit GraphQL name SystemValidationRunStatus, with
        // its values taken from the status enum of the run table.
        registry.registerEnum("SystemValidationRunStatus", SystemValidationRunTable.SystemValidationRunStatus.class);
        // Both inner classes are non-static, so the instances created here keep a reference to
        // this component and reach its registries and repository provider from inside their field
        // methods.
        registry.typeReference(Query.class).extendByObject(new SystemValidationQuery());
        registry.typeReference(Mutation.class).extendByObject(new SystemValidationMutation());
    }

    /**
     * Each annotated public method becomes an underscore-prefixed field on the root Query type;
     * fields marked non-null are the list fields, while single-item lookups may resolve to null.
     */
    class SystemValidationQuery {

        @GraphQLNonNull
        @GraphQLField("_systemValidators")
        @GraphQLDescription("List all system validators")
        public SystemValidatorListWrapper getSystemValidators(@Argument("filter") FilterRequest filter, @Arguments PagingArguments pagingArguments) {
            // The registry applies the unwrapped filter, and the whole matching list is mapped to
            // GT objects before ListResultImpl.fromList applies the paging request. Every match is
            // therefore converted even when only one page is returned.
            final List<SystemValidatorGT> filteredValidatorsGT = systemValidatorRegistry.filter(FilterRequest.unwrap(filter))
                    .stream()
                    .map(v -> toSystemValidatorGT(v))
                    .collect(Collectors.toList());
            // toValidatorList turns the paged list result into the list wrapper type returned to
            // GraphQL.
            return toValidatorList(ListResultImpl.fromList(filteredValidatorsGT, pagingArguments.getPagingRequest()));
        }

        @GraphQLField("_systemValidator")
        @GraphQLDescription("Get one system validator by its name")
        public SystemValidatorGT getSystemValidator(@GraphQLNonNull @Argument("name") String name) {
            // The lookup result is handed to the mapper as it is, including null for an unknown
            // name. The field has no non-null marker, so the response may carry null.
            return toSystemValidatorGT(systemValidatorRegistry.getByNameOrNull(name));
        }

        @GraphQLNonNull
        @GraphQLField("_systemValidatorGroups")
        @GraphQLDescription("Get list of preconfigured validator filters")
        public SystemValidatorGroupListWrapper getSystemValidatorGroups(@Arguments PagingArguments pagingArguments) {
            // Takes no filter argument: every registered group is mapped, and then the list is
            // paged the same way as the validator list.
            return toGroupList(ListResultImpl.fromList(systemValidatorGroupRegistry.getValidatorGroups().stream()
                    .map(g -> toSystemValidatorGroupGT(g))
                    .collect(Collectors.toList()), pagingArguments.getPagingRequest()));
        }

        @GraphQLNonNull
        @GraphQLField("_systemValidationRuns")
        @GraphQLDescription("Get list of runs in descending order by start time")
        public SystemValidationRunListWrapper getSystemValidationRuns(@Arguments PagingArguments pagingArguments,
                                                                      @Argument("withErrorsOnly") Boolean withErrorsOnly,
                                                                      DataFetchingEnvironment env) {
            // The repository is bound to the transaction taken from the environment, so the reads
            // share that transaction.
            final SystemValidationRepository systemValidationRepository = systemValidationRepositoryProvider.repositoryFor(GQLUtils.getTransaction(env));
            // Passes null for the run id, where _systemValidationRun passes a specific id. The
            // environment's list result selector is forwarded together with the client's paging
            // request.
            final ListResult<SystemValidationAggregatedRun> runs = systemValidationRepository.getRuns(null, withErrorsOnly, pagingArguments.getPagingRequest(), GQLUtils.getListResultSelector(env));
            // withErrorsOnly goes both to the query and to each mapped run, so the nested data of
            // each run follows the same flag. runs.map converts the items inside the list result
            // before toRunList wraps it.
            return toRunList(runs.map(rl -> toSystemValidationRunGT(systemValidationRepository, rl, withErrorsOnly)));
        }

        @GraphQLField("_systemValidationRun")
        @GraphQLDescription("Get validation run by its id")
        public SystemValidationRunGT getSystemValidationRun(@GraphQLNonNull @Argument("runId") Id runId,
                                                            @Argument("withErrorsOnly") Boolean withErrorsOnly,
                                                            DataFetchingEnvironment env) {
            final SystemValidationRepository systemValidationRepository = systemValidationRepositoryProvider.repositoryFor(GQLUtils.getTransaction(env));
            // Looks up one run through the same getRuns call, with PagingRequest.ALL and a
            // selector without counts because no page or total is needed. findFirst takes the
            // first row, and orElse(null) hands null to the mapper when the id matches nothing.
            return toSystemValidationRunGT(systemValidationRepository,
                    systemValidationRepository.getRuns(runId, withErrorsOnly, PagingRequest.ALL, ListResultSelector.withoutCounts())
                            .stream()
                            .findFirst()
                            .orElse(null),
                    withErrorsOnly
            );
        }

        @GraphQLField("_systemValidationCheck")
        @GraphQLDescription("Get validation check by its id")
        public SystemValidationCheckGT getSystemValidationCheck(@GraphQLNonNull @Argument("checkId") Id checkId,
                                                            DataFetchingEnvironment env) {
            final SystemValidationRepository systemValidationRepository = systemValidationRepositoryProvider.repositoryFor(GQLUtils.getTransaction(env));
            // The repository result for the id is passed to the mapper directly, and the field is
            // nullable.
            return toSystemValidationCheckGT(systemValidationRepository.getCheck(checkId));
        }

        @GraphQLNonNull
        @GraphQLField("_systemValidationErrors")
        @GraphQLDescription("Get errors found by validators which can be filtered by validators, run and check. The list of errors can limited to only return certain number of duplicate errors.")
        public SystemValidationErrorListWrapper getSystemValidationErrors(@Argument("filter") FilterRequest filter,
                                                                          @Argument("runId") Id runId,
                                                                          @Argument("checkId") Id checkId,
                                                                          @Argument("duplicateLimit") Integer duplicateLimit,
                                                                          @Arguments PagingArguments pagingArguments,
                                                                          DataFetchingEnvironment env) {

            // Each of filter, runId, checkId and duplicateLimit is optional and is forwarded to
            // the repository unchanged, possibly as null.
            final SystemValidationRepository systemValidationRepository = systemValidationRepositoryProvider.repositoryFor(GQLUtils.getTransaction(env));
            // The filter is unwrapped the same way as for the validator list. Paging and the
            // selector come from the request, and each error row is mapped before toErrorList
            // builds the wrapper.
            return toErrorList(systemValidationRepository.getErrors(FilterRequest.unwrap(filter), runId, checkId, duplicateLimit, pagingArguments.getPagingRequest(), GQLUtils.getListResultSelector(env))
                    .map(ch -> toSystemValidationError(ch))
            );
        }
    }

    /**
     * Each annotated method becomes an underscore-prefixed field on the root Mutation type, and
     * each asks the provider for its own transaction-bound repository.
     */
    class SystemValidationMutation {
        @GraphQLField("_systemValidationRun")
        @GraphQLDescription("Start system validators; returns the planned run. Null is returned when no validation is started (no matching validators).")
        public SystemValidationRunGT systemValidationRun(@Argument("filter") FilterRequest filter, DataFetchingEnvironment env) {
            final SystemValidationRepository systemValidationRepository = systemValidationRepositoryProvider.repositoryFor(GQLUtils.getTransaction(env));
            // The planned run from planRun is mapped with withErrorsOnly fixed at false, so the
            // returned run is not limited to error data.
            return toSystemValidationRunGT(systemValidationRepository, systemValidationRepository.planRun(FilterRequest.unwrap(filter)), false);
        }

        @GraphQLNonNull
        @GraphQLField("_systemValidationAbort")
        @GraphQLDescription("Abort currently pending or running checks.")
        int systemValidationAbort(DataFetchingEnvironment env) {
            final SystemValidationRepository systemValidationRepository = systemValidationRepositoryProvider.repositoryFor(GQLUtils.getTransaction(env));
            // Returns the int from abortRun as it is. Because the return type is a primitive, the
            // non-null marker always holds.
            return systemValidationRepository.abortRun();
        }

        @GraphQLNonNull
        @GraphQLField("_systemValidationDelete")
        @GraphQLDescription("Delete validation errors from the given run; deletes all runs if the argument is null. Returns number of runs deleted.")
        int systemValidationDelete(@Argument("runId") Id runId,  DataFetchingEnvironment env) {
            final SystemValidationRepository systemValidationRepository = systemValidationRepositoryProvider.repositoryFor(GQLUtils.getTransaction(env));
            // A null runId is passed straight to deleteRun, which the field description ties to
            // deleting all runs. The returned count comes from the repository.
            return systemValidationRepository.deleteRun(runId);
        }
    }
}
