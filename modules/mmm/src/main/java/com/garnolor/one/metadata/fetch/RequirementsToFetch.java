/*
 * Registers a pending fetch under a key, building it from the supplier.
 */
package com.garnolor.one.metadata.fetch;

import java.util.function.Supplier;

@FunctionalInterface
public interface RequirementsToFetch {
    <T extends ToFetch<?, ?, ?, ?>> T addToFetch(Object key, Supplier<T> supplier);
}
