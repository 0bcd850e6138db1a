package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.TypeRegistry;

import org.pf4j.ExtensionPoint;

/**
 * Extension point for plugin which need register some types used by other plugins.
 */
public interface TypeRegistrar extends ExtensionPoint {
    /**
     * Register types which are used by other plugins (not by plugin itself).
     *
     * @param reg type registry
     */
    void registerTypes(TypeRegistry reg);
}
