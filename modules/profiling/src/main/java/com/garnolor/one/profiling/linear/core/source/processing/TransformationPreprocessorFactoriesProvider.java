/*
 * Finds a transformation factory for single-value transformation params through Java's
 * ServiceLoader and adapts it to the general preprocessor factory type. Registered providers are
 * asked in the loader's iteration order, and the first one returning a factory wins. If none does,
 * the result is empty, and the caller drops that source.
 */
package com.garnolor.one.profiling.linear.core.source.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.Optional;
import java.util.ServiceLoader;

/**
 * <p>
 * Find a factory providing factories for  {@link TransformationPreprocessorDelegate.TransformationPreprocessor.Factory}
 * and transforms it to a {@link TransformationPreprocessorFactory}.
 *
 *
 */
public class TransformationPreprocessorFactoriesProvider {

    /**
     * ServiceLoader instantiates providers lazily during iteration and caches them, so later
     * lookups on this instance reuse the same provider objects.
     */
    private final ServiceLoader<TransformationPreprocessorDelegate.TransformationPreprocessor.Factory.Provider> factoryLoader =
            ServiceLoader.load(TransformationPreprocessorDelegate.TransformationPreprocessor.Factory.Provider.class);

    public Optional<LinearProfilingPreprocessor.Factory> createDiscoveryProfilingPreprocessorFactory(
            SingleValueTransformationParams transformationParams, LinearProfilingParams params, LinearProfilingContext context){

        // The adapter only wraps the factory here. Preprocessors are created later, when a source
        // tree and result index are known.
        return createPreprocessorFactory(transformationParams, params, context)
                .map(TransformationPreprocessorFactory::new);
    }

    private Optional<TransformationPreprocessorDelegate.TransformationPreprocessor.Factory> createPreprocessorFactory(
            SingleValueTransformationParams transformationParams, LinearProfilingParams params, LinearProfilingContext context) {

        // For example, if two providers both accept the params, only the one the loader yields
        // first is used.
        for (TransformationPreprocessorDelegate.TransformationPreprocessor.Factory.Provider provider : factoryLoader) {
            Optional<TransformationPreprocessorDelegate.TransformationPreprocessor.Factory> factory =
                    provider.createFactory(transformationParams, params, context);
            if (factory.isPresent()) {
                return factory;
            }
        }
        // Also reached when no provider is registered at all.
        return Optional.empty();
    }
}
