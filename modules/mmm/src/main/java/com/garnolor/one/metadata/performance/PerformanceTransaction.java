/*
 * Binds one PerformanceStatisticCall to the current thread. begin creates and starts it, the
 * statistics methods reach it through get, and end stops it, detaches it and returns it. Calling
 * begin twice, or end without begin, throws IllegalStateException.
 */
package com.garnolor.one.metadata.performance;

public class PerformanceTransaction {
    private static final ThreadLocal<PerformanceStatisticCall> perf = new ThreadLocal<>();

    public void begin() {
        if (perf.get() != null) {
            throw new IllegalStateException("Invalid lifecycle. Begin was already called.");
        }
        perf.set(new PerformanceStatisticCall());
        perf.get().start();
    }

    public PerformanceStatisticCall end() {
        final PerformanceStatisticCall result = perf.get();
        if (result == null) {
            throw new IllegalStateException("Invalid lifecycle. Call begin before");
        }

        result.stop();
        perf.remove();

        return result;
    }

    static PerformanceStatisticCall get() {
        return perf.get();
    }
}
