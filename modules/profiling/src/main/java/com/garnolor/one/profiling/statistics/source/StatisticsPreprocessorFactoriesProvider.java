/*
 * Maps parameter objects to preprocessor factories in two ways. Single-value transformation params
 * get a TransformationPreprocessor factory chosen by their concrete class. Value-source params are
 * mapped by name to LinearProfilingPreprocessor factories, and here only expression
 * transformations produce one. Unrecognised params yield an empty Optional or are left out of the
 * map instead of raising an error.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;
import com.garnolor.one.profiling.linear.core.source.params.ValueSourceParams;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;
import com.garnolor.one.profiling.linear.core.source.processing.TransformationPreprocessorDelegate;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class StatisticsPreprocessorFactoriesProvider implements TransformationPreprocessorDelegate.TransformationPreprocessor.Factory.Provider, LinearProfilingPreprocessor.Factory.Provider {

    @Override
    public Optional<TransformationPreprocessorDelegate.TransformationPreprocessor.Factory> createFactory(SingleValueTransformationParams transformationParams, LinearProfilingParams params, LinearProfilingContext context) {
        // A null from transformationPreprocessorFactory becomes Optional.empty, so callers see an
        // empty Optional for unsupported parameter types.
        return Optional.ofNullable(transformationPreprocessorFactory(transformationParams, params, context));
    }

    @Override
    public Map<ParamName, LinearProfilingPreprocessor.Factory> createPreprocessorFactories(LinearProfilingParams params, LinearProfilingContext context) {
        // Value sources without a matching factory are filtered out before collecting.
        // Collectors.toMap throws IllegalStateException on a duplicate key, so two value sources
        // with the same ParamName make the whole call fail.
        return params.getValueSourceParams()
                .map(featureParams -> {
                    Optional<LinearProfilingPreprocessor.Factory> factory = createPreprocessorFactory(featureParams, context);
                    return factory.map(f -> new AbstractMap.SimpleEntry<>(featureParams.getName(), f));
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
    }

    /**
     * Each branch tests one params class with instanceof, and the first match wins. A subclass of
     * a listed class must therefore be tested before its superclass to get its own factory.
     */
    private TransformationPreprocessorDelegate.TransformationPreprocessor.Factory transformationPreprocessorFactory(SingleValueTransformationParams transformationParams, LinearProfilingParams profilingParams, LinearProfilingContext context) {
        if (transformationParams instanceof MaskTransformationParams) {
            return new MaskFactory((MaskTransformationParams) transformationParams);
        } else if (transformationParams instanceof StringLengthTransformationParams) {
            return new StringLengthFactory();
        } else if (transformationParams instanceof LocaleTransformationParams) {
            // LocaleFactory is the only factory here that needs profiling-wide params: it takes
            // the default locale from the global params.
            return new LocaleFactory(
                    profilingParams.getGlobalParams().getDefaultLocale(),
                    (LocaleTransformationParams) transformationParams
            );
        } else if (transformationParams instanceof NumberParsingParams) {
            return new NumberParsingFactory((NumberParsingParams) transformationParams);
        } else if (transformationParams instanceof DatetimeParsingParams) {
            return new DatetimeParsingFactory((DatetimeParsingParams) transformationParams);
        } else if (transformationParams instanceof StringTransformationParams) {
            return new ToStringFactory();
        } else {
            // Null marks an unsupported type, and createFactory wraps it with Optional.ofNullable.
            return null;
        }
    }

    private Optional<LinearProfilingPreprocessor.Factory> createPreprocessorFactory(ValueSourceParams transformationParams, LinearProfilingContext context) {
        if (transformationParams instanceof ExpressionTransformationParams) {
            // The expression factory needs the process context, taken from the
            // LinearProfilingContext, to create expression instances later.
            ExpressionTransformationFactory factory = new ExpressionTransformationFactory(
                    (ExpressionTransformationParams) transformationParams,
                    context.getProcessContext()
            );
            return Optional.of(factory);
        } else {
            return Optional.empty();
        }
    }
}
