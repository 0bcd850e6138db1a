/*
 * Contract for turning a node's or property's trait configurations into parsed trait properties
 * keyed by trait name. It also answers whether a trait name can be resolved for properties or for
 * nodes.
 */
package com.garnolor.one.metadata.mmd.impl.trait;

import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdNode;
import com.garnolor.one.metadata.mmd.impl.data.MmdTraits;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Map;

public interface TraitDefinitionContainer {
    Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createNodeTraits(final MmdNode node, Collection<MmdTraitConfig> traits);

    Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createPropertyTraits(final IMmdProperty property, Collection<MmdTraitConfig> traits);

    boolean containsPropertyTrait(TraitName traitName);

    boolean containsNodeTrait(TraitName traitName);
}
