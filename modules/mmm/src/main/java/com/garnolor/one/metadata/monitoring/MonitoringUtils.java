package com.garnolor.one.metadata.monitoring;

import io.micrometer.core.instrument.Gauge;
import io.micrometer.core.instrument.MeterRegistry;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.ToDoubleFunction;

import lombok.experimental.UtilityClass;

import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

/**
 * Monitoring utilities
 */
@UtilityClass
public class MonitoringUtils {

    /**
     * Both prefixes are combined with a suffix and the name tag, so each id yields one series per
     * metric; registering the same id twice returns the existing gauge rather than adding another.
     */
    private static final String THREAD_POOL_METRICS_PREFIX = "garnolor.one.mmm.threadpool";
    private static final String SCHEDULER_METRICS_PREFIX = "garnolor.one.mmm.scheduler";
    private static final String NAME_TAG = "name";

    /**
     * Register metrics about thread pool
     *
     * @param registry     metric registry to which metrics will be added
     * @param threadPool   thread pool which will be monitored
     * @param threadPoolId name used as value for {@code name} tag
     */
    public static void monitor(MeterRegistry registry, ThreadPoolTaskExecutor threadPool, String threadPoolId) {
        // Gauges hold the pool as their state object and read it on every scrape; nothing is
        // sampled at registration time.
        Gauge.builder(THREAD_POOL_METRICS_PREFIX + ".size", threadPool, ThreadPoolTaskExecutor::getPoolSize)
            .tag(NAME_TAG, threadPoolId)
            .register(registry);
        Gauge.builder(THREAD_POOL_METRICS_PREFIX + ".active", threadPool, ThreadPoolTaskExecutor::getActiveCount)
            .tag(NAME_TAG, threadPoolId)
            .register(registry);
        // The queue length comes from the wrapped ThreadPoolExecutor, because
        // ThreadPoolTaskExecutor exposes only pool size and active count directly.
        Gauge.builder(THREAD_POOL_METRICS_PREFIX + ".queue.size", threadPool, t -> t.getThreadPoolExecutor().getQueue().size())
            .tag(NAME_TAG, threadPoolId)
            .register(registry);
    }

    /**
     * Register metrics about thread pool scheduler
     *
     * @param registry    metric registry to which metrics will be added
     * @param scheduler   thread pool scheduler which will be monitored
     * @param schedulerId name used as value for {@code name} tag
     */
    @SuppressWarnings("deprecation")
    public static void monitor(MeterRegistry registry, ThreadPoolTaskScheduler scheduler, String schedulerId) {
        Gauge.builder(SCHEDULER_METRICS_PREFIX + ".size", scheduler, ThreadPoolTaskScheduler::getPoolSize)
            .tag(NAME_TAG, schedulerId)
            .register(registry);
        Gauge.builder(SCHEDULER_METRICS_PREFIX + ".active", scheduler, ThreadPoolTaskScheduler::getActiveCount)
            .tag(NAME_TAG, schedulerId)
            .register(registry);

        // `getScheduledThreadPoolExecutor` may throw an IllegalStateException; the fallback value is reported then
        Gauge.builder(SCHEDULER_METRICS_PREFIX + ".queue.size", scheduler, s -> withScheduledThreadPoolExecutor(s,
                it -> (double) it.getQueue().size(), 0))
            .tag(NAME_TAG, schedulerId)
            .register(registry);
        // Task count and completed count are cumulative since the executor started, and
        // getTaskCount is approximate per ThreadPoolExecutor, so the gauge is not exact.
        Gauge.builder(SCHEDULER_METRICS_PREFIX + ".task.scheduled", scheduler, s -> withScheduledThreadPoolExecutor(s,
                ThreadPoolExecutor::getTaskCount, 0))
            .tag(NAME_TAG, schedulerId)
            .register(registry);
        Gauge.builder(SCHEDULER_METRICS_PREFIX + ".task.completed", scheduler, s -> withScheduledThreadPoolExecutor(s,
                ThreadPoolExecutor::getCompletedTaskCount, 0))
            .tag(NAME_TAG, schedulerId)
            .register(registry);
    }

    /**
     * Reads one value from the scheduler's underlying executor for a gauge, or returns fallback
     * when the scheduler throws IllegalStateException, so a scrape never fails because of an
     * unready scheduler.
     */
    private static double withScheduledThreadPoolExecutor(ThreadPoolTaskScheduler scheduler, ToDoubleFunction<ScheduledThreadPoolExecutor> function, double fallback) {
        try {
            return function.applyAsDouble(scheduler.getScheduledThreadPoolExecutor());
        } catch (IllegalStateException ignored) {
            // Zero here means the value could not be read, not that the queue or count is empty.
            return fallback;
        }
    }
}
