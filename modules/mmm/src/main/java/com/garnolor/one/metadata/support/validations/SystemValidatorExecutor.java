/*
 * Runs pending system validation checks on a two-thread scheduler that is built on each model
 * refresh and shut down before the next refresh or at shutdown. One repeating task takes checks
 * from the runner and runs them one after another, and it registers each check as abortable while
 * it runs. A second task reports heartbeats for the registered checks and aborts any the runner
 * says to cancel. A third asks the runner to abort checks whose heartbeat is older than failAfter.
 * The tasks share the synchronized list of running checks, and the stopping flag set at teardown
 * ends the run loop.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.monitoring.MonitoringUtils;
import com.garnolor.one.metadata.scope.ModelRefreshedEvent;
import com.garnolor.one.metadata.scope.ModelWillRefreshEvent;
import com.garnolor.one.metadata.support.validations.SystemValidationRunnerRepository.Check;
import com.garnolor.one.metadata.support.validations.SystemValidatorRunner.AbortableCheck;

import io.micrometer.core.instrument.MeterRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import javax.annotation.PreDestroy;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.context.event.EventListener;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

@Slf4j
@RequiredArgsConstructor
public class SystemValidatorExecutor {
    /**
     * Used as the thread name prefix, the scheduler bean name and the name under which the
     * scheduler is monitored.
     */
    public static final String SYSTEM_VALIDATION = "system-validation";
    private final SystemValidatorRunner runner;
    /**
     * How long a check may go without a heartbeat before the runner aborts it; also the delay
     * between those sweeps.
     */
    private final Duration failAfter;
    private final Duration heartbeat;
    private final Duration scan;
    private final MeterRegistry meterRegistry;
    private ThreadPoolTaskScheduler scheduler;
    private ScheduledFuture<?> abortMissingHeartbeatSchedule;
    /**
     * Volatile so the scheduler threads see the value that preDestroy sets on the calling thread.
     */
    private volatile boolean stopping = false;
    /**
     * Checks running on this node: runPending adds and removes them, while heartbeat and
     * preDestroy read them. Iterating needs the list's own lock, hence the synchronized copies.
     */
    private final Collection<AbortableCheck> abortableChecks = Collections.synchronizedList(new ArrayList<>());

    /**
     * Start the scheduler running, heartbeating and aborting the checks when the model is refreshed.
     */
    @EventListener(ModelRefreshedEvent.class)
    public void init() {
        scheduler = new ThreadPoolTaskScheduler();
        scheduler.setThreadNamePrefix(SYSTEM_VALIDATION + "-");
        scheduler.setBeanName(SYSTEM_VALIDATION);
        // The run loop can hold one thread for a long time, which leaves the second thread to the
        // heartbeat and missed-heartbeat tasks.
        scheduler.setPoolSize(2);
        scheduler.initialize();
        // With a fixed delay, the next scan starts only after the previous drain returns, so two
        // run loops never overlap.
        scheduler.scheduleWithFixedDelay(this::runPending, scan);
        scheduler.scheduleAtFixedRate(this::heartbeat, heartbeat);

        MonitoringUtils.monitor(meterRegistry, scheduler, SYSTEM_VALIDATION);

        // Only this future is kept so that preDestroy can cancel it before aborting checks; the
        // other tasks end when the scheduler shuts down.
        abortMissingHeartbeatSchedule = scheduler.scheduleWithFixedDelay(this::abortMissingHeartbeat, failAfter);
    }

    /**
     * Before the model refresh or shutdown, abort the running checks and stop the scheduler.
     */
    @PreDestroy
    @EventListener(ModelWillRefreshEvent.class)
    public void preDestroy() {
        stopping = true;
        if (abortMissingHeartbeatSchedule != null) {
            abortMissingHeartbeatSchedule.cancel(false);
        }
        // Repeats until every running check has been removed by runPending's finally block. Each
        // round aborts a fresh copy, which covers checks registered since the last copy.
        while (!abortableChecks.isEmpty()) {
            List<AbortableCheck> running;
            synchronized (abortableChecks) {
                // Copying under the lock keeps the abort loop safe from removals made by the run
                // thread while the aborts take effect.
                running = new ArrayList<>(abortableChecks);
            }
            for (var abortableCheck : running) {
                abortableCheck.abort();
            }
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    /**
     * Run the pending checks.
     */
    private void runPending() {
        // Drains the queue: takes checks until none is pending, a fetch fails or teardown begins.
        while (!stopping) {
            Check check;
            try {
                check = runner.startPendingCheck();
            } catch (Exception e) {
                log.warn("Failed to get and lock a pending check", e);
                // Returning leaves the retry to the next scheduled scan.
                return;
            }
            if (check == null) {
                return;
            }
            AbortableCheck abortableCheck = new AbortableCheck(check);
            try {
                // Registered before running so that heartbeat and preDestroy can abort it; the
                // finally block removes it whether run returns or throws.
                abortableChecks.add(abortableCheck);
                runner.run(abortableCheck);
            } catch (Exception e) {
                log.error("Failed running a check {}", check, e);
            } finally {
                abortableChecks.remove(abortableCheck);
            }
        }
    }

    /**
     * Report the heartbeat of the running checks and abort those that should be cancelled.
     */
    private void heartbeat() {
        List<AbortableCheck> copy;
        synchronized (abortableChecks) {
            // With a snapshot, heartbeats are sent without holding the lock, so runPending can add
            // and remove checks meanwhile.
            copy = new ArrayList<>(abortableChecks);
        }
        for (var abortableCheck : copy) {
            boolean shouldCancel;
            try {
                shouldCancel = runner.heartbeat(abortableCheck.getCheck().getId());
            } catch (Exception e) {
                log.error("Failed at heartbeat of check {}",  abortableCheck.getCheck(), e);
                // A failure ends this round, so the remaining checks get their heartbeat on the
                // next tick.
                return;
            }
            if (shouldCancel) {
                abortableCheck.abort();
            }
        }
    }

    /**
     * Abort the running checks without a heartbeat.
     */
    private void abortMissingHeartbeat() {
        try {
            // The runner decides which checks have exceeded the threshold.
            runner.abortMissedHeartbeats(failAfter);
        } catch (Exception e) {
            log.warn("Failed to abort running checks without heartbeat", e);
        }
    }

}
