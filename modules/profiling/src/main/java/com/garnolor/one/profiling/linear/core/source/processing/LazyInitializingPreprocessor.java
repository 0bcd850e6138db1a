package com.garnolor.one.profiling.linear.core.source.processing;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * <p>
 * Provides late initialization of a value transformation.
 *
 * <p>
 * The class is used for value transformations whose type is known only on runtime.
 * The delegate is created from the first non-null value; nulls seen before are replayed to it.
 *
 */
@RequiredArgsConstructor
public class LazyInitializingPreprocessor implements TransformationPreprocessorDelegate.TransformationPreprocessor {

    private final DelegateFactory delegateFactory;

    private long nullCount = 0;
    @Getter
    private TransformationPreprocessorDelegate.TransformationPreprocessor delegate;

    @Override
    public Object transform(Object value) {
        // Once created, the delegate handles every later value, nulls included.
        if (delegate != null) {
            return delegate.transform(value);
        } else if (value == null) {
            nullCount++;
            return null;
        } else {
            // The concrete delegate is chosen from the first non-null value, since its type
            // decides the transformation.
            delegate = delegateFactory.createProcessor(value);
            // Leading nulls are replayed, so the delegate sees the same null count; with 3 nulls
            // before the first value it receives 3 null calls, and their results are discarded.
            for (long i = 0; i < nullCount; i++) {
                delegate.transform(null);
            }
            return delegate.transform(value);
        }
    }

    /**
     * Creates a {@link TransformationPreprocessorDelegate.TransformationPreprocessor} for a specific value.
     */
    public interface DelegateFactory {
        TransformationPreprocessorDelegate.TransformationPreprocessor createProcessor(Object value);
    }
}
