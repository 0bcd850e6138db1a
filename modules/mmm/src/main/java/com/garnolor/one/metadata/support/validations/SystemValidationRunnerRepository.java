/*
 * Stores the lifecycle of system validation checks in the run table and the errors they produce in
 * the validation table, always through a jOOQ DSLContext supplied by the caller, so the caller's
 * transaction decides when locks and updates commit. A worker claims a pending check with
 * getAndLockPendingCheck and moves it to RUNNING with setRunning. While validateAndStore runs the
 * validator's error query as an INSERT ... SELECT, the worker refreshes the heartbeat, and it ends
 * the check with setFinished, setFailed or setAborted. Each of those status setters is guarded by
 * the expected previous status, so false tells the caller that the row had already moved on.
 * abortMissedHeartbeats sweeps RUNNING checks whose heartbeat has gone stale.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.db.impl.tables.SystemValidationTable;
import com.garnolor.one.metadata.intfc.Id;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import lombok.AllArgsConstructor;
import lombok.Value;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.InsertOnDuplicateStep;
import org.jooq.Record2;
import org.jooq.Table;
import org.jooq.impl.DSL;

@AllArgsConstructor
public class SystemValidationRunnerRepository {

    /**
     * The validation table receives one row per error returned by a validator query, and the run
     * table holds each check's status, timestamps, heartbeat and error counts.
     */
    private final SystemValidationTable systemValidationTable;
    private final SystemValidationRunTable systemValidationRunTable;

    /**
     * Returns the run row whose check id matches one PENDING row picked by the subquery, or null
     * when no pending row is free. FOR UPDATE SKIP LOCKED at both levels skips rows already locked
     * by another open transaction instead of waiting, so concurrent workers claim different
     * checks. The locks last until the caller's transaction ends, so calling setRunning in that
     * same transaction moves the row out of PENDING before any other worker can pick it.
     */
    public Check getAndLockPendingCheck(DSLContext dsl) {
        return dsl.select(systemValidationRunTable.getCheckIdField(), systemValidationRunTable.getRunIdField(), systemValidationRunTable.getValidatorField(), systemValidationRunTable.getStatusField())
                .from(systemValidationRunTable)
                .where(systemValidationRunTable.getCheckIdField().in(
                        dsl.select(systemValidationRunTable.getCheckIdField())
                                .from(systemValidationRunTable)
                                .where(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.PENDING))
                                .limit(1)
                                .forUpdate()
                                .skipLocked()
                )).forUpdate()
                .skipLocked()
                .fetchOne(r -> new Check(r.value1(), r.value2(), r.value3(), r.value4()));
    }

    /**
     * Only a PENDING row moves to RUNNING and gets its start time, so false means the check was
     * already claimed or no row has that id.
     */
    public boolean setRunning(DSLContext dsl, Id checkId) {
        return updateStatus(dsl, checkId, SystemValidationRunTable.SystemValidationRunStatus.PENDING, (set) -> {
            set.put(systemValidationRunTable.getStatusField(), SystemValidationRunTable.SystemValidationRunStatus.RUNNING);
            set.put(systemValidationRunTable.getStartField(), OffsetDateTime.now());
        });
    }

    /**
     * Like setFailed and setAborted, this only applies to a RUNNING row, so a check already
     * aborted by abortMissedHeartbeats stays aborted and this returns false.
     */
    public boolean setFinished(DSLContext dsl, Id checkId, ErrorsCount errorsCount) {
        return updateStatus(dsl, checkId, SystemValidationRunTable.SystemValidationRunStatus.RUNNING, (set) -> {
            set.put(systemValidationRunTable.getStatusField(), SystemValidationRunTable.SystemValidationRunStatus.FINISHED);
            set.put(systemValidationRunTable.getEndField(), OffsetDateTime.now());
            set.put(systemValidationRunTable.getErrorsField(), errorsCount.getErrors());
            set.put(systemValidationRunTable.getDistinctErrorsField(), errorsCount.getDistinctErrors());
        });
    }

    public boolean setFailed(DSLContext dsl, Id checkId, String errorMessage) {
        return updateStatus(dsl, checkId, SystemValidationRunTable.SystemValidationRunStatus.RUNNING, (set) -> {
            set.put(systemValidationRunTable.getStatusField(), SystemValidationRunTable.SystemValidationRunStatus.FAILED);
            set.put(systemValidationRunTable.getErrorMessage(), errorMessage);
        });
    }

    public boolean setAborted(DSLContext dsl, Id checkId) {
        return updateStatus(dsl, checkId, SystemValidationRunTable.SystemValidationRunStatus.RUNNING, (set) -> {
            set.put(systemValidationRunTable.getStatusField(), SystemValidationRunTable.SystemValidationRunStatus.ABORTED);
            set.put(systemValidationRunTable.getEndField(), OffsetDateTime.now());
        });
    }

    /**
     * Collects the columns to set through the consumer, then updates the rows with the given check
     * id. A non-null previousStatus adds a status guard, and null drops it via DSL.noCondition.
     * Returns true when at least one row changed, so a status mismatch or an unknown id gives
     * false rather than an error.
     */
    private boolean updateStatus(DSLContext dsl, Id checkId, SystemValidationRunTable.SystemValidationRunStatus previousStatus, Consumer<Map<Field<?>, Object>> setMap) {
        HashMap<Field<?>, Object> set = new HashMap<>();
        setMap.accept(set);
        return dsl.update(systemValidationRunTable).set(set)
                .where(systemValidationRunTable.getCheckIdField().eq(checkId),
                        previousStatus != null ? systemValidationRunTable.getStatusField().eq(previousStatus) : DSL.noCondition())
                .execute() > 0;
    }

    /**
     * Returns true when the worker should abort. A RUNNING row gets a fresh heartbeat and the
     * method returns false. Otherwise the stored status decides: a missing row, a null status or
     * ABORTED returns true, and any other status returns false.
     */
    public boolean heartbeat(DSLContext dsl, Id checkId) {
        boolean updated = dsl.update(systemValidationRunTable).set(systemValidationRunTable.getRunningHeartbeat(), OffsetDateTime.now())
                .where(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.RUNNING),
                        systemValidationRunTable.getCheckIdField().eq(checkId)).execute() > 0;

        if (updated) return false; // heartbeat updated => no need to abort

        SystemValidationRunTable.SystemValidationRunStatus status = dsl.select(systemValidationRunTable.getStatusField()).from(systemValidationRunTable)
                .where(systemValidationRunTable.getCheckIdField().eq(checkId)).fetchOne(systemValidationRunTable.getStatusField());

        if (status == null || status == SystemValidationRunTable.SystemValidationRunStatus.ABORTED)
            return true; // not running already aborted => abort
        return false;
    }

    /**
     * Marks RUNNING checks as ABORTED when their heartbeat is older than now minus failAfter, and
     * returns how many rows changed. With failAfter of 60 seconds, a heartbeat 61 seconds old is
     * aborted and one 30 seconds old is not. A null heartbeat fails the SQL comparison and that
     * row is left alone. The worker's next heartbeat call then sees ABORTED and returns true.
     */
    public int abortMissedHeartbeats(DSLContext dsl, Duration failAfter) {
        return dsl.update(systemValidationRunTable)
                .set(systemValidationRunTable.getStatusField(), SystemValidationRunTable.SystemValidationRunStatus.ABORTED)
                .set(systemValidationRunTable.getErrorMessage(), "Missed heartbeat.")
                .where(systemValidationRunTable.getStatusField().eq(SystemValidationRunTable.SystemValidationRunStatus.RUNNING),
                        systemValidationRunTable.getRunningHeartbeat().lt(OffsetDateTime.now().minus(failAfter)))
                .execute();
    }

    /**
     * Error rows go straight from the validator's query into the validation table without passing
     * through the application, each tagged with the run id, validator name and check id. Returns
     * the inserted row count and, when that is non-zero, the number of distinct messages.
     */
    public ErrorsCount validateAndStore(DSLContext dsl, ValidationContext validationContext, SystemValidatorRunner.AbortableCheck abortableCheck, DatabaseValidator validator) {
        // Aliases the validator's two-column result as a derived table named errors, with its
        // columns renamed to the record and message column names so they can be read by position
        // below.
        Table<Record2<String, String>> errorsTable = validator.getErrors(validationContext).asTable(DSL.name("errors"), systemValidationTable.getRecordField().getUnqualifiedName(), systemValidationTable.getMessageField().getUnqualifiedName());

        InsertOnDuplicateStep step = dsl.insertInto(systemValidationTable, systemValidationTable.getRunIdField(), systemValidationTable.getValidatorField(), systemValidationTable.getCheckIdField(), systemValidationTable.getRecordField(), systemValidationTable.getMessageField())
                .select(DSL.select(DSL.val(validationContext.getRunId(), systemValidationTable.getRunIdField()),
                        DSL.val(validator.getValidatorName(), systemValidationTable.getValidatorField()),
                        DSL.val(abortableCheck.getCheck().getId(), systemValidationTable.getCheckIdField()),
                        errorsTable.field(0, systemValidationTable.getRecordField().getDataType()),
                        errorsTable.field(1, systemValidationTable.getMessageField().getDataType()))
                        .from(errorsTable));

        // Checked before the callback is registered, so a check that was aborted earlier never
        // starts the insert.
        if (abortableCheck.isAborted()) {
            throw new CancelledException();
        }
        // While the insert runs, an abort cancels the statement, and any exception from cancel is
        // swallowed so it does not reach the aborting side.
        abortableCheck.setAbortCallback(() -> {
            try {
                step.cancel();
            } catch (Exception e) {
                // Ignored
            }
        });

        int errors;
        try {
            errors = step.execute();
            // Cleared after success so that a later abort does not try to cancel a statement that
            // has already finished.
            abortableCheck.setAbortCallback(null);
        } catch (Exception e) {
            // A cancelled statement surfaces as an exception. If the check was aborted it is
            // reported as CancelledException, and any other failure is rethrown unchanged.
            if (abortableCheck.isAborted()) {
                throw new CancelledException();
            }
            throw e;
        }


        // No inserted rows means no errors, so the distinct-count query is skipped.
        if (errors == 0) return new ErrorsCount(0, 0);

        // Counts distinct messages across all rows stored under this check id, not only the ones
        // just inserted. For example, three errors sharing two messages give ErrorsCount(3, 2).
        // The count is read as an Integer and widened to long.
        long distinctErrors = dsl.select(DSL.countDistinct(systemValidationTable.getMessageField()))
                .from(systemValidationTable)
                .where(systemValidationTable.getCheckIdField().eq(abortableCheck.getCheck().getId()))
                .fetchSingle(0, Integer.class);

        return new ErrorsCount(errors, distinctErrors);
    }

    /**
     * Snapshot of one run row as read by getAndLockPendingCheck.
     */
    @Value
    public static class Check {
        Id id;
        Id runId;
        String validator;
        SystemValidationRunTable.SystemValidationRunStatus status;
    }

    @Value
    public static class ErrorsCount {
        long errors;
        long distinctErrors;

        public boolean hasErrors() {
            return errors > 0;
        }
    }

    /**
     * Thrown by validateAndStore when the check was aborted before or during the insert.
     */
    public static class CancelledException extends RuntimeException {
    }
}
