/*
 * Builds a processing graph factory from the pluggable preprocessor, processor and postprocessor
 * factory providers found on the classpath through ServiceLoader. createGraphFactory asks every
 * provider of each of the three kinds for its factories, all with the same params and context. It
 * merges the per-kind results into one map keyed by ParamName and passes the three maps, with the
 * sources graph from the params, to the graph factory. The loaders are held in fields, so the
 * providers they yield are reused by later calls on the same instance.
 */
package com.garnolor.one.profiling.linear.core.common.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingPostprocessor;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingProcessor;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Factories provider for processing nodes.
 * Creates the {@link LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory}
 * using given parameters and resources.
 */
public class ProcessingGraphFactoryProvider {

    /**
     * Each loader is created when this object is constructed; providers are instantiated only when
     * the loader is iterated in the create methods below.
     */
    private final ServiceLoader<LinearProfilingProcessor.Factory.Provider> processorFactoryLoader = ServiceLoader.load(LinearProfilingProcessor.Factory.Provider.class);
    private final ServiceLoader<LinearProfilingPreprocessor.Factory.Provider> preprocessorFactoryLoader = ServiceLoader.load(LinearProfilingPreprocessor.Factory.Provider.class);
    private final ServiceLoader<LinearProfilingPostprocessor.Factory.Provider> postprocessorFactoryLoader = ServiceLoader.load(LinearProfilingPostprocessor.Factory.Provider.class);

    /**
     * Create graph factory with processor factories for given feature params.
     * @param params feature params
     * @param context discovery profiling context
     * @return graph factory
     */
    public LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory createGraphFactory(LinearProfilingParams params, LinearProfilingContext context) {
        // The three kinds are gathered independently; none of the maps depends on another, so this
        // order only fixes the order in which providers are invoked.
        Map<ParamName, LinearProfilingPreprocessor.Factory> preprocessorFactories = createPreprocessorFactories(params, context);
        Map<ParamName, LinearProfilingProcessor.Factory> processorFactories = createProcessorFactories(params, context);
        Map<ParamName, LinearProfilingPostprocessor.Factory> postprocessorFactories = createPostprocessorFactories(params, context);
        // The sources graph is taken from the same params the providers saw, so the factories'
        // ParamName keys refer to that graph's features.
        return new  LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory(params.getSourcesGraph(), params, preprocessorFactories, processorFactories, postprocessorFactories);
    }

    private Map<ParamName, LinearProfilingPreprocessor.Factory> createPreprocessorFactories(LinearProfilingParams params, LinearProfilingContext context) {
        Iterator<LinearProfilingPreprocessor.Factory.Provider> providers = preprocessorFactoryLoader.iterator();
        Map<ParamName, LinearProfilingPreprocessor.Factory> allFactories = new HashMap<>();
        // Providers are visited in loader discovery order; with no registered providers the loop
        // is skipped and an empty map is returned.
        while (providers.hasNext()) {
            LinearProfilingPreprocessor.Factory.Provider provider = providers.next();
            Map<ParamName, LinearProfilingPreprocessor.Factory> factories = provider.createPreprocessorFactories(params, context);
            // A provider may return null to contribute nothing; without this check putAll would
            // throw NullPointerException.
            if (factories != null) {
                // On a duplicate ParamName the provider visited later replaces the earlier entry,
                // for example two providers both keyed "x" leave only the second one's factory.
                allFactories.putAll(factories);
            }
        }
        return allFactories;
    }

    private Map<ParamName, LinearProfilingProcessor.Factory> createProcessorFactories(LinearProfilingParams params, LinearProfilingContext context) {
        Iterator<LinearProfilingProcessor.Factory.Provider> providers = processorFactoryLoader.iterator();
        Map<ParamName, LinearProfilingProcessor.Factory> allFactories = new HashMap<>();
        while (providers.hasNext()) {
            LinearProfilingProcessor.Factory.Provider provider = providers.next();
            Map<ParamName, LinearProfilingProcessor.Factory> factories = provider.createProcessorFactories(params, context);
            // Same null skipping and last-wins merge as for preprocessors.
            if (factories != null) {
                allFactories.putAll(factories);
            }
        }
        return allFactories;
    }

    private Map<ParamName, LinearProfilingPostprocessor.Factory> createPostprocessorFactories(LinearProfilingParams params, LinearProfilingContext context) {
        Iterator<LinearProfilingPostprocessor.Factory.Provider> providers = postprocessorFactoryLoader.iterator();
        Map<ParamName, LinearProfilingPostprocessor.Factory> allFactories = new HashMap<>();
        while (providers.hasNext()) {
            LinearProfilingPostprocessor.Factory.Provider provider = providers.next();
            Map<ParamName, LinearProfilingPostprocessor.Factory> factories = provider.createPostprocessorFactories(params, context);
            // Same null skipping and last-wins merge as for preprocessors.
            if (factories != null) {
                allFactories.putAll(factories);
            }
        }
        return allFactories;
    }
}
