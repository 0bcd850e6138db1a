/*
 * Exposes a node's set of trait names and per-trait configuration; the two-argument lookup returns
 * the given fallback whenever hasTrait is false.
 */
package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

import java.util.Set;

public interface IMmdTraits {

    Set<TraitName> getTraits();

    boolean hasTrait(TraitName trait);

    <T> T getTraitConfiguration(TraitName trait);

    default <T> T getTraitConfiguration(TraitName trait, T def) {
        if (hasTrait(trait)) {
            return getTraitConfiguration(trait);
        }
        return def;
    }
}
