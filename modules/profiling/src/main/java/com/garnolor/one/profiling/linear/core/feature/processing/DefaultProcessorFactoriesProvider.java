/*
 * Turns each value feature from the params into a processor factory, choosing a single-value or a
 * transformed-value provider by the feature's params type.
 */
package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.params.TransformedValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.params.ValueFeatureParams;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Creates {@link com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingProcessor.Factory}s
 * for features of single Column/Expression value source and transformed value source.
 * Features for which no processor factory is created are left out of the result.
 */
public class DefaultProcessorFactoriesProvider implements LinearProfilingProcessor.Factory.Provider {

    /**
     * Both helper providers are created with this object, and each holds its own ServiceLoader for
     * its processor kind.
     */
    private final SingleValueProcessorFactoriesProvider singleValueProvider = new SingleValueProcessorFactoriesProvider();
    private final TransformedValueProcessorFactoriesProvider transformedValueProvider = new TransformedValueProcessorFactoriesProvider();

    @Override
    public Map<ParamName, LinearProfilingProcessor.Factory> createProcessorFactories(LinearProfilingParams params, LinearProfilingContext context) {
        // Each feature yields an Optional entry and the empty ones are filtered out, so features
        // no provider accepts have no key in the result. Collectors.toMap throws
        // IllegalStateException if two accepted features share a name.
        return params.getValueFeatureParams()
                .map(featureParams -> {
                    Optional<LinearProfilingProcessor.Factory> factory = createProcessorFactory(featureParams, params, context);
                    // The key is the feature's own name, which is how the graph later matches the
                    // factory to that feature.
                    return factory.map(f -> new AbstractMap.SimpleEntry<>(featureParams.getName(), f));
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    private Optional<LinearProfilingProcessor.Factory> createProcessorFactory(
            ValueFeatureParams featureParams,
            LinearProfilingParams params,
            LinearProfilingContext context
    ) {
        // The single-value check comes first, so params implementing both interfaces are handled
        // as single-value.
        if (featureParams instanceof SingleValueFeatureParams) {
            return singleValueProvider.createDiscoveryProfilingProcessorFactory((SingleValueFeatureParams) featureParams, params, context);
        }
        if (featureParams instanceof TransformedValueFeatureParams) {
            return transformedValueProvider.createDiscoveryProfilingProcessorFactory((TransformedValueFeatureParams) featureParams, params, context);
        }
        // Any other ValueFeatureParams subtype gets no factory and is left out of the result.
        return Optional.empty();
    }

}
