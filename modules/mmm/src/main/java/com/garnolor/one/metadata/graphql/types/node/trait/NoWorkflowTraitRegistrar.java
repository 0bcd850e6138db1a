/*
 * Registers the no-workflow trait by name only and gives it a GraphQL type named
 * HasNoWorkflowTrait, which gets no fields from a type extension.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
class NoWorkflowTraitRegistrar implements CompoundTraitRegistrar {

    @Override
    public void registerTrait(CompoundTraitRegistry registry) {
        // Only the name is passed here, with no properties class, unlike the display-name
        // registrar.
        registry.registerNodeTrait(CoreTraits.HAS_NO_WORKFLOW_TRAIT_NAME);
        registry.registerTraitDefinition(CoreTraits.HAS_NO_WORKFLOW_TRAIT_NAME,
                GQLTraitTypeRegistry.GQLTraitTypeDefinition.builder()
                        .typeName("HasNoWorkflowTrait")
                        .build()
        );
    }
}
