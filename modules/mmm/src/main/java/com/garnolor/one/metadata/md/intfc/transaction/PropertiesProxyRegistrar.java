package com.garnolor.one.metadata.md.intfc.transaction;

import org.pf4j.ExtensionPoint;

/**
 * Register properties proxy factories.
 */
public interface PropertiesProxyRegistrar extends ExtensionPoint {

    /**
     * Registers properties proxy factory.
     *
     * @param registry properties proxy factory registry
     */
    void register(PropertiesProxyRegistry registry);

}
