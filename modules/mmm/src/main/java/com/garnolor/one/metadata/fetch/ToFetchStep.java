/*
 * A step in a parent chain exposing its requirements, its parent and a factory for its selector.
 */
package com.garnolor.one.metadata.fetch;

import java.util.function.UnaryOperator;

interface ToFetchStep<R, S> {
    ToFetchStep<?, ?> getParent();

    default boolean hasParent() {
        return getParent() != null;
    }

    R getRequirements();

    S createSelector();

    ToFetchStep<R, S> adjustSelector(UnaryOperator<S> selectorAdjuster, TransactionListener listener);
}
