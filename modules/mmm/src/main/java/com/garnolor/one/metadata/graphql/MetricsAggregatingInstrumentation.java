/*
 * Times the phases of a graphql-java request and reports them in the response, to a Micrometer
 * registry, or both. createState gives each execution a Metrics object that holds one StopWatch
 * per phase. Each begin hook casts the parameters' state back to Metrics, starts the matching
 * watch, and returns a context whose completion callback stops it. Field and fetch hooks choose a
 * top-level or lower-level watch by the depth of the step info. At the end,
 * instrumentExecutionResult reads the shared Metrics, optionally adds its snapshot to the response
 * extensions under "metrics", and optionally records the execution duration on a tagged timer.
 */
package com.garnolor.one.metadata.graphql;

import graphql.ExecutionResult;
import graphql.ExecutionResultImpl;
import graphql.execution.ExecutionStepInfo;
import graphql.execution.instrumentation.InstrumentationContext;
import graphql.execution.instrumentation.InstrumentationState;
import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.SimpleInstrumentationContext;
import graphql.execution.instrumentation.parameters.InstrumentationExecuteOperationParameters;
import graphql.execution.instrumentation.parameters.InstrumentationExecutionParameters;
import graphql.execution.instrumentation.parameters.InstrumentationFieldCompleteParameters;
import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.execution.instrumentation.parameters.InstrumentationFieldParameters;
import graphql.execution.instrumentation.parameters.InstrumentationValidationParameters;
import graphql.language.Document;
import graphql.validation.ValidationError;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import lombok.Data;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Goal: collect metrics from graphql instrumentation and put into response
 * <p>
 * When response metrics are enabled, the collected values are added to the response extensions under the
 * "metrics" key. When actuator metrics are enabled, the execution time is recorded by the
 * 'graphql.timer.query' timer, tagged with the operation name.
 */
@RequiredArgsConstructor
public class MetricsAggregatingInstrumentation extends SimpleInstrumentation {
    /**
     * The two tag keys and their values identify the timer; instrumentExecutionResult, the only
     * caller, always passes "execution" as the "operation" value.
     */
    private static final String QUERY_TIME_METRIC_NAME = "graphql.timer.query";
    private static final String OPERATION_NAME_TAG = "operationName";
    private static final String OPERATION = "operation";
    private static final String UNKNOWN_OPERATION_NAME = "unknown";
    private static final String TIMER_DESCRIPTION = "Timer that records the time to fetch the data by Operation Name";

    /**
     * The flags are fixed at construction; with both false, the hooks still time every phase, but
     * nothing is published.
     */
    private final MeterRegistry meterRegistry;
    private final boolean responseMetrics;
    private final boolean actuatorMetrics;

    /*
     * Per-execution state holding the stopwatches of all measured phases.
     */
    public InstrumentationState createState() {
        // The returned object is what every begin hook below casts back to Metrics, so all the
        // stopwatches of one request live here.
        return new Metrics();
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginExecution(InstrumentationExecutionParameters parameters) {
        // The watch starts when the hook is entered and stops on completion whether the step
        // succeeded or threw, since the callback ignores both r and ex.
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState()).getExecution().start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    public InstrumentationContext<Document> beginParse(InstrumentationExecutionParameters parameters) {
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState()).getParsing().start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    public InstrumentationContext<List<ValidationError>> beginValidation(InstrumentationValidationParameters parameters) {
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState()).getValidation().start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginExecuteOperation(InstrumentationExecuteOperationParameters parameters) {
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState()).getOperationExecution().start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    @Override
    public InstrumentationContext<ExecutionResult> beginField(InstrumentationFieldParameters parameters) {
        // Fields are split by depth: in { a { b } }, field a has the root step as parent, which
        // itself has no parent, so a counts as top-level; b's parent a does have a parent, so b
        // goes to lowerLevelFields.
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState()).getFields(parameters.getExecutionStepInfo()).start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    public InstrumentationContext<Object> beginFieldFetch(InstrumentationFieldFetchParameters parameters) {
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState())
                .getFieldFetches(parameters.getExecutionStepInfo()).start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    public InstrumentationContext<ExecutionResult> beginFieldComplete(InstrumentationFieldCompleteParameters parameters) {
        // Completions are not split by depth, so every completion, top-level or nested, adds to
        // the same counter.
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState()).getFieldCompletes().start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    public InstrumentationContext<ExecutionResult> beginFieldListComplete(InstrumentationFieldCompleteParameters parameters) {
        StopWatch.Stop watch = ((Metrics) parameters.getInstrumentationState()).getFieldListCompletes().start();
        return SimpleInstrumentationContext.whenCompleted((r, ex) -> watch.stop());
    }

    @Override
    public CompletableFuture<ExecutionResult> instrumentExecutionResult(ExecutionResult result, InstrumentationExecutionParameters parameters) {
        Metrics metrics = (Metrics) parameters.getInstrumentationState();
        if (responseMetrics) {
            // Existing extensions are kept: a null or empty map is replaced by an immutable
            // single-entry map, otherwise a copy keeps the prior order and overwrites any earlier
            // "metrics" entry.
            Map<Object, Object> currentExt = result.getExtensions();
            Map<Object, Object> newExt;
            if (currentExt == null || currentExt.isEmpty()) {
                newExt = Map.of("metrics", metrics.snapshot());
            } else {
                newExt = new LinkedHashMap<>(currentExt);
                newExt.put("metrics", metrics.snapshot());
            }

            // The result is rebuilt so the new extensions can be passed through the constructor;
            // data and errors are carried over unchanged.
            result = new ExecutionResultImpl(result.getData(), result.getErrors(), newExt);
        }

        if (actuatorMetrics) {
            // A null operation name is tagged as "unknown" by buildQueryTimer, so anonymous
            // queries share one timer.
            Timer executionTimer = buildQueryTimer(parameters.getOperation(), "execution");
            executionTimer.record(metrics.getExecution().getDuration());
        }

        return CompletableFuture.completedFuture(result);
    }

    private Timer buildQueryTimer(String operationName, String operation) {
        // Micrometer's register returns the existing timer for the same name and tags, so calling
        // this on every request reuses one meter per operation name.
        return Timer.builder(QUERY_TIME_METRIC_NAME)
                .description(TIMER_DESCRIPTION)
                .tag(OPERATION_NAME_TAG, operationName != null ? operationName : UNKNOWN_OPERATION_NAME)
                .tag(OPERATION, operation)
                .register(meterRegistry);
    }

    /**
     * Internal class for Instrumentation state
     */
    @Data
    private static final class Metrics implements InstrumentationState {
        /**
         * Captured when createState builds this object, so startTime marks when instrumentation
         * began for the request, while endTime is taken when snapshot runs.
         */
        private final Instant start = Instant.now();
        private final StopWatch execution = new StopWatch();
        private final StopWatch parsing = new StopWatch();
        private final StopWatch validation = new StopWatch();
        private final StopWatch operationExecution = new StopWatch();
        private final StopWatch topLevelFields = new StopWatch();
        private final StopWatch topLevelFieldFetches = new StopWatch();
        private final StopWatch lowerLevelFields = new StopWatch();
        private final StopWatch lowerLevelFieldFetches = new StopWatch();
        private final StopWatch fieldCompletes = new StopWatch();
        private final StopWatch fieldListCompletes = new StopWatch();

        /**
         * Durations are sums of all stopped intervals, so overlapping work adds up: two top-level
         * fetches of 5 ms running together report topLevelFieldFetchesMillis as 10, though wall
         * time was about 5.
         */
        Map<String, Object> snapshot() {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("startTime", rfc3339(start));
            map.put("endTime", rfc3339(Instant.now()));
            map.put("executionMillis", duration(execution));
            map.put("parsingMillis", duration(parsing));
            map.put("validationMillis", duration(validation));
            map.put("operationExecutionMillis", duration(operationExecution));
            map.put("topLevelFieldsMillis", duration(topLevelFields));
            map.put("topLevelFieldsCount", count(topLevelFields));
            map.put("topLevelFieldFetchesMillis", duration(topLevelFieldFetches));
            map.put("topLevelFieldFetchesCount", count(topLevelFieldFetches));
            map.put("lowerLevelFieldsCount", count(lowerLevelFields));
            map.put("lowerLevelFieldFetchesMillis", duration(lowerLevelFieldFetches));
            map.put("lowerLevelFieldFetchesCount", count(lowerLevelFieldFetches));
            map.put("fieldCompletesCount", count(fieldCompletes));
            map.put("fieldListCompletesCount", count(fieldListCompletes));
            return map;
        }

        StopWatch getFields(ExecutionStepInfo executionStepInfo) {
            return executionStepInfo.getParent().hasParent() ? lowerLevelFields : topLevelFields;
        }

        StopWatch getFieldFetches(ExecutionStepInfo executionStepInfo) {
            return executionStepInfo.getParent().hasParent() ? lowerLevelFieldFetches : topLevelFieldFetches;
        }

        private String rfc3339(Instant time) {
            return DateTimeFormatter.ISO_INSTANT.format(time);
        }

        private Long duration(StopWatch watch) {
            // toMillis truncates, so 1,999,999 ns reports as 1, and any total under a millisecond
            // reports as 0.
            return watch.getDuration().toMillis();
        }

        private Long count(StopWatch watch) {
            return watch.getCount();
        }
    }

    /**
     * Accumulates the total elapsed nanoseconds and the number of completed intervals; several
     * intervals can be open at once, each holding its own start value.
     */
    private static class StopWatch {
        private long total;
        @Getter
        private long count;

        /**
         * Start the timer, and get an object that can be stopped.
         *
         * @return Stop object
         */
        Stop start() {
            final long start = System.nanoTime();
            // Each call to stop adds one to count and adds the time since this start to total:
            // started at 100 ns and stopped at 350 ns, it adds 250; calling stop twice on one
            // object counts it twice.
            return () -> {
                count += 1;
                total += System.nanoTime() - start;
            };
        }

        /**
         * Get the duration that was clocked
         *
         * @return duration
         */
        Duration getDuration() {
            // Nanoseconds are kept as a long and only converted here, so no precision is lost
            // before the millisecond conversion in Metrics.
            return Duration.ofNanos(total);
        }

        /**
         * Way to stop the interval
         */
        interface Stop {
            void stop();
        }
    }
}
