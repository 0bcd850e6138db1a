/*
 * Writes profiling results as a Jackson tree, choosing the layout by the runtime type of the
 * results and recursing through nested, conditional and roll-up results down to simple ones. The
 * mapper is built per call: empty beans allowed, named-params mixins added, then every Configurer
 * found by ServiceLoader applied. Simple results become arrays sorted by name; with
 * serializeSources each entry also gets its processing node's params and the params of all its
 * sources, collected depth-first through the processing graph.
 */
package com.garnolor.one.profiling.linear.core.feature.result.serialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.common.params.serialization.JsonParamsGraphSerializationConfigurer;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph.ProcessingNode;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.flow.nested.LinearNestedProfilingResults;
import com.garnolor.one.profiling.linear.flow.nested.condition.LinearConditionalProfilingResults;
import com.garnolor.one.profiling.linear.flow.nested.rollup.LinearRollUpProfilingResults;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingResults;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Writes profiling results as JSON. Simple results are an array with one object per result: the
 * result's own properties and "type", plus its "name" and, with serializeSources, its "params" and
 * the "sources" it was computed from (nearest first), which readers of the results ignore.
 * Nested results are objects holding the arrays: {"rootResults", "nestedResults"},
 * {"conditionalResults"}, or {"rollUpResults": [{"rollUpValue", "results"}]}.
 */
public class JsonResultSerializer {

    public interface Configurer {
        void configureForResultSerialization(ObjectMapper mapper);
    }

    private final ServiceLoader<Configurer> configurerLoader;

    public JsonResultSerializer() {
        this.configurerLoader = ServiceLoader.load(Configurer.class);
    }

    public JsonResultSerializer(ClassLoader classLoader) {
        this.configurerLoader = ServiceLoader.load(Configurer.class, classLoader);
    }

    public void serialize(LinearProfilingResults results, OutputStream outputStream, boolean serializeSources) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        // Types with no serializable properties are written as {} instead of making Jackson throw.
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // The named-params mixins go in before the configurers run, so configurers can add to
        // them.
        JsonParamsGraphSerializationConfigurer.addNamedParamsMixins(mapper);
        for (Configurer configurer : configurerLoader) {
            configurer.configureForResultSerialization(mapper);
        }
        mapper.writeValue(outputStream, toJson(mapper, results, serializeSources));
    }

    /**
     * Simple results give an array; nested, conditional and roll-up results give an object; null
     * gives JSON null; any other type falls through to an empty object.
     */
    private JsonNode toJson(ObjectMapper mapper, LinearProfilingResults results, boolean serializeSources) {
        if (results instanceof LinearSimpleProfilingResults) {
            return toJson(mapper, (LinearSimpleProfilingResults) results, serializeSources);
        }
        ObjectNode node = mapper.createObjectNode();
        if (results instanceof LinearNestedProfilingResults) {
            LinearNestedProfilingResults nested = (LinearNestedProfilingResults) results;
            // Both parts are written through this same method, so each can itself be simple or
            // nested.
            node.set("rootResults", toJson(mapper, nested.getRootResults(), serializeSources));
            node.set("nestedResults", toJson(mapper, nested.getNestedResults(), serializeSources));
        } else if (results instanceof LinearConditionalProfilingResults) {
            LinearProfilingResults conditional = ((LinearConditionalProfilingResults) results).getConditionalResults();
            node.set("conditionalResults", toJson(mapper, conditional, serializeSources));
        } else if (results instanceof LinearRollUpProfilingResults) {
            ArrayNode groups = node.putArray("rollUpResults");
            ((LinearRollUpProfilingResults) results).getRollUpResults().forEach((key, groupResults) -> {
                ObjectNode group = groups.addObject();
                group.set("rollUpValue", mapper.valueToTree(key.getValue()));
                group.set("results", toJson(mapper, groupResults, serializeSources));
            });
        } else if (results == null) {
            return mapper.nullNode();
        }
        return node;
    }

    private ArrayNode toJson(ObjectMapper mapper, LinearSimpleProfilingResults results, boolean serializeSources) {
        ArrayNode array = mapper.createArrayNode();
        LinearProfilingProcessingGraph graph = results.getGraph();
        // Sorted by name string so the output order does not depend on the map, e.g. "age" before
        // "name".
        results.getResultsByName().entrySet().stream()
                .sorted(Map.Entry.comparingByKey(Comparator.comparing(ParamName::getName)))
                .forEach(e -> {
                    ObjectNode resultJson = mapper.valueToTree(e.getValue());
                    resultJson.put("name", e.getKey().getName());
                    // A result without a node in the graph keeps only its own properties and name,
                    // even with serializeSources.
                    ProcessingNode node = graph.getNode(e.getKey());
                    if (serializeSources && node != null) {
                        resultJson.set("params", mapper.valueToTree(node.getParams()));
                        addSources(mapper, graph, node, resultJson.putArray("sources"));
                    }
                    array.add(resultJson);
                });
        return array;
    }

    /**
     * Appends sources depth-first: if A has sources B and C and B has source D, A's list is B, D,
     * C; null sources are skipped along with their own sources.
     */
    private void addSources(ObjectMapper mapper, LinearProfilingProcessingGraph graph, ProcessingNode node, ArrayNode sources) {
        graph.getSource(node).stream().forEach(source -> {
            if (source != null) {
                sources.add(mapper.<JsonNode>valueToTree(source.getParams()));
                addSources(mapper, graph, source, sources);
            }
        });
    }
}
