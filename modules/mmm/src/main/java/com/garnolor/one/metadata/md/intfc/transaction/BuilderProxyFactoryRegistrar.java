package com.garnolor.one.metadata.md.intfc.transaction;

import org.pf4j.ExtensionPoint;

/**
 * Extension point for registering builder proxy factories.
 */
public interface BuilderProxyFactoryRegistrar extends ExtensionPoint {

    /**
     * Called by the plugin framework so each extension can add its factories to the shared
     * registry.
     */
    void register(BuilderProxyFactoryRegistry registry);
}
