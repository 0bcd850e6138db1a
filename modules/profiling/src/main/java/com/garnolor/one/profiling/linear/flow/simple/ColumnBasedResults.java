/*
 * Groups a flat set of profiling results by the root parameter that each result derives from.
 * `create` walks every result, resolves its root with `parseOrigin`, and adds the result to a
 * per-root `LinearSimpleProfilingResults`. Each per-root group holds the same processing graph as
 * the input. `parseOrigin` follows single-source links in the sources graph until it reaches a
 * link of another kind.
 */
package com.garnolor.one.profiling.linear.flow.simple;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.SourcesGraph;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ColumnBasedResults {

    private final Map<ParamName, LinearSimpleProfilingResults> resultsByColumn;

    public static ColumnBasedResults create(LinearSimpleProfilingResults allResults) {
        var sourcesGraph = allResults.getGraph().getSourcesGraph();
        final Map<ParamName, LinearSimpleProfilingResults> resultsByColumn = new HashMap<>();

        for (Map.Entry<ParamName, ProfilingResult> e : allResults.getResultsByName().entrySet()) {
            // Every result whose origin cannot be resolved goes into one shared group, keyed by
            // the name UNKNOWN_ORIGIN.
            var origin = parseOrigin(sourcesGraph, e.getKey()).orElse(new ParamName("UNKNOWN_ORIGIN"));

            // Each group gets its own new mutable map, so `addResult` never writes into the map of
            // `allResults`. For example, if results a and b both resolve to col, the second lookup
            // reuses col's group.
            LinearSimpleProfilingResults columnResults = resultsByColumn.computeIfAbsent(origin, k -> new LinearSimpleProfilingResults(new HashMap<>(), allResults.getGraph()));
            columnResults.addResult(e.getKey(), e.getValue());
        }
        return new ColumnBasedResults(resultsByColumn);
    }

    // Follows single-source links back to a parameter with no source; any other source kind yields empty.
    public static Optional<ParamName> parseOrigin(SourcesGraph sourcesGraph, ParamName resultName) {
        ParamName originName = resultName;
        Sources.Source<ParamName> source;
        // For example, if x has a single source y, and y has an empty source, the loop stops at y
        // and the method returns y. If `resultName` itself has an empty source, the method returns
        // `resultName` unchanged.
        for (source = sourcesGraph.getSource(resultName); source instanceof Sources.SingleSource; source = sourcesGraph.getSource(originName)) {
            originName = ((Sources.SingleSource<ParamName>) source).getSource();
        }
        if (source instanceof Sources.EmptySource) {
            return Optional.ofNullable(originName);
        }
        return Optional.empty();
    }

}
