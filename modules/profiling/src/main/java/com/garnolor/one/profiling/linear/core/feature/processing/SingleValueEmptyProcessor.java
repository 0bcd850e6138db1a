/*
 * A shared processor that accepts and discards every value, null included.
 */
package com.garnolor.one.profiling.linear.core.feature.processing;

import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Processor without any processing logic.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class SingleValueEmptyProcessor implements SingleValueProcessor {

    /**
     * Lombok makes a static getter for this one instance; the private constructor stops other
     * instances from being made.
     */
    @Getter
    private static final SingleValueEmptyProcessor INSTANCE = new SingleValueEmptyProcessor();

    /**
     * Keeps no state, so the single instance can be shared by any number of callers.
     */
    @Override
    public void process(Object value) {
        // noop
    }
}
