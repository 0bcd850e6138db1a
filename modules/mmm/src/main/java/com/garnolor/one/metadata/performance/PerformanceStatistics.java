/*
 * Offers static entry points that record into the current thread's transaction statistics. Each
 * call is silently ignored when no transaction has begun on this thread.
 */
package com.garnolor.one.metadata.performance;

import lombok.experimental.UtilityClass;

@UtilityClass
public class PerformanceStatistics {
    /**
     * Time in ms
     */
    public void addDuration(final String timerName, final long durationMs) {
        if (PerformanceTransaction.get() != null) {
            PerformanceTransaction.get().addDuration(timerName, durationMs);
        }
    }

    public void addDuration(final StopWatch stopWatch) {
        // A null stop watch is ignored, but a running one throws, because its finish time is not
        // set yet.
        if (stopWatch != null) {
            if (stopWatch.isRunning()) {
                throw new IllegalArgumentException("Stopwatch " + stopWatch + " is still running.");
            }

            addDuration(stopWatch.getName(), stopWatch.getDuration());
        }
    }

    public void increment(final String counterName) {
        if (PerformanceTransaction.get() != null) {
            PerformanceTransaction.get().increment(counterName, 1);
        }
    }

    public void increment(final String counterName, int number) {
        if (PerformanceTransaction.get() != null) {
            PerformanceTransaction.get().increment(counterName, number);
        }
    }

    public StopWatch createStopWatch(final String name) {
        // Returns an unstarted watch; callers must start and stop it before passing it to
        // addDuration.
        return new StopWatch(name);
    }
}
