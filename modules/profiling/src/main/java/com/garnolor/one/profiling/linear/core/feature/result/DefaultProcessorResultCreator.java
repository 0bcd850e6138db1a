/*
 * Extracts a processor's final profiling result by unwrapping known wrapper types until it reaches
 * a ProcessorWithResult, falling back to UnknownResult when there is none. The three overloads
 * cover the top-level processor and the two kinds of delegate processor held by the single-value
 * and transformed-value wrappers. Each unwrapping step hands the wrapper's delegate back to one of
 * these overloads.
 */
package com.garnolor.one.profiling.linear.core.feature.result;

import com.garnolor.one.profiling.linear.core.feature.processing.ComputationStoppingProcessorDecorator;
import com.garnolor.one.profiling.linear.core.feature.processing.LazyInitializingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate;
import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate;

public class DefaultProcessorResultCreator implements ProcessorResultCreator {

    @Override
    public ProfilingResult createResult(LinearProfilingProcessor processor) {
        ProfilingResult result = null;

        // These are independent ifs rather than else-if, so when a processor matches several of
        // them the last match wins. A direct ProcessorWithResult is checked last and overrides any
        // result found by unwrapping.
        if (processor instanceof SingleValueProcessorDelegate) {
            result = createResult(((SingleValueProcessorDelegate) processor).getDelegate());
        }
        if (processor instanceof TransformedValueProcessorDelegate) {
            result = createResult(((TransformedValueProcessorDelegate) processor).getDelegate());
        }
        if (processor instanceof ComputationStoppingProcessorDecorator) {
            result = createResult(((ComputationStoppingProcessorDecorator) processor).getDelegate());
        }
        if (processor instanceof ProcessorWithResult) {
            result = ((ProcessorWithResult) processor).createResult();
        }

        // The result is null when no check matched, or when a ProcessorWithResult itself returned
        // null. Either case is reported as UnknownResult.
        if (result == null) {
            return ProfilingResult.UnknownResult.INSTANCE;
        } else {
            return result;
        }
    }

    public ProfilingResult createResult(SingleValueProcessorDelegate.SingleValueProcessor processor) {
        // A lazy-initializing wrapper is unwrapped first, and its delegate goes back through
        // createResult.
        if (processor instanceof LazyInitializingProcessor) {
            return createResult(((LazyInitializingProcessor) processor).getDelegate());
        }
        if (processor instanceof ProcessorWithResult) {
            return ((ProcessorWithResult) processor).createResult();
        }
        return ProfilingResult.UnknownResult.INSTANCE;
    }

    /**
     * Unlike the single-value overload, nothing is unwrapped here. A processor that does not
     * implement ProcessorWithResult yields UnknownResult.
     */
    public ProfilingResult createResult(TransformedValueProcessorDelegate.TransformedValueProcessor processor) {
        if (processor instanceof ProcessorWithResult) {
            return ((ProcessorWithResult) processor).createResult();
        }
        return ProfilingResult.UnknownResult.INSTANCE;
    }

}
