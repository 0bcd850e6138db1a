/*
 * Times each jOOQ execution from start to end, times the execute phase separately, and counts the
 * records fetched. On end it hands PerformanceIntrospection, under the key "queries", a supplier
 * that builds a QueryIntrospection. The stopwatches and the counter are instance fields that the
 * callbacks share, so they rely on start, executeStart, recordEnd and end arriving in that order
 * for a single execution.
 */
package com.garnolor.one.metadata.performance;

import java.util.Arrays;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.jooq.ExecuteContext;
import org.jooq.Query;
import org.jooq.impl.DSL;
import org.jooq.impl.DefaultExecuteListener;

public class JooqIntrospectionListener extends DefaultExecuteListener {
    private StopWatch execution = PerformanceStatistics.createStopWatch("execution");
    private StopWatch total = PerformanceStatistics.createStopWatch("total");
    private int numberOfRecords;


    @Override
    public void start(ExecuteContext ctx) {
        total.start();
    }

    @Override
    public void executeStart(ExecuteContext ctx) {
        // Reset here so the count covers only the records of this execution; recordEnd adds one
        // per fetched record.
        numberOfRecords = 0;
        execution.start();
    }

    @Override
    public void executeEnd(ExecuteContext ctx) {
        execution.stop();
    }

    @Override
    public void recordEnd(ExecuteContext ctx) {
        numberOfRecords++;
    }

    @Override
    public void end(ExecuteContext ctx) {
        total.stop();
        // The supplier reads the SQL, the record count and both durations only when it is invoked,
        // not when end runs.
        PerformanceIntrospection.appendData("queries", () -> {
            String sql;
            if (ctx.query() != null) {
                sql = DSL.using(ctx.configuration()).renderInlined(ctx.query());
            } else {
                Query[] queries = ctx.batchQueries();
                if (queries.length > 0) {
                    sql = Arrays.stream(queries)
                            .map(q -> DSL.using(ctx.configuration()).renderInlined(q))
                            .collect(Collectors.joining("; \n", "/* batch of " + queries.length + "*/ \n", ""));
                } else {
                    sql = ctx.sql();
                }
            }
            return new QueryIntrospection(sql, numberOfRecords, execution.getDuration(), total.getDuration());
        });
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    public static final class QueryIntrospection {
        private final String sql;
        private final int numberOfRecords;
        private final long executionTime;
        private final long totalTime;
    }
}
