/*
 * Looks up the public API capability trait configuration of a node or a property and casts it to
 * the matching capability type. It fails fast when the configuration is absent.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePublicApiCapability;
import com.garnolor.one.metadata.mmd.intfc.MmdPropertyPublicApiCapability;

import java.util.Objects;

import lombok.experimental.UtilityClass;

/**
 * Collection of util methods to work with common configurations of the node and there properties.
 */
@UtilityClass
public class GQLNodeTypeUtils {

    /**
     * Throws NullPointerException when the node has no configuration under the node capability
     * trait name. Throws ClassCastException when the stored configuration is of another type.
     */
    public static MmdNodePublicApiCapability publicApiCapability(IMmdNode node) {
        return Objects.requireNonNull((MmdNodePublicApiCapability) node.getTraits().getTraitConfiguration(CoreTraits.NODE_PUBLIC_API_CAPABILITY_TRAIT_NAME));
    }

    /**
     * Does the same lookup for properties, keyed by the property capability trait name. Because it
     * never returns null, callers can test editable() directly.
     */
    public static MmdPropertyPublicApiCapability publicApiCapability(IMmdProperty prop) {
        return Objects.requireNonNull((MmdPropertyPublicApiCapability) prop.getTraits().getTraitConfiguration(CoreTraits.PROPERTY_PUBLIC_API_CAPABILITY_TRAIT_NAME));
    }
}
