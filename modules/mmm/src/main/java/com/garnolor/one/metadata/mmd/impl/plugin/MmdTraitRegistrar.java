/*
 * Plugin extension point whose implementations add their traits to a supplied registry.
 */
package com.garnolor.one.metadata.mmd.impl.plugin;

import org.pf4j.ExtensionPoint;

public interface MmdTraitRegistrar extends ExtensionPoint {
    void registerTraits(MmdTraitRegistry registry);
}
