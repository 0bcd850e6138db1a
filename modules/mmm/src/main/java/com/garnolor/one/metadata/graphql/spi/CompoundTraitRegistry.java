package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistry;

/**
 * Plugin TraitRegistry
 */
public interface CompoundTraitRegistry extends MmdTraitRegistry, GQLTraitTypeRegistry {

}
