/*
 * Runs system validation checks that are stored in the database. startPendingCheck claims one
 * pending check and marks it running inside a single transaction. run then resolves the check's
 * validator by name and executes it on one connection. Every outcome is recorded through the
 * repository: finished with an error count, aborted, or failed with a message. heartbeat and
 * abortMissedHeartbeats let a long-running check report that it is alive. AbortableCheck pairs a
 * check with an abort flag and a callback, both guarded by the instance monitor.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.logger.ApplicationLogger;

import java.beans.ConstructorProperties;
import java.time.Duration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import org.jooq.DSLContext;

/**
 * The property names map positionally onto the generated constructor, which takes the fields in
 * declaration order, so reordering the fields requires reordering this list.
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"dbSource", "applicationLogger", "repository", "registry", "validationContextProvider"})))
public class SystemValidatorRunner {

    private final DbSource dbSource;

    private final ApplicationLogger applicationLogger;

    private final SystemValidationRunnerRepository repository;

    private final SystemValidatorRegistry registry;

    private final SystemValidationContextProvider validationContextProvider;

    /**
     * Atomically takes one pending check and flags it as running.
     * If no pending checks are present returns null.
     */
    public SystemValidationRunnerRepository.Check startPendingCheck() {
        return dbSource.processInDsl((DSLContext dsl) -> dsl.transactionResult((t) -> {
            // The read and setRunning share transaction t, so the running flag commits together
            // with the claim of this check.
            var p = repository.getAndLockPendingCheck(t.dsl());
            if (p != null) {
                applicationLogger.log(String.format("Starting %s.", p));
                repository.setRunning(t.dsl(), p.getId());
            }
            return p;
        }));
    }

    /**
     * Runs the given check and records its outcome.
     */
    public void run(AbortableCheck abortableCheck) {
        var check = abortableCheck.getCheck();
        // An unregistered name yields null, which is handled before the try block, so the stored
        // message is always the fixed "Unknown validator" text.
        final var validator = registry.getByNameOrNull(check.getValidator());
        if (validator == null) {
            dbSource.processInDsl(dsl -> {
                repository.setFailed(dsl, check.getId(), "Unknown validator");
            });
            applicationLogger.log(String.format("Unknown validator %s: FAILING", check));
            return;
        }
        try {
            // Throwing here lands in the general catch below, so a non-database validator marks
            // the check failed with this message.
            if (!(validator instanceof DatabaseValidator)) {
                throw new UnsupportedOperationException("Only database validators are supported; this on is:" + validator);
            }
            dbSource.processInConnection(connection -> {
                connection.getDsl().transaction(t -> {
                    // The context is built from the same connection that carries the transaction,
                    // so the validator reads the state it is validating in that transaction.
                    ValidationContext validationContext = validationContextProvider.contextFor(check.getRunId(), connection);
                    var errorsCount = repository.validateAndStore(t.dsl(), validationContext, abortableCheck, (DatabaseValidator) validator);
                    // The finished status commits in the same transaction as the stored errors; if
                    // validateAndStore throws, neither is written and a catch block records the
                    // outcome instead.
                    repository.setFinished(t.dsl(), check.getId(), errorsCount);
                    applicationLogger.log(String.format("Finished %s with errors: %s", check, errorsCount));
                });
            });
        } catch (SystemValidationRunnerRepository.CancelledException e) {
            dbSource.processInDsl(dsl -> {
                // setAborted reports whether the row changed, and the log line is written only in
                // that case.
                if (repository.setAborted(dsl, check.getId())) {
                    applicationLogger.log(String.format("Cancelled %s.", check));
                }
            });
        } catch (Exception e) {
            dbSource.processInDsl(dsl -> {
                // The message may be null for exceptions created without one; the full exception
                // is still logged.
                if (repository.setFailed(dsl, check.getId(), e.getMessage())) {
                    applicationLogger.log(String.format("Failed %s due to %s", check, e));
                }
            });
        }
    }

    /**
     * Updates the heartbeat time for a check.
     * Checks that miss their heartbeats are aborted by {@link #abortMissedHeartbeats(Duration)}.
     */
    public boolean heartbeat(Id checkId) {
        // Returns the repository's result, so callers learn whether the heartbeat was stored.
        return dbSource.processInDsl((DSLContext dsl) -> dsl.transactionResult((t) -> repository.heartbeat(t.dsl(), checkId)));
    }

    public void abortMissedHeartbeats(Duration failAfter) {
        // Unlike heartbeat, this runs without an explicit transaction.
        dbSource.processInDsl(dsl -> {
            repository.abortMissedHeartbeats(dsl, failAfter);
        });
    }

    // abort sets the flag and runs any registered callback. A callback registered after abort was
    // called is never invoked, so the owner should check isAborted after calling setAbortCallback.
    @RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties("check")))
    static class AbortableCheck {
        @Getter
        private final SystemValidationRunnerRepository.Check check;

        private boolean aborted;

        private Runnable abortCallback;

        synchronized void abort() {
            aborted = true;
            if (abortCallback != null) {
                // The callback runs while the monitor is held, so it must not wait on a thread
                // that needs this instance.
                abortCallback.run();
            }
        }

        synchronized boolean isAborted() {
            return aborted;
        }

        synchronized void setAbortCallback(Runnable abortCallback) {
            this.abortCallback = abortCallback;
        }
    }
}
