/*
 * Builds a graph of value sources (preprocessors), value features (processors) and result features
 * (postprocessors) from profiling parameters and a sources graph. The nested factory visits each
 * parameter node and adds that node's sources first, so every value source has a preprocessor and
 * result value index before anything that reads it is built. Each value source owns one
 * ConsumersContext, and each value feature adds itself as a consumer on every value source it
 * reaches, directly or transitively. The finished graph looks nodes up by name and resolves a
 * node's sources back to nodes. Value sources and preprocessors are kept across create() calls,
 * while feature nodes are rebuilt on each call.
 */
package com.garnolor.one.profiling.linear.core.common.processing;

import com.garnolor.one.profiling.linear.core.common.Sources.Source;
import com.garnolor.one.profiling.linear.core.common.SourcesGraph;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.ResultFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.params.ValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.processing.ComputationStoppingProcessorFactory;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingPostprocessor;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingProcessor;
import com.garnolor.one.profiling.linear.core.source.params.ValueSourceParams;
import com.garnolor.one.profiling.linear.core.source.processing.ConsumersAwarePreprocessorFactory;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;

@AllArgsConstructor
public class LinearProfilingProcessingGraph {
    @Getter
    private final SourcesGraph sourcesGraph;

    @Getter
    private final List<ValueFeatureNode> valueFeatures;
    /**
     * Holds source, value feature and result feature nodes keyed by name. create() fills it in
     * that order, so if two kinds share a name, the later kind replaces the earlier one.
     */
    private final Map<ParamName, ProcessingNode> allNodes;
    @Getter
    private final List<LinearProfilingProcessor> processors;
    @Getter
    private final List<LinearProfilingPostprocessor> postprocessors;

    public ProcessingNode getNode(ParamName nodeName) {
        return allNodes.get(nodeName);
    }

    /**
     * Uses the same sourcesGraph as the factory and swaps each source name for its node in
     * allNodes.
     */
    public Source<ProcessingNode> getSource(ProcessingNode node) {
        return sourcesGraph.getSource(node.getName())
                .map(allNodes::get);
    }

    /**
     * Tree of value sources passed to preprocessor and processor factories. Each node carries its
     * own sources, resolved down to the leaves. toSourceNode always sets resultValueIndex from a
     * ValueSourceNode.
     */
    @Value
    public static class SourceTreeNode {
        ParamName name;
        Source<SourceTreeNode> source;
        Integer resultValueIndex;
    }

    public interface ProcessingNode {
        ParamName getName();
        LinearProfilingFeatureParams.NamedParams getParams();
    }

    @Value
    public static class ValueSourceNode implements ProcessingNode {
        ParamName name;
        ValueSourceParams params;
        /**
         * Position of this source's preprocessor in the factory's preprocessors list. The first
         * source added gets 0, the second gets 1, and so on.
         */
        int resultValueIndex;
        LinearProfilingPreprocessor transformation;
        /**
         * Shared with the ConsumersAwarePreprocessorFactory wrapper around this source's
         * preprocessor. It is incremented once for each path by which a value feature reaches this
         * source.
         */
        ConsumersContext consumersContext;

        private ValueSourceNode(ValueSourceParams paramNode, int resultValueIndex, LinearProfilingPreprocessor transformation, ConsumersContext consumersContext) {
            this.name = paramNode.getName();
            this.params = paramNode;
            this.resultValueIndex = resultValueIndex;
            this.transformation = transformation;
            this.consumersContext = consumersContext;
        }
    }

    @Value
    public static class ValueFeatureNode implements ProcessingNode {
        ParamName name;
        ValueFeatureParams params;
        LinearProfilingProcessor processor;

        private ValueFeatureNode(ValueFeatureParams paramNode,
                                 LinearProfilingProcessor processor) {
            this.name = paramNode.getName();
            this.params = paramNode;
            this.processor = processor;
        }
    }

    @Value
    public static class ResultFeatureNode implements ProcessingNode {
        ParamName name;
        ResultFeatureParams params;
        LinearProfilingPostprocessor processor;

        private ResultFeatureNode(ResultFeatureParams paramNode,
                                  LinearProfilingPostprocessor processor) {
            this.name = paramNode.getName();
            this.params = paramNode;
            this.processor = processor;
        }
    }

    /**
     * Each node name is looked up in the factory map for its kind. For result features, a name
     * with no entry gives a null factory, and createPostprocessor then throws
     * NullPointerException.
     */
    @RequiredArgsConstructor
    public static class PreprocessorCachingProcessingGraphFactory {

        private final SourcesGraph sourcesGraph;
        private final LinearProfilingParams params;
        private final Map<ParamName, LinearProfilingPreprocessor.Factory> preprocessorFactories;
        private final Map<ParamName, LinearProfilingProcessor.Factory> processorFactories;
        private final Map<ParamName, LinearProfilingPostprocessor.Factory> postprocessorFactories;

        /**
         * Mapping of the {@link ParamName} of {@link ValueSourceParams} to created {@link ValueSourceNode}
         */
        private Map<ParamName, ValueSourceNode> valueSourcesByName = new HashMap<>();

        /**
         * Mapping of the {@link ParamName} of {@link ValueFeatureParams} to created {@link ValueFeatureNode}
         */
        private Map<ParamName, ValueFeatureNode> valueFeaturesByName = new HashMap<>();

        /**
         * Mapping of the {@link ParamName} of {@link ResultFeatureParams} to created {@link ResultFeatureNode}
         */
        private Map<ParamName, ResultFeatureNode> resultFeaturesByName = new HashMap<>();

        /**
         * Value feature nodes in creation order, where sources come before the features that read
         * them.
         */
        private List<ValueFeatureNode> valueFeatures = new ArrayList<>();

        /**
         * Created {@link LinearProfilingPreprocessor}s, in the order of their result value indexes
         */
        private List<LinearProfilingPreprocessor> preprocessors = new ArrayList<>();
        /**
         * Index-aligned with valueFeatures, because addValueFeatureNode adds to both lists
         * together.
         */
        private List<LinearProfilingProcessor> processors = new ArrayList<>();
        private List<LinearProfilingPostprocessor> postprocessors = new ArrayList<>();

        /**
         * Returns {@link #preprocessors} list if not empty, otherwise computes this list by calling
         * {@link #addProcessingNode(LinearProfilingFeatureParams.NamedParams)} for each {@link ValueSourceParams}.
         *
         * @return the list of preprocessors generated before {@link #create()} call
         */
        public List<LinearProfilingPreprocessor> getOrCreatePreprocessors() {
            // Emptiness is the only cache test. With no value source params, the list stays empty
            // and this loop runs again on every call without adding anything.
            if (preprocessors.isEmpty()) {
                params.getValueSourceParams().forEach(this::addProcessingNode);
            }
            return preprocessors;
        }

        /**
         * Creates {@link LinearProfilingProcessingGraph} object from the underlying parameters using the preprocessor factories.
         * <p>
         * Each preprocessor is cached by its {@link ParamName} and if the same {@link ParamName} of the {@link ValueSourceParams}
         * is asked for creation, it is not created again, but merely retrieved.
         * (See #valueSourcesByName mapping)
         *
         * @return {@link LinearProfilingProcessingGraph} object
         */
        public LinearProfilingProcessingGraph create() {
            // Only feature state is reset. valueSourcesByName, preprocessors and their
            // ConsumersContexts survive, so each further create() call adds its features as
            // consumers again on the same contexts.
            valueFeaturesByName = new HashMap<>();
            resultFeaturesByName = new HashMap<>();
            valueFeatures = new ArrayList<>();
            processors = new ArrayList<>();
            postprocessors = new ArrayList<>();

            // Value sources must be registered before features, because toSourceTree and
            // getSourceConsumerContexts look every source name up in valueSourcesByName.
            getOrCreatePreprocessors();

            // A feature whose sources are other features has those features added first through
            // addSources.
            params.getAllFeatureParams().forEach(this::addProcessingNode);

            // A fresh map, so a graph returned earlier keeps its own node map when create() runs
            // again.
            Map<ParamName, ProcessingNode> allNodes = new HashMap<>();
            allNodes.putAll(valueSourcesByName);
            allNodes.putAll(valueFeaturesByName);
            allNodes.putAll(resultFeaturesByName);

            return new LinearProfilingProcessingGraph(sourcesGraph,
                    valueFeatures,
                    allNodes,
                    processors,
                    postprocessors
            );
        }

        /**
         * Adds sources before the node itself, so dependencies get lower result value indexes. For
         * example, if source B reads A, A gets index 0 and B gets 1. Params of any other type add
         * nothing, although their sources are still visited.
         */
        private void addProcessingNode(LinearProfilingFeatureParams.NamedParams node) {
            addSources(node);

            if (node instanceof ValueSourceParams) {
                addValueSourceNode((ValueSourceParams) node);
            } else if (node instanceof ValueFeatureParams) {
                addValueFeatureNode((ValueFeatureParams) node);
            } else if (node instanceof ResultFeatureParams) {
                addResultFeatureNode((ResultFeatureParams) node);
            }
        }

        /**
         * Recursively adds transformation nodes from the arguments based on the dependency tree until end sources (value source
         * nodes) are reached.
         */
        private void addSources(LinearProfilingFeatureParams.NamedParams node) {
            // Calls addProcessingNode on each source. Sources that were already added are skipped
            // by the name checks in the add methods, but only after their own sources have been
            // visited again.
            params.getSource(node).stream().forEach(this::addProcessingNode);
        }

        private void addValueSourceNode(ValueSourceParams paramNode) {
            ParamName sourceName = paramNode.getName();

            if (valueSourcesByName.containsKey(sourceName)) {
                return;
            }

            // Read before preprocessors.add below, so the value equals the preprocessor's final
            // position in the list.
            int resultValueIndex = preprocessors.size();

            // Every source name of this value source is expected to be a value source that was
            // already added, which addSources ensures when the graph is built that way.
            Source<SourceTreeNode> sourceTree = toSourceTree(getSource(paramNode));

            LinearProfilingPreprocessor.Factory factory = preprocessorFactories.get(sourceName);
            // Each value source gets a separate counter. Features increment it later, after this
            // preprocessor has been built with the wrapper.
            ConsumersContext consumersContext = new ConsumersContext();
            factory = new ConsumersAwarePreprocessorFactory(consumersContext, factory);
            LinearProfilingPreprocessor preprocessor = factory.createPreprocessor(sourceTree, resultValueIndex);

            ValueSourceNode node = new ValueSourceNode(paramNode, resultValueIndex, preprocessor, consumersContext);

            valueSourcesByName.put(sourceName, node);
            preprocessors.add(preprocessor);
        }

        private void addValueFeatureNode(ValueFeatureParams paramNode) {
            ParamName featureName = paramNode.getName();

            if (valueFeaturesByName.containsKey(featureName)) {
                return;
            }

            Source<ParamName> source = getSource(paramNode);
            // Collects the contexts of direct sources and of all their transitive sources, with
            // deeper ones first in each branch. For example, if F reads B and C, and both read A,
            // the list is [A, B, A, C], so A is incremented twice for F.
            List<ConsumersContext> consumersContexts = getSourceConsumerContexts(source).collect(Collectors.toList());
            Source<SourceTreeNode> sourceTree = toSourceTree(source);

            LinearProfilingProcessor.Factory factory = processorFactories.get(featureName);
            // The wrapper receives the same context list that is incremented just after the
            // processor is created.
            factory = new ComputationStoppingProcessorFactory(consumersContexts, factory);
            LinearProfilingProcessor processor = factory.createProcessor(sourceTree);

            // increase number of consumers that the previous nodes have
            consumersContexts.forEach(ConsumersContext::addConsumer);

            ValueFeatureNode node = new ValueFeatureNode(paramNode, processor);

            valueFeaturesByName.put(featureName, node);
            valueFeatures.add(node);
            processors.add(processor);
        }

        private void addResultFeatureNode(ResultFeatureParams paramNode) {
            ParamName featureName = paramNode.getName();

            if (resultFeaturesByName.containsKey(featureName)) {
                return;
            }

            // Result features get the plain Source<ParamName> rather than a source tree, and they
            // never add themselves as consumers, so they do not change any ConsumersContext count.
            LinearProfilingPostprocessor.Factory factory = postprocessorFactories.get(featureName);
            Source<ParamName> source = getSource(paramNode);
            LinearProfilingPostprocessor postprocessor = factory.createPostprocessor(source);

            ResultFeatureNode node = new ResultFeatureNode(paramNode, postprocessor);

            resultFeaturesByName.put(featureName, node);
            postprocessors.add(postprocessor);
        }

        /**
         * Maps each source name to its ValueSourceNode and expands it into a SourceTreeNode. A
         * name that is not a value source maps to null, and toSourceNode then fails on it.
         */
        private Source<SourceTreeNode> toSourceTree(Source<ParamName> sourceNames) {
            return sourceNames
                    .map(valueSourcesByName::get)
                    .map(this::toSourceNode);
        }

        /**
         * Recurses through the sources of processingNode to build the whole subtree down to the
         * leaves, then reads the node's index from valueSourcesByName. processingNode must
         * therefore be a registered value source.
         */
        private SourceTreeNode toSourceNode(ProcessingNode processingNode) {
            Source<ParamName> sourceNames = getSource(processingNode);
            Source<SourceTreeNode> sourceValueIndexNodes = toSourceTree(sourceNames);

            ParamName nodeName = processingNode.getName();
            ValueSourceNode valueSourceNode = valueSourcesByName.get(nodeName);
            int resultValueIndex = valueSourceNode.getResultValueIndex();

            return new SourceTreeNode(nodeName, sourceValueIndexNodes, resultValueIndex);
        }

        /**
         * Recurses through the value sources only. Each source's own subtree contexts are placed
         * before its own context, which gives the deepest-first order used for consumer
         * registration.
         */
        private Stream<ConsumersContext> getSourceConsumerContexts(Source<ParamName> sourceNames) {
            return sourceNames.stream()
                    .map(valueSourcesByName::get)
                    .map(source -> {
                        Source<ParamName> sources = getSource(source);

                        Stream<ConsumersContext> contexts = getSourceConsumerContexts(sources);
                        return Stream.concat(contexts, Stream.of(source.getConsumersContext()));
                    })
                    .flatMap(stream -> stream);
        }

        /**
         * Overload for parameter nodes. Both overloads key the sources graph by node name alone.
         */
        private Source<ParamName> getSource(LinearProfilingFeatureParams.NamedParams node) {
            return sourcesGraph.getSource(node.getName());
        }

        private Source<ParamName> getSource(ProcessingNode node) {
            return sourcesGraph.getSource(node.getName());
        }
    }

}
