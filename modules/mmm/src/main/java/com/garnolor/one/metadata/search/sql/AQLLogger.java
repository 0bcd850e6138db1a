/*
 * A jOOQ execute listener that times each query and, when the run takes at least the configured
 * minimum duration, reports every selector registered since the last execution. Callers register
 * selectors before the query runs. executeStart stamps the start instant. executeEnd measures the
 * elapsed time and, for a slow run, logs each selector at debug level and records the duration in
 * a Micrometer timer. The start instant and the selector list are per-instance mutable state that
 * executeEnd clears after each run.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.metrics.MmmMetrics;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchSerializer;

import io.micrometer.core.instrument.MeterRegistry;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.jooq.ExecuteContext;
import org.jooq.impl.DefaultExecuteListener;

@RequiredArgsConstructor
public class AQLLogger extends DefaultExecuteListener {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(AQLLogger.class);
    private static final String HANDLER_METER = MmmMetrics.meterName("aql.slow");

    private final MeterRegistry meterRegistry;
    private final Duration minimumDuration;
    private final List<Selector<?>> selectors = new ArrayList<>();
    /**
     * Null until the first executeStart; executeEnd treats null as an end without a matching
     * start. Nothing resets it to null afterwards.
     */
    private Instant start = null;

    @Override
    public void executeStart(ExecuteContext ctx) {
        start = Instant.now();
    }

    /**
     * Only selectors with a node filter are kept, so log() can rely on the filter being present.
     */
    public void registerSelector(Selector<?> selector) {
        Search.NodeConditionWrapper nodeConditionWrapper = selector.getNodeFilter();
        if (nodeConditionWrapper == null) {
            // nothing to log
            return;
        }
        selectors.add(selector);
    }

    @Override
    public void executeEnd(ExecuteContext ctx) {
        if (start == null) {
            log.messageId("failed-assert-end-without-start").error();

        } else {
            Duration duration = Duration.between(start, Instant.now());
            // Equality counts as slow: with a 500 ms minimum, a query taking exactly 500 ms is
            // reported.
            if (duration.compareTo(minimumDuration) >= 0) {
                for (Selector<?> selector : selectors) {
                    log(selector, duration);
                }
            }
        }
        // Cleared in both branches, so selectors registered for one execution never carry over to
        // the next, even after an end with no start.
        selectors.clear();
    }

    private void log(Selector<?> selector, Duration duration) {
        Search.NodeConditionWrapper nodeConditionWrapper = selector.getNodeFilter();
        if (nodeConditionWrapper == null) {
            throw new IllegalStateException("Registered selector without filter.");
        }

        // The serializer gathers the condition's literal values as it runs, so they can be logged
        // as a separate values parameter next to the condition text.
        SearchSerializer.CollectingLiteralSerializer collectingLiteralSerializer = new SearchSerializer.CollectingLiteralSerializer();
        String aql = SearchSerializer.serialize(nodeConditionWrapper.getCondition(), collectingLiteralSerializer);
        log.messageId("slow-aql-being-used")
                .param("kind", selector.getKind())
                .param("type", nodeConditionWrapper.getType().getRootSuperNode())
                .param("condition", aql)
                .param("values", collectingLiteralSerializer.getLiterals())
                .param("timeMs", duration.toMillis())
                .debug();

        // The timer is looked up by name plus the aql and mmdNode tags, so each distinct condition
        // text and root node gets its own series. The tag uses the selector's type, while the log
        // line uses the filter's type.
        meterRegistry.timer(HANDLER_METER,
                "aql", aql,
                "mmdNode", selector.getType().getRootSuperNode().getName()
        ).record(duration);

    }

}
