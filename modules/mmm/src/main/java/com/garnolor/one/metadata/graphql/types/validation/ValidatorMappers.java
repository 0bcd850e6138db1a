/*
 * Adapts system-validation domain objects into GraphQL types, and wraps paged results into list
 * wrappers whose edges carry cursors. Each to...GT method returns an anonymous view that calls the
 * source object on every getter call instead of holding values of its own. A run's status is not
 * read from the run; it is derived from the run's aggregated per-check counts, and the run's end
 * time is hidden while that derived status is still pending or running. The checks of a run come
 * from the run itself when it already carries them, otherwise from the repository, paged per
 * request.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.PagingArguments;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.support.validations.SystemValidationAggregatedRun;
import com.garnolor.one.metadata.support.validations.SystemValidationCheck;
import com.garnolor.one.metadata.support.validations.SystemValidationError;
import com.garnolor.one.metadata.support.validations.SystemValidationRepository;
import com.garnolor.one.metadata.support.validations.SystemValidator;
import com.garnolor.one.metadata.support.validations.SystemValidatorGroup;
import com.garnolor.one.metadata.support.validations.SystemValidatorTag;
import com.google.common.collect.Sets;

import graphql.schema.DataFetchingEnvironment;

import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

public class ValidatorMappers {

    /**
     * Statuses for which a run view's getEnd reports null; they are compared against the derived
     * status, not a stored one.
     */
    private static final Set<SystemValidationRunTable.SystemValidationRunStatus> NOT_FINISHED_STATUSES =
            Sets.newHashSet(
                    SystemValidationRunTable.SystemValidationRunStatus.PENDING,
                    SystemValidationRunTable.SystemValidationRunStatus.RUNNING
            );

    /**
     * Each edge's cursor is built from the page's skipped count together with the item's index
     * within the page, so the same item index on different pages gives cursors from different
     * inputs.
     */
    public static SystemValidatorListWrapper toValidatorList(ListResult<SystemValidatorGT> validators) {
        return new SystemValidatorListWrapper(validators.mapIndexed((v, i) -> new SystemValidatorEdgeWrapper(v, Cursor.createCursor(validators.getSkipped(), i))));
    }

    /**
     * Same edge-and-cursor wrapping as for validators, applied to validator groups.
     */
    public static SystemValidatorGroupListWrapper toGroupList(ListResult<SystemValidatorGroupGT> groups) {
        return new SystemValidatorGroupListWrapper(groups.mapIndexed((v, i) -> new SystemValidatorGroupEdgeWrapper(v, Cursor.createCursor(groups.getSkipped(), i))));
    }

    public static SystemValidationCheckListWrapper toCheckList(ListResult<com.garnolor.one.metadata.graphql.types.validation.SystemValidationCheckGT> checks) {
        return new SystemValidationCheckListWrapper(checks.mapIndexed((v, i) -> new SystemValidationCheckEdgeWrapper(v, Cursor.createCursor(checks.getSkipped(), i))));
    }

    /**
     * Runs use the same wrapping; the run views given here already carry their repository and
     * withErrorsOnly flag for lazy check loading.
     */
    public static SystemValidationRunListWrapper toRunList(ListResult<SystemValidationRunGT> runs) {
        return new SystemValidationRunListWrapper(runs.mapIndexed((v, i) -> new SystemValidationRunEdgeWrapper(v, Cursor.createCursor(runs.getSkipped(), i))));
    }

    /**
     * The parameter holds error entries despite its name; they get the same edge-and-cursor
     * wrapping.
     */
    public static SystemValidationErrorListWrapper toErrorList(ListResult<SystemValidationErrorGT> runs) {
        return new SystemValidationErrorListWrapper(runs.mapIndexed((v, i) -> new SystemValidationErrorEdgeWrapper(v, Cursor.createCursor(runs.getSkipped(), i))));
    }

    /**
     * Null input gives null; otherwise every getter delegates to the check on each call.
     */
    public static com.garnolor.one.metadata.graphql.types.validation.SystemValidationCheckGT toSystemValidationCheckGT(SystemValidationCheck systemValidationCheck) {
        if (systemValidationCheck == null) {
            return null;
        }
        return new com.garnolor.one.metadata.graphql.types.validation.SystemValidationCheckGT() {
            @Override
            public Id getId() {
                return systemValidationCheck.getId();
            }

            @Override
            public Id getRunId() {
                return systemValidationCheck.getRunId();
            }

            @Override
            public com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGT getValidator() {
                // The validator is converted again on every call, so each call returns a new view
                // object.
                return toSystemValidatorGT(systemValidationCheck.getValidator());
            }

            @Override
            public SystemValidationRunTable.SystemValidationRunStatus getStatus() {
                return systemValidationCheck.getStatus();
            }

            @Override
            public OffsetDateTime getStart() {
                return systemValidationCheck.getStart();
            }

            @Override
            public OffsetDateTime getEnd() {
                return systemValidationCheck.getEnd();
            }

            @Override
            public Long getDistinctErrorsCount() {
                // The GraphQL distinct-errors count maps to the check's getDistinctErrors, and the
                // errors count to getErrors.
                return systemValidationCheck.getDistinctErrors();
            }

            @Override
            public Long getErrorsCount() {
                return systemValidationCheck.getErrors();
            }

            @Override
            public String getErrorMessage() {
                return systemValidationCheck.getErrorMessage();
            }
        };
    }

    /**
     * Null input gives null; tags are converted to strings on each getTags call, building a new
     * list every time.
     */
    public static com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGT toSystemValidatorGT(SystemValidator systemValidator) {
        if (systemValidator == null) {
            return null;
        }
        return new com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGT() {
            @Override
            public String getName() {
                return systemValidator.getValidatorName();
            }

            @Override
            public Collection<String> getTags() {
                // getTags() yields a holder whose own getTags() gives the tag collection; each tag
                // is rendered with asString.
                return systemValidator.getTags().getTags().stream().map(SystemValidatorTag::asString).collect(Collectors.toList());
            }
        };
    }

    public static com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGroupGT toSystemValidatorGroupGT(SystemValidatorGroup systemValidatorGroup) {
        if (systemValidatorGroup == null) {
            return null;
        }
        return new com.garnolor.one.metadata.graphql.types.validation.SystemValidatorGroupGT() {
            @Override
            public String getName() {
                return systemValidatorGroup.getName();
            }

            @Override
            public String getDescription() {
                return systemValidatorGroup.getDescription();
            }

            @Override
            public String getFilter() {
                return systemValidatorGroup.getFilter();
            }

            @Override
            public Boolean getEnabled() {
                // getEnabled() yields a wrapper that is unwrapped with get() on each call rather
                // than once at mapping time.
                return systemValidatorGroup.getEnabled().get();
            }

            @Override
            public String getApplicationLevel() {
                return systemValidatorGroup.getApplicationLevel();
            }
        };
    }

    /**
     * withErrorsOnly only reaches the repository query; it has no effect when the run already
     * carries its checks.
     */
    public static com.garnolor.one.metadata.graphql.types.validation.SystemValidationRunGT toSystemValidationRunGT(SystemValidationRepository systemValidationRepository,
                                                                                                                    SystemValidationAggregatedRun systemValidationRun, Boolean withErrorsOnly) {
        if (systemValidationRun == null) {
            return null;
        }
        return new com.garnolor.one.metadata.graphql.types.validation.SystemValidationRunGT() {
            @Override
            public Id getId() {
                return systemValidationRun.getRunId();
            }

            @Override
            public String getFilter() {
                return systemValidationRun.getFilter();
            }

            @Override
            public com.garnolor.one.metadata.graphql.types.validation.SystemValidationCheckListWrapper getChecks(PagingArguments pagingArguments, DataFetchingEnvironment env) {
                // Preloaded checks are paged in memory with ListResultImpl.fromList; otherwise the
                // repository is queried by this run's id, the withErrorsOnly flag, the paging
                // request and a result selector derived from env.
                ListResult<SystemValidationCheck> systemValidationChecks = systemValidationRun.getChecks() != null ?
                        ListResultImpl.fromList(systemValidationRun.getChecks(), pagingArguments.getPagingRequest()) :
                        systemValidationRepository.getChecks(getId(), withErrorsOnly, pagingArguments.getPagingRequest(), GQLUtils.getListResultSelector(env));
                // Each check is mapped to its view first, then the page is wrapped into edges with
                // cursors.
                return toCheckList(systemValidationChecks.map(ch -> toSystemValidationCheckGT(ch)));
            }

            @Override
            public int getChecksWithErrorsCount() {
                return systemValidationRun.getChecksWithErrorsCount();
            }

            @Override
            public SystemValidationRunTable.SystemValidationRunStatus getStatus() {
                // Recomputed from the counts on every call, so getEnd, which calls this, always
                // agrees with it.
                return resolveSystemValidationAggregatedRunStatus(systemValidationRun);
            }

            @Override
            public OffsetDateTime getStart() {
                return systemValidationRun.getStart();
            }

            @Override
            public OffsetDateTime getEnd() {
                // A run derived as PENDING or RUNNING reports no end even if its stored end is
                // set.
                if (NOT_FINISHED_STATUSES.contains(getStatus())) {
                    return null;
                }
                return systemValidationRun.getEnd();
            }

            @Override
            public Long getDistinctErrorsCount() {
                return systemValidationRun.getAggregatedDistinctErrors();
            }

            @Override
            public Long getErrorsCount() {
                return systemValidationRun.getAggregatedErrors();
            }
        };
    }

    /**
     * Order of the tests decides precedence: any aborted check wins over failures, failures win
     * over progress, and only then are pending and finished counts compared to the total. For
     * example total 5, finished 3, pending 2, none aborted or failed gives RUNNING; total 5,
     * finished 5 gives FINISHED; total 0 with pending 0 gives PENDING because that test comes
     * first.
     */
    private static SystemValidationRunTable.SystemValidationRunStatus resolveSystemValidationAggregatedRunStatus(SystemValidationAggregatedRun systemValidationRun) {
        if (systemValidationRun.getAbortedCount() > 0) {
            return SystemValidationRunTable.SystemValidationRunStatus.ABORTED;
        }
        if (systemValidationRun.getFailedCount() > 0) {
            return SystemValidationRunTable.SystemValidationRunStatus.FAILED;
        }
        if (systemValidationRun.getTotalCount().equals(systemValidationRun.getPendingCount())) {
            return SystemValidationRunTable.SystemValidationRunStatus.PENDING;
        }
        if (systemValidationRun.getTotalCount().equals(systemValidationRun.getFinishedCount())) {
            return SystemValidationRunTable.SystemValidationRunStatus.FINISHED;
        }
        return SystemValidationRunTable.SystemValidationRunStatus.RUNNING;
    }

    /**
     * Null input gives null; the error's getErrorMessage is exposed as getMessage.
     */
    public static com.garnolor.one.metadata.graphql.types.validation.SystemValidationErrorGT toSystemValidationError(SystemValidationError systemValidationError) {
        if (systemValidationError == null) {
            return null;
        }
        return new com.garnolor.one.metadata.graphql.types.validation.SystemValidationErrorGT() {
            @Override
            public Id getCheckId() {
                return systemValidationError.getCheckId();
            }

            @Override
            public String getRecord() {
                return systemValidationError.getRecord();
            }

            @Override
            public String getMessage() {
                return systemValidationError.getErrorMessage();
            }
        };
    }

}
