package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.Optional;
import java.util.ServiceLoader;

/**
 * Provides single value processor factories for processing one single value.
 * Providers can be registered via {@link java.util.ServiceLoader}
 * and every {@link SingleValueFeatureParams SingleValueFeatureParams} can be processed by one factory,
 * preferring the ones that are registered earlier.
 */
public class SingleValueProcessorFactoriesProvider {

    private final ServiceLoader<SingleValueProcessor.Factory.Provider> factoryLoader
            = ServiceLoader.load(SingleValueProcessor.Factory.Provider.class);

    /**
     * Creates a single value processor factory.
     */
    public Optional<LinearProfilingProcessor.Factory> createDiscoveryProfilingProcessorFactory(
            SingleValueFeatureParams featureParams,
            LinearProfilingParams params,
            LinearProfilingContext context
    ) {
        return createProcessorFactory(featureParams, params, context)
                .map(SingleValueProcessorFactory::new);
    }

    private Optional<SingleValueProcessor.Factory> createProcessorFactory(
            SingleValueFeatureParams featureParams,
            LinearProfilingParams params,
            LinearProfilingContext context
    ) {
        // The first provider, in ServiceLoader iteration order, that returns a non-empty factory
        // wins, and the remaining providers are not asked.
        for (SingleValueProcessor.Factory.Provider provider : factoryLoader) {
            Optional<SingleValueProcessor.Factory> factory = provider.createSingleValueProcessorFactory(featureParams, params, context);
            if (factory.isPresent()) {
                return factory;
            }
        }
        return Optional.empty();
    }
}
