package com.garnolor.one.metadata.graphql.spi;

import org.pf4j.ExtensionPoint;

/**
 * Extension point for plugin, which need register some extension points for manipulating META node types.
 */
public interface TypeExtensionRegistrar extends ExtensionPoint {
    /**
     * Extend node types via given TypeExtensionRegistry.
     *
     * @param reg extension registry
     */
    void extendNodeTypes(TypeExtensionRegistry reg);
}
