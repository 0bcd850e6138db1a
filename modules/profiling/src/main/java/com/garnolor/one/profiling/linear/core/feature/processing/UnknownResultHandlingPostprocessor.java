/*
 * Reads one named result of a given type, turns it into a new result through a delegate, and
 * stores that result under another name.
 */
package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingResults;

import java.util.Optional;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class UnknownResultHandlingPostprocessor<S> implements LinearProfilingPostprocessor {

    private final ParamName sourceName;
    private final Class<S> sourceClass;
    private final ParamName resultName;
    private final SingleResultPostprocessor<S> delegate;

    @Override
    public void processResults(LinearSimpleProfilingResults results) {
        Optional<S> sourceResult = results.getResult(sourceName, sourceClass);
        // If the source result is absent, the delegate is not called and UnknownResult is stored,
        // so resultName is always filled. A null returned by the delegate also turns the Optional
        // empty and yields UnknownResult.
        ProfilingResult result = sourceResult.map(delegate::createResult).orElse(ProfilingResult.UnknownResult.INSTANCE);
        results.addResult(resultName, result);
    }

    public interface SingleResultPostprocessor<S> {

        ProfilingResult createResult(S source);

    }

}
