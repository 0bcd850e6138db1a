/*
 * Accumulates timings and counters for one performance transaction. start and stop must alternate,
 * and stop logs a debug message with the total time and every recorded metric. The data can be
 * read afterwards through the forEach methods, asMap or toString. Durations are summed per timer,
 * with the largest single value kept separately. Counters are summed per name, and a maximum is
 * tracked only for increments above one.
 */
package com.garnolor.one.metadata.performance;

import com.garnolor.lib.logging.semanticlogger.core.api.LogMessageBuilder;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

public class PerformanceStatisticCall {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PerformanceStatisticCall.class);
    private final StopWatch stopWatch = new StopWatch("totalTime");
    /**
     * Enforces the start/stop order: a second start, or a stop without a start, throws
     * IllegalStateException.
     */
    private boolean inProgress = false;

    /**
     * Insertion-ordered, so logged parameters follow the order in which metrics were first
     * recorded.
     */
    private final Map<String, Long> durations = new LinkedHashMap<>();
    private final Map<String, Long> maxDurations = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    private final Map<String, Integer> maxCounters = new LinkedHashMap<>();

    void start() {
        if (inProgress) {
            throw new IllegalStateException("Statistics are started already");
        }

        inProgress = true;
        stopWatch.start();
    }

    void stop() {
        if (!inProgress) {
            throw new IllegalStateException("Statistics must be started already");
        }

        inProgress = false;
        stopWatch.stop();

        final LogMessageBuilder messageBuilder = log.messageId("Performance statistics");
        messageBuilder.param("totalTime", getTotalTime());
        // Each metric becomes a parameter whose suffix names its kind; for example, timer "load"
        // yields loadDuration and loadMaxDuration.
        durations.forEach((key, value) -> messageBuilder.param(key + "Duration", value));
        maxDurations.forEach((key, value) -> messageBuilder.param(key + "MaxDuration", value));
        counters.forEach((key, value) -> messageBuilder.param(key + "Count", value));
        maxCounters.forEach((key, value) -> messageBuilder.param(key + "MaxCount", value));
        messageBuilder.debug();
    }

    void addDuration(final String timerName, final long durationMs) {
        durations.merge(timerName, durationMs, Long::sum);
        // Example: durations 5 then 3 for the same timer give a sum of 8 and a max of 5.
        maxDurations.merge(timerName, durationMs, Long::max);
    }

    void increment(final String name, final int count) {
        counters.merge(name, count, Integer::sum);
        // Single increments skip the max, so a name only ever incremented by one has no MaxCount
        // entry; counts 1, 4 and 2 give Count 7 and MaxCount 4.
        if (count > 1) {
            maxCounters.merge(name, count, Integer::max);
        }
    }

    public void forEachDuration(final BiConsumer<String, Long> consumer) {
        durations.forEach(consumer);
    }

    public void forEachCounter(final BiConsumer<String, Integer> consumer) {
        counters.forEach(consumer);
    }

    public long getTotalTime() {
        return stopWatch.getDuration();
    }

    public Map<String, Long> asMap() {
        // The TreeMap sorts keys alphabetically, so the four kinds interleave per metric name;
        // counters are widened to long to share the map.
        final SortedMap<String, Long> result = new TreeMap<>();

        durations.forEach((key, value) -> result.put(key + "Duration", value));
        maxDurations.forEach((key, value) -> result.put(key + "MaxDuration", value));
        counters.forEach((key, value) -> result.put(key + "Count", value.longValue()));
        maxCounters.forEach((key, value) -> result.put(key + "MaxCount", value.longValue()));

        return result;
    }

    @Override
    public String toString() {
        return String.format("Performance statistics totalTime: %sms durations: [%s], counters[%s]",
                             stopWatch.getDuration(),
                             durations.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue() + "ms").collect(
                                     Collectors.joining(", ")),
                             counters.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(
                                     ", ")));
    }
}
