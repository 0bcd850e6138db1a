/*
 * Turns the value-source entries of the profiling params into preprocessor factories keyed by
 * source name. Column sources and input-expression sources get their factories directly.
 * Single-value transformations are passed to a transformation provider, which looks up pluggable
 * providers and may find none. Params that match none of these kinds, or whose transformation
 * lookup finds nothing, are left out of the returned map.
 */
package com.garnolor.one.profiling.linear.core.source.processing;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;
import com.garnolor.one.profiling.linear.core.source.params.ValueSourceParams;
import com.garnolor.one.profiling.linear.expression.source.ColumnFactory;
import com.garnolor.one.profiling.linear.expression.source.ColumnParams;
import com.garnolor.one.profiling.linear.expression.source.InputExpressionFactory;
import com.garnolor.one.profiling.linear.expression.source.InputExpressionParams;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class DefaultPreprocessorFactoriesProvider implements LinearProfilingPreprocessor.Factory.Provider{

    /**
     * Created once per provider instance, so its service lookup is set up when this provider is
     * constructed.
     */
    private final TransformationPreprocessorFactoriesProvider transformationProvider = new TransformationPreprocessorFactoriesProvider();

    @Override
    public Map<ParamName, LinearProfilingPreprocessor.Factory> createPreprocessorFactories(LinearProfilingParams params, LinearProfilingContext context){
        // Empty optionals are filtered out before collecting. Two sources with the same name make
        // Collectors.toMap throw IllegalStateException.
        return params.getValueSourceParams()
                .map(node -> {
                    Optional<LinearProfilingPreprocessor.Factory> factory = createPreprocessorFactory(node, params, context);
                    // The entry pairs the source's name with its factory; an empty factory stays
                    // empty and is dropped below.
                    return factory.map(f -> new AbstractMap.SimpleEntry<>(node.getName(), f));
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * The checks run in order and the first match wins. Params implementing both ColumnParams and
     * a transformation interface become a column factory.
     */
    private Optional<LinearProfilingPreprocessor.Factory> createPreprocessorFactory(ValueSourceParams sourceParams, LinearProfilingParams params, LinearProfilingContext context) {
        if (sourceParams instanceof ColumnParams) {
            // Column reading depends on the input record format held by the context.
            LinearProfilingPreprocessor.Factory factory = new ColumnFactory((ColumnParams) sourceParams, context.getInputRecordFormat());
            return Optional.of(factory);
        }
        if (sourceParams instanceof InputExpressionParams){
            LinearProfilingPreprocessor.Factory factory = new InputExpressionFactory((InputExpressionParams) sourceParams, context.getProcessContext());
            return Optional.of(factory);
        }
        if (sourceParams instanceof SingleValueTransformationParams){
            // This may return empty when no registered provider accepts the params.
            return transformationProvider.createDiscoveryProfilingPreprocessorFactory((SingleValueTransformationParams) sourceParams, params, context);
        }
        // Any other kind of params yields empty, so that source gets no entry in the map.
        return Optional.empty();
    }
}
