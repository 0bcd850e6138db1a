/*
 * Creates compare session registries bound to a jOOQ DSLContext and triggers session pruning.
 */
package com.garnolor.one.metadata.db.impl;

import org.jooq.DSLContext;

public interface CompareSessionRegistryProvider {
    CompareSessionRegistry createRegistry(DSLContext dsl);

    void sessionPruning();
}
