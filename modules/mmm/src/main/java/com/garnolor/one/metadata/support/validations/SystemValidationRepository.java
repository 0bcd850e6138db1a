/*
 * Stores and reads system validation runs. Planning a run first checks that each chosen
 * validator's tags allow it at the current application level, then inserts one pending row per
 * validator into the run table, all under one new run id. The list reads return the run rows as
 * single checks or grouped per run with status counts, and return error rows filtered by run,
 * check and the validators matching a name filter. Each list read builds its query through a
 * supplier so one select serves both the page fetch and the total count. Deletion removes run rows
 * and then their error rows, and aborting marks every pending or running check.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.SneakyThrows;
import lombok.val;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Record13;
import org.jooq.Record3;
import org.jooq.Select;
import org.jooq.SelectConditionStep;
import org.jooq.SelectForUpdateStep;
import org.jooq.SelectLimitStep;
import org.jooq.SelectSeekStep1;
import org.jooq.SelectSeekStep2;
import org.jooq.impl.DSL;

@lombok.RequiredArgsConstructor
public class SystemValidationRepository {

    /**
     * Error rows, one per reported problem, keyed by run id and check id and read only by
     * getErrors and deleteRun.
     */
    private final SystemValidationTable systemValidationTable;

    /**
     * One row per planned check, carrying its run id, filter, validator name, status, start and
     * end times and error counts.
     */
    private final SystemValidationRunTable systemValidationRunTable;

    /**
     * Turns a filter string into validators when planning and reading errors, and turns a stored
     * validator name back into a validator when mapping checks.
     */
    private final SystemValidatorRegistry systemValidatorRegistry;

    private final Id.IdFactory idFactory;

    private final DSLContext dsl;

    private final CoreApplicationLevelHolder applicationLevelHolder;

    /**
     * The same filter string is stored on every inserted row, and getRuns groups on it together
     * with the run id.
     */
    public SystemValidationAggregatedRun planRun(String filter) {
        return planRun(this.systemValidatorRegistry.filter(filter), filter);
    }

    @SneakyThrows(IOException.class)
    public SystemValidationAggregatedRun planRun(List<SystemValidator> validators, String filter) {
        // With no validator to run, no run id is drawn and nothing is written, so callers must
        // handle a null result.
        if (validators.isEmpty()) {
            return null;
        }

        // Runs before any id is drawn or row is written, so a level violation leaves the database
        // untouched.
        checkValidatorsToRun(validators);

        // All checks share this run id, and each check gets its own id, which the run table stores
        // as the check id.
        Id runId = idFactory.newId();
        List<SystemValidationCheck> checks = validators
                .stream()
                .map(v -> {
                    Id checkId = idFactory.newId();
                    return new SystemValidationCheck(checkId, runId, v, SystemValidationRunTable.SystemValidationRunStatus.PENDING, null, null, null, null, null);
                })
                .collect(Collectors.toList());

        // Bulk-loads only five columns per check, so start, end, the error counts and the error
        // message are not written here.
        dsl.loadInto(systemValidationRunTable)
                .loadArrays(checks.stream().map(c -> new Object[]{runId, filter, c.getValidator().getValidatorName(), c.getId(), SystemValidationRunTable.SystemValidationRunStatus.PENDING}))
                .fields(systemValidationRunTable.getRunIdField(), systemValidationRunTable.getFilterField(), systemValidationRunTable.getValidatorField(), systemValidationRunTable.getCheckIdField(), systemValidationRunTable.getStatusField())
                .execute();

        // The counts follow the column order of the aggregated query: total and pending both equal
        // the check count, so three validators give 3 and 3, while the other status counts and
        // error sums are 0 and start and end are null.
        return new SystemValidationAggregatedRun(runId, filter, 0L, 0L, null, null, checks.size(), checks.size(), 0, 0, 0, 0, 0, checks);
    }

    /**
     * Throws IllegalArgumentException naming the validators that cannot run when the current
     * application level is below the level their tags need.
     */
    private void checkValidatorsToRun(List<SystemValidator> validators) {
        CoreApplicationLevel currentLevel = this.applicationLevelHolder.getCurrentLevel();

        // Check MD MODEL level
        List<SystemValidator> mdValidators = validators.stream()
                .filter(v -> {
                    Set<SystemValidatorTag> tags = v.getTags().getTags();
                    return tags.contains(SystemValidatorTag.ofType(SystemValidatorTag.Type.NODE))
                            || tags.contains(SystemValidatorTag.ofType(SystemValidatorTag.Type.SYSTEM))
                            || tags.contains(SystemValidatorTag.ofType(SystemValidatorTag.Type.COMPUTED_CONTENT));
                })
                .collect(Collectors.toList());

        // A validator tagged NODE, SYSTEM or COMPUTED_CONTENT needs MD_MODEL or a later level. A
        // validator that also carries SCHEMA must pass the MMD_MODEL check below as well, and one
        // failing validator rejects the whole plan.
        if (!mdValidators.isEmpty()
                && !(currentLevel.equals(CoreApplicationLevel.MD_MODEL)
                || currentLevel.isAfter(CoreApplicationLevel.MD_MODEL))) {
            throw new IllegalArgumentException(String.format("It is not possible to run validations for MD_MODEL model"
                            + " in %s application level! Validators which is not possible to run in this level are %s",
                    currentLevel, mdValidators.stream().map(v -> v.getValidatorName()).collect(Collectors.toList())));
        }

        // Check MMD MODEL level
        List<SystemValidator> mmdValidators = validators.stream()
                .filter(v -> {
                    Set<SystemValidatorTag> tags = v.getTags().getTags();
                    return tags.contains(SystemValidatorTag.ofType(SystemValidatorTag.Type.SCHEMA));
                })
                .collect(Collectors.toList());

        if (!mmdValidators.isEmpty()
                && !(currentLevel.equals(CoreApplicationLevel.MMD_MODEL)
                || currentLevel.isAfter(CoreApplicationLevel.MMD_MODEL))) {
            throw new IllegalArgumentException(String.format("It is not possible to run validations for MMD_MODEL model"
                            + " in %s application level! Validators which is not possible to run in this level are %s",
                    currentLevel, mmdValidators.stream().map(v -> v.getValidatorName()).collect(Collectors.toList())));
        }
    }

    /**
     * A null run id deletes every run. Error rows are deleted only when at least one run row was
     * removed, and the returned count covers run rows only.
     */
    public int deleteRun(@Nullable Id runId) {
        int removed = this.dsl
                .deleteFrom(systemValidationRunTable)
                .where(runId == null ? DSL.noCondition() : systemValidationRunTable.getRunIdField().eq(runId))
                .execute();

        if (removed > 0) {
            this.dsl
                    .deleteFrom(systemValidationTable)
                    .where(runId == null ? DSL.noCondition() : systemValidationTable.getRunIdField().eq(runId))
                    .execute();
        }

        return removed;
    }

    /**
     * Not scoped to a run: every pending or running check of any run becomes aborted with the
     * current time as its end. Finished and failed checks keep their status, and the result is the
     * number of checks changed.
     */
    public int abortRun() {
        return this.dsl
                .update(systemValidationRunTable)
                .set(systemValidationRunTable.getStatusField(), SystemValidationRunTable.SystemValidationRunStatus.ABORTED)
                .set(systemValidationRunTable.getEndField(), OffsetDateTime.now())
                .where(systemValidationRunTable.getStatusField().in(SystemValidationRunTable.SystemValidationRunStatus.PENDING, SystemValidationRunTable.SystemValidationRunStatus.RUNNING))
                .execute();
    }

    /**
     * Returns one aggregated entry per run id and filter pair, newest first, with its checks list
     * left null.
     */
    @Nullable
    public ListResult<SystemValidationAggregatedRun> getRuns(@Nullable Id runId, Boolean withErrorsOnly, PagingRequest pagingRequest, ListResultSelector listResultSelector) {
        // The column order must match the indexes read in mapSystemValidationAggregatedRun. The
        // withErrorsOnly condition filters check rows before grouping, so the sums and status
        // counts then cover only checks with distinct errors above zero.
        val query = (Supplier<SelectSeekStep1<Record13<Id, String, BigDecimal, BigDecimal, OffsetDateTime, OffsetDateTime, Integer, Integer, Integer, Integer, Integer, Integer, Integer>, OffsetDateTime>>) () -> this.dsl
                .select(
                        systemValidationRunTable.getRunIdField(),
                        systemValidationRunTable.getFilterField(),

                        DSL.sum(systemValidationRunTable.getErrorsField()).as("aggregatedErrors"),
                        DSL.sum(systemValidationRunTable.getDistinctErrorsField()).as("aggregatedDistinctErrors"),

                        DSL.min(systemValidationRunTable.getStartField()).as("start"),
                        DSL.max(systemValidationRunTable.getEndField()).as("end"),

                        DSL.count(systemValidationRunTable.getStatusField()),

                        DSL.count(systemValidationRunTable.getStatusField()).filterWhere(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.PENDING)),
                        DSL.count(systemValidationRunTable.getStatusField()).filterWhere(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.RUNNING)),
                        DSL.count(systemValidationRunTable.getStatusField()).filterWhere(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.FAILED)),
                        DSL.count(systemValidationRunTable.getStatusField()).filterWhere(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.ABORTED)),

                        DSL.count(systemValidationRunTable.getStatusField()).filterWhere(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.FINISHED)),
                        DSL.count(systemValidationRunTable.getStatusField()).filterWhere(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.FINISHED).and(systemValidationRunTable.getErrorsField().gt(0L)))
                )
                .from(systemValidationRunTable)
                .where(
                        runId == null ? DSL.noCondition() : systemValidationRunTable.getRunIdField().eq(runId),
                        Boolean.TRUE.equals(withErrorsOnly) ? systemValidationRunTable.getDistinctErrorsField().gt(0L) : DSL.noCondition()
                )
                .groupBy(systemValidationRunTable.getRunIdField(), systemValidationRunTable.getFilterField())
                .orderBy(DSL.min(systemValidationRunTable.getStartField()).as("start").desc());

        List<SystemValidationAggregatedRun> values = null;
        Long count = null;

        // Get values
        if (listResultSelector.isValues()) {
            // With paging, limit and offset go on a freshly built select, and an unpaged request
            // fetches every grouped run.
            SelectForUpdateStep<Record13<Id, String, BigDecimal, BigDecimal, OffsetDateTime, OffsetDateTime, Integer, Integer, Integer, Integer, Integer, Integer, Integer>> limited =
                    pagingRequest.isPaged() ? query.get().limit(pagingRequest.getLimit()).offset(pagingRequest.getSkip()) : query.get();
            values = limited.fetch(this::mapSystemValidationAggregatedRun);
        }

        // Get total count
        if (listResultSelector.isTotalCount()) {
            // When the paging request says this page size needs no count query, the total is skip
            // plus the rows returned, for example skip 20 and 7 rows give 27.
            if (values != null && !pagingRequest.needsCountQuery(values.size())) {
                count = (long) pagingRequest.getSkip() + values.size();
            } else {
                // fetchCount wraps the grouped select, so it counts runs (groups) rather than
                // check rows.
                count = (long) this.dsl.fetchCount((Select<?>) query.get());
            }
        }

        // Values or count stay null when the selector did not ask for them.
        return new ListResultImpl<>(count, values, pagingRequest.getSkip());
    }

    /**
     * Returns null when no row has this check id, and the mapper resolves the validator from the
     * stored name.
     */
    @Nullable
    public SystemValidationCheck getCheck(Id checkId) {
        return this.dsl
                .selectFrom(systemValidationRunTable)
                .where(systemValidationRunTable.getCheckIdField().eq(checkId))
                .fetchOne(this::mapSystemValidationCheck);
    }

    public ListResult<SystemValidationCheck> getChecks(@Nullable Id runId, Boolean withErrorsOnly, PagingRequest pagingRequest, ListResultSelector listResultSelector) {
        // Ordering by run id and then validator name gives a stable order, so offsets page through
        // checks consistently.
        val query = (Supplier<SelectSeekStep2<Record, Id, String>>) () -> this.dsl
                .selectFrom(systemValidationRunTable)
                .where(
                        runId == null ? DSL.noCondition() : systemValidationRunTable.getRunIdField().eq(runId),
                        Boolean.TRUE.equals(withErrorsOnly) ? systemValidationRunTable.getDistinctErrorsField().gt(0L) : DSL.noCondition())
                .orderBy(systemValidationRunTable.getRunIdField(), systemValidationRunTable.getValidatorField());

        List<SystemValidationCheck> values = null;
        Long count = null;

        // Get values
        if (listResultSelector.isValues()) {
            // Same paging pattern as getRuns, but over single check rows.
            SelectForUpdateStep<Record> limited =
                    pagingRequest.isPaged() ? query.get().limit(pagingRequest.getLimit()).offset(pagingRequest.getSkip()) : query.get();
            values = limited.fetch(this::mapSystemValidationCheck);
        }

        // Get count total
        if (listResultSelector.isTotalCount()) {
            // The total comes from skip plus page size only when the paging request says no count
            // query is needed; otherwise the unpaged select is counted.
            if (values != null && !pagingRequest.needsCountQuery(values.size())) {
                count = (long) pagingRequest.getSkip() + values.size();
            } else {
                count = (long) this.dsl.fetchCount(query.get());
            }
        }

        return new ListResultImpl<>(count, values, pagingRequest.getSkip());
    }

    public ListResult<SystemValidationError> getErrors(@Nullable String filter, @Nullable Id runId, @Nullable Id checkId, @Nullable Integer duplicateLimit, PagingRequest pagingRequest, ListResultSelector listResultSelector) {
        // Only errors written by validators that match the filter are returned, so the registry
        // decides which stored validator names pass.
        Collection<String> validatorNames = this.systemValidatorRegistry.filter(filter)
                .stream()
                .map(v -> v.getValidatorName())
                .collect(Collectors.toList());

        val query = (Supplier<SelectLimitStep<Record3<Id, String, String>>>) () -> {
            Field<Integer> rowNumberField = null;
            // A new list is collected on each call, so appending the row-number field affects only
            // this query build.
            List<Field<?>> systemValidationTableFields = this.systemValidationTable.fieldStream().collect(Collectors.toList());
            List<Field<?>> fields = systemValidationTableFields;

            if (duplicateLimit != null) {
                // Numbers rows within each check and message pair. With a duplicate limit of 2,
                // five rows of one check with the same message keep only two.
                rowNumberField = DSL.rowNumber().over(DSL.partitionBy(systemValidationTable.getCheckIdField(), systemValidationTable.getMessageField())).as("validatornumber");
                fields.add(rowNumberField);
            }

            SelectConditionStep<Record> t1 = this.dsl
                    .select(fields)
                    .from(systemValidationTable)
                    .where(
                            runId == null ? DSL.noCondition() : systemValidationTable.getRunIdField().eq(runId),
                            checkId == null ? DSL.noCondition() : systemValidationTable.getCheckIdField().eq(checkId),
                            systemValidationTable.getValidatorField().in(validatorNames)
                    );

            // The row-number limit is applied in an outer query over t1, because a window function
            // result cannot be filtered in the WHERE of the select that computes it. Without a
            // duplicate limit the outer condition is empty.
            return this.dsl
                    .select(t1.field(systemValidationTable.getCheckIdField()),
                            t1.field(systemValidationTable.getMessageField()),
                            t1.field(systemValidationTable.getRecordField()))
                    .from(t1)
                    .where(rowNumberField == null ? DSL.noCondition() : rowNumberField.le(duplicateLimit))
                    .orderBy(t1.field(systemValidationTable.getCheckIdField()),
                            t1.field(systemValidationTable.getValidatorField()));
        };

        List<SystemValidationError> values = null;
        Long count = null;

        // Get values
        if (listResultSelector.isValues()) {
            SelectForUpdateStep<Record3<Id, String, String>> limited =
                    pagingRequest.isPaged() ? query.get().limit(pagingRequest.getLimit()).offset(pagingRequest.getSkip()) : query.get();
            // Each fetched row keeps only the check id, message and record columns selected by the
            // outer query.
            values = limited.fetch(this::mapSystemValidationError);
        }

        // Get count total
        if (listResultSelector.isTotalCount()) {
            // The derived total is skip plus the page size, as in the other list reads; otherwise
            // the full select, including the duplicate limit, is counted.
            if (values != null && !pagingRequest.needsCountQuery(values.size())) {
                count = (long) pagingRequest.getSkip() + values.size();
            } else {
                count = (long) this.dsl.fetchCount((Select<?>) query.get());
            }
        }

        return new ListResultImpl<>(count, values, pagingRequest.getSkip());
    }

    /**
     * Builds a check from a full run-table row. The validator comes from the registry by the
     * stored name, and the status, times, error counts and error message are copied as stored.
     */
    private SystemValidationCheck mapSystemValidationCheck(Record r) {
        return new SystemValidationCheck(
                r.get(systemValidationRunTable.getCheckIdField()),
                r.get(systemValidationRunTable.getRunIdField()),
                systemValidatorRegistry.getByName(r.get(systemValidationRunTable.getValidatorField())),
                r.get(systemValidationRunTable.getStatusField()),
                r.get(systemValidationRunTable.getStartField()),
                r.get(systemValidationRunTable.getEndField()),
                r.get(systemValidationRunTable.getErrorsField()),
                r.get(systemValidationRunTable.getDistinctErrorsField()),
                r.get(systemValidationRunTable.getErrorMessage()));
    }

    /**
     * Reads the three columns the outer error query selects, by the error table's field
     * references.
     */
    private SystemValidationError mapSystemValidationError(Record r) {
        return new SystemValidationError(
                r.get(systemValidationTable.getCheckIdField()),
                r.get(systemValidationTable.getRecordField()),
                r.get(systemValidationTable.getMessageField()));
    }

    /**
     * Reads by position in the aggregated select's order: run id, filter, the two error sums (read
     * as Long although summed as decimals), first start, last end, total count, then the pending,
     * running, failed, aborted, finished and finished-with-errors counts. Checks are left null
     * because the aggregation loads none.
     */
    private SystemValidationAggregatedRun mapSystemValidationAggregatedRun(Record r) {
        return new SystemValidationAggregatedRun(
                r.get(0, Id.class),
                r.get(1, String.class),

                r.get(2, Long.class),
                r.get(3, Long.class),

                r.get(4, OffsetDateTime.class),
                r.get(5, OffsetDateTime.class),

                r.get(6, Integer.class),

                r.get(7, Integer.class),
                r.get(8, Integer.class),
                r.get(9, Integer.class),
                r.get(10, Integer.class),

                r.get(11, Integer.class),
                r.get(12, Integer.class),
                null);
    }
}
