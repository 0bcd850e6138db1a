/*
 * Maps each result feature's name to a post-processor factory, keeping only the features that
 * createFactory recognises; only EnumDetectionParams maps to one.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.ResultFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingPostprocessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Provide post-processor factories relevant to statistics result features.
 * <p>
 * Currently, provides {@link EnumDetectionFactory}.
 */
public class StatisticsPostprocessorFactoriesProvider implements LinearProfilingPostprocessor.Factory.Provider {
    /**
     * Features with no factory are dropped by the Optional filter. Collectors.toMap throws
     * IllegalStateException if two kept features share a name.
     */
    public Map<ParamName, LinearProfilingPostprocessor.Factory> createPostprocessorFactories(LinearProfilingParams params, LinearProfilingContext context) {
        return params.getResultFeatureParams()
                .map(featureParams -> {
                    LinearProfilingPostprocessor.Factory factory = createFactory(featureParams);
                    return Optional.ofNullable(factory)
                            .map(f -> new AbstractMap.SimpleEntry<>(featureParams.getName(), f));
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
    }

    private LinearProfilingPostprocessor.Factory createFactory(ResultFeatureParams params) {
        // This is the only recognised params type; any other returns null, which the caller treats
        // as having no factory.
        if (params instanceof EnumDetectionParams) {
            return new EnumDetectionFactory((EnumDetectionParams) params);
        } else {
            return null;
        }
    }
}
