package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

/**
 * Common interface for {@link IMmdNode} and {@link IMmdProperty}.
 */
public interface HasTraits {

    /**
     * @return traits of this node or property
     */
    IMmdTraits getTraits();

    /**
     * @return whether object has a trait with a name
     */
    default boolean hasTrait(TraitName traitName) {
        // Delegates to the traits object, so getTraits must not return null.
        return getTraits().hasTrait(traitName);
    }

}
