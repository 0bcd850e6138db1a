/*
 * Looks up a processor factory for a transformed-value feature by asking each service-loaded
 * provider in turn, then wraps the first factory found so it fits the linear profiling processor
 * factory interface. The ServiceLoader is created once per instance and iterated again on every
 * call, so provider order decides which provider wins when several accept the same parameters. An
 * empty Optional means no provider accepted them.
 */
package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.feature.params.TransformedValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate.TransformedValueProcessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.Optional;
import java.util.ServiceLoader;

public class TransformedValueProcessorFactoriesProvider {

    private final ServiceLoader<TransformedValueProcessor.Factory.Provider> factoryLoader =
            ServiceLoader.load(TransformedValueProcessor.Factory.Provider.class);

    public Optional<LinearProfilingProcessor.Factory> createDiscoveryProfilingProcessorFactory(
            TransformedValueFeatureParams featureParams, LinearProfilingParams params, LinearProfilingContext context) {
        return createProcessorFactory(featureParams, params, context).map(TransformedValueProcessorFactory::new);
    }

    private Optional<TransformedValueProcessor.Factory> createProcessorFactory(
            TransformedValueFeatureParams featureParams, LinearProfilingParams params, LinearProfilingContext context) {
        // Iteration stops at the first present factory, so later providers are never asked.
        for (TransformedValueProcessor.Factory.Provider provider : factoryLoader) {
            Optional<TransformedValueProcessor.Factory> factory =
                    provider.createTransformedValueProcessorFactory(featureParams, params, context);
            if (factory.isPresent()) {
                return factory;
            }
        }
        return Optional.empty();
    }
}
