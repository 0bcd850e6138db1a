package com.garnolor.one.profiling.linear.core.common.processing;

import lombok.Getter;

/**
 * An object used to share information about the number of "consumers" (computed features, that need the data from some preprocessor).
 * If the consumer has finished computing, it should call {@link #removeConsumer()}
 * so that some preprocessors, which use this {@link ConsumersContext} internally
 * know when they should stop processing data because no other features need the data anymore.
 */
public class ConsumersContext {

    /**
     * Not synchronized; the count starts at zero and is changed only through the two methods
     * below, so balanced calls return it to zero.
     */
    @Getter
    private int consumersCount = 0;

    /**
     * increment the internal counter
     */
    public void addConsumer() {
        consumersCount++;
    }

    /**
     * decrement the internal counter
     */
    public void removeConsumer() {
        consumersCount--;
    }

}
