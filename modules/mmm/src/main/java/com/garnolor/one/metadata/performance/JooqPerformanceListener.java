/*
 * Measures each phase of a jOOQ execution with named stopwatches from PerformanceStatistics. Every
 * start callback starts its stopwatch, and the matching end callback stops it and passes it to
 * addDuration. Executions and fetched records are counted with increment. The stopwatches are
 * instance fields reused across executions, so each start must be followed by its own end before
 * the next start.
 */
package com.garnolor.one.metadata.performance;

import org.jooq.ExecuteContext;
import org.jooq.impl.DefaultExecuteListener;

public class JooqPerformanceListener extends DefaultExecuteListener {
    /**
     * Runs from start to end, so its time includes every other phase measured here.
     */
    private final StopWatch dbTotal = PerformanceStatistics.createStopWatch("dbTotal");
    private final StopWatch rendering = PerformanceStatistics.createStopWatch("jooqRendering");
    private final StopWatch preparing = PerformanceStatistics.createStopWatch("jooqPreparing");
    private final StopWatch binding = PerformanceStatistics.createStopWatch("jooqBinding");
    private final StopWatch execution = PerformanceStatistics.createStopWatch("jooqQueryExecution");
    private final StopWatch fetching = PerformanceStatistics.createStopWatch("jooqFetching");

    @Override
    public void start(ExecuteContext ctx) {
        dbTotal.start();
    }

    @Override
    public void end(ExecuteContext ctx) {
        dbTotal.stop();
        // Stopped before it is added, so the recorded duration covers the finished interval.
        PerformanceStatistics.addDuration(dbTotal);
    }

    @Override
    public void renderStart(ExecuteContext ctx) {
        rendering.start();
    }

    @Override
    public void renderEnd(ExecuteContext ctx) {
        rendering.stop();
        PerformanceStatistics.addDuration(rendering);
    }

    @Override
    public void prepareStart(ExecuteContext ctx) {
        preparing.start();
    }

    @Override
    public void prepareEnd(ExecuteContext ctx) {
        preparing.stop();
        PerformanceStatistics.addDuration(preparing);
    }

    @Override
    public void bindStart(ExecuteContext ctx) {
        binding.start();
    }

    @Override
    public void bindEnd(ExecuteContext ctx) {
        binding.stop();
        PerformanceStatistics.addDuration(binding);
    }

    @Override
    public void executeStart(ExecuteContext ctx) {
        execution.start();
    }

    @Override
    public void executeEnd(ExecuteContext ctx) {
        execution.stop();
        PerformanceStatistics.addDuration(execution);

        // Adds one to the execution counter per executeEnd, alongside the duration recorded under
        // the same name.
        PerformanceStatistics.increment("jooqQueryExecution");
    }

    @Override
    public void fetchStart(ExecuteContext ctx) {
        fetching.start();
    }

    @Override
    public void fetchEnd(ExecuteContext ctx) {
        fetching.stop();
        PerformanceStatistics.addDuration(fetching);
    }

    @Override
    public void recordEnd(ExecuteContext ctx) {
        // Adds one per fetched record, so a fetch of 50 rows raises "jooqRecords" by 50.
        PerformanceStatistics.increment("jooqRecords");
    }
}
