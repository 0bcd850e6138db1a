/*
 * Feeds every trait definition contributed by CompoundTraitRegistrar beans into two target
 * registries: the GraphQL trait type registry and the MMD trait registry. Each entry point first
 * calls initRegistry. That call lets all registrars fill the shared CompoundTraitRegistryImpl
 * exactly once. The entry point then copies the collected definitions into its target. Either
 * entry point may run first, because whichever does triggers the collection.
 */
package com.garnolor.one.metadata.traits;

import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistry;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;

/**
 * Main class that distributes {@link CompoundTraitRegistrar} to other systems.
 */
@RequiredArgsConstructor
public class CompoundTraitRegistrars implements GQLTraitTypeRegistrar, MmdTraitRegistrar {

    private final ObjectProvider<CompoundTraitRegistrar> registrars;
    private final CompoundTraitRegistryImpl compoundTraitRegistry;

    @Override
    public void registerGQLTraitDefinition(GQLTraitTypeRegistry gqlTypeRegistry) {
        initRegistry();
        compoundTraitRegistry.copyTo(gqlTypeRegistry);
    }

    @Override
    public void registerTraits(MmdTraitRegistry mmdTraitRegistry) {
        initRegistry();
        compoundTraitRegistry.copyTo(mmdTraitRegistry);
    }

    /**
     * The initialized flag is set only after all registrars have run, so a later call skips
     * straight to copying instead of registering everything into the shared registry a second
     * time.
     */
    private void initRegistry() {
        if (!compoundTraitRegistry.isInitialized()) {
            registrars.forEach(registrar -> registrar.registerTrait(compoundTraitRegistry));
            compoundTraitRegistry.setInitialized();
        }
    }

}
