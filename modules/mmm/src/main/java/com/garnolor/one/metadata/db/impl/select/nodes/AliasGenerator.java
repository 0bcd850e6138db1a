/*
 * Produces numbered aliases by appending a counter to a fixed prefix: the first call gives prefix
 * plus 1, the next prefix plus 2.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import java.util.concurrent.atomic.AtomicInteger;

import lombok.AllArgsConstructor;

@AllArgsConstructor
class AliasGenerator {
    private final String prefix;
    private final AtomicInteger counter = new AtomicInteger(0);

    public String generateAlias() {
        return prefix + counter.incrementAndGet();
    }
}
