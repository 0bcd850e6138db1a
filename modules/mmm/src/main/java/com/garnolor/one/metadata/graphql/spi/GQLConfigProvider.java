package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;

import org.pf4j.ExtensionPoint;

/**
 * Provider for portal configuration.
 */
public interface GQLConfigProvider extends ExtensionPoint {

    /**
     * Extend configuration of portal
     *
     * @param registerTo - extend this configuration
     * @param reg        - type registry
     */
    void extendConfigType(TypeReference registerTo, TypeRegistry reg);

}
