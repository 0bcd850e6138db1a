/*
 * Builds a JSON tree with "nodes", "edges" and "globalParams", using a new ObjectMapper per call
 * that is first handed to every Configurer found by ServiceLoader, through the default or the
 * given class loader. Each feature param becomes a node holding its Jackson properties plus
 * "kind", its simple class name; for each source that the sources graph lists for it, an edge
 * object goes from the source's name to the node's name. The whole tree is then written to the
 * stream in one go.
 */
package com.garnolor.one.profiling.linear.core.common.params.serialization;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ServiceLoader;

/**
 * Writes the params as a graph: every param once as a node (by its name), and one edge per
 * source link, from the source to the param that reads it. Global params are written alongside.
 */
public class JsonParamsGraphSerializer {

    public interface Configurer {
        void configureForParamsGraphSerialization(ObjectMapper mapper);
    }

    private final ServiceLoader<Configurer> configurerLoader;

    public JsonParamsGraphSerializer() {
        this.configurerLoader = ServiceLoader.load(Configurer.class);
    }

    public JsonParamsGraphSerializer(ClassLoader classLoader) {
        this.configurerLoader = ServiceLoader.load(Configurer.class, classLoader);
    }

    public void serialize(LinearProfilingParams params, OutputStream outputStream) throws IOException {
        // A new mapper per call keeps configurer changes from piling up across calls.
        ObjectMapper mapper = new ObjectMapper();
        for (Configurer configurer : configurerLoader) {
            configurer.configureForParamsGraphSerialization(mapper);
        }
        ObjectNode graph = mapper.createObjectNode();
        ArrayNode nodes = graph.putArray("nodes");
        ArrayNode edges = graph.putArray("edges");
        for (LinearProfilingFeatureParams.NamedParams node : params.getFeatureParams().getParams()) {
            ObjectNode nodeJson = mapper.valueToTree(node);
            // kind is the simple class name, e.g. ColumnParams.
            nodeJson.put("kind", node.getClass().getSimpleName());
            nodes.add(nodeJson);
            // The stream's iterator is cast to Iterable so a for loop can use it; a node b with
            // source a gives the edge {"source":"a","target":"b"}.
            for (ParamName source : (Iterable<ParamName>) params.getSourcesGraph().getSource(node.getName()).stream()::iterator) {
                edges.addObject()
                        .put("source", source.getName())
                        .put("target", node.getName().getName());
            }
        }
        graph.set("globalParams", mapper.valueToTree(params.getGlobalParams()));
        mapper.writeValue(outputStream, graph);
    }
}
