/*
 * Indexes a profiling configuration's named params by name so that graph lookups can be resolved
 * to param objects. The constructor derives the sources graph and three typed maps once, all from
 * the same feature-params list. Every later call only reads that derived state. The getters return
 * each map's values as a fresh stream, so iteration follows HashMap order rather than the input
 * list order. Source lookups ask the graph for a source by name, then map that name back to a
 * param through the maps.
 */
package com.garnolor.one.profiling.linear.core.common.params;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.SourcesGraph;
import com.garnolor.one.profiling.linear.core.feature.params.FeatureParams;
import com.garnolor.one.profiling.linear.core.feature.params.ResultFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.params.ValueFeatureParams;
import com.garnolor.one.profiling.linear.core.source.params.ValueSourceParams;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import lombok.Value;

@Value
public class LinearProfilingParams {
    LinearProfilingFeatureParams featureParams;
    LinearProfilingGlobalParams globalParams;
    SourcesGraph sourcesGraph;

    /**
     * Keyed by param name; a later param whose name is already in the same map replaces the
     * earlier one.
     */
    Map<ParamName, ValueSourceParams> valueSourceParams = new HashMap<>();
    Map<ParamName, ValueFeatureParams> valueFeatureParams = new HashMap<>();
    Map<ParamName, ResultFeatureParams> resultFeatureParams = new HashMap<>();

    public LinearProfilingParams(LinearProfilingFeatureParams featureParams, LinearProfilingGlobalParams globalParams) {
        this.featureParams = featureParams;
        this.globalParams = globalParams;
        this.sourcesGraph = SourcesGraph.create(featureParams.getParams());

        // The instanceof chain tests value sources first, so an object matching several types
        // lands only in the first matching map. Params of none of the three types are kept only in
        // featureParams and the graph.
        for (LinearProfilingFeatureParams.NamedParams params : featureParams.getParams()) {
            if (params instanceof ValueSourceParams) {
                valueSourceParams.put(params.getName(), (ValueSourceParams) params);
            } else if (params instanceof ValueFeatureParams) {
                valueFeatureParams.put(params.getName(), (ValueFeatureParams) params);
            } else if (params instanceof ResultFeatureParams) {
                resultFeatureParams.put(params.getName(), (ResultFeatureParams) params);
            }
        }
    }

    public Stream<ValueSourceParams> getValueSourceParams() {
        return valueSourceParams.values().stream();
    }

    public Stream<ValueFeatureParams> getValueFeatureParams() {
        return valueFeatureParams.values().stream();
    }

    public Stream<ResultFeatureParams> getResultFeatureParams() {
        return resultFeatureParams.values().stream();
    }

    public Stream<FeatureParams> getAllFeatureParams() {
        return Stream.concat(getValueFeatureParams(), getResultFeatureParams());
    }

    public Sources.Source<LinearProfilingFeatureParams.NamedParams> getValueSource(
            LinearProfilingFeatureParams.NamedParams params) {
        // Resolves the graph's source name only against value sources, so a source that is a
        // feature param finds no entry here.
        return sourcesGraph.getSource(params.getName()).map(valueSourceParams::get);
    }

    public Sources.Source<LinearProfilingFeatureParams.NamedParams> getSource(
            LinearProfilingFeatureParams.NamedParams params) {
        // When a name appears in several maps, result features win over value features, which win
        // over value sources. For example, a name held as both a value feature and a value source
        // resolves to the value feature.
        return sourcesGraph.getSource(params.getName())
                .map(name -> {
                    LinearProfilingFeatureParams.NamedParams sourceNode = resultFeatureParams.get(name);
                    if (sourceNode != null) {
                        return sourceNode;
                    }
                    sourceNode = valueFeatureParams.get(name);
                    if (sourceNode != null) {
                        return sourceNode;
                    }
                    return valueSourceParams.get(name);
                });
    }
}
