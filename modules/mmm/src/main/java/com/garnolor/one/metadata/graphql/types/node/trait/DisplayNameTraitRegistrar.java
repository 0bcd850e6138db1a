/*
 * Registers the display-name trait and exposes its property name through GraphQL. registerTrait
 * links one trait name to DisplayNameTraitProperties and to a GraphQL type named DisplayNameTrait,
 * whose fields come from GQLDisplayNameTrait.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.core.traits.DisplayNameTrait;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class DisplayNameTraitRegistrar implements CompoundTraitRegistrar {

    @Override
    public void registerTrait(CompoundTraitRegistry registry) {
        // Both calls use the same name constant, so the GraphQL type and the properties class stay
        // tied to one trait; changing only one of them would detach the two.
        registry.registerNodeTrait(CoreTraits.DISPLAY_NAME_TRAIT_NAME, DisplayNameTrait.DisplayNameTraitProperties.class);
        registry.registerTraitDefinition(CoreTraits.DISPLAY_NAME_TRAIT_NAME,
                GQLTraitTypeRegistry.GQLTraitTypeDefinition.builder()
                        .typeName("DisplayNameTrait")
                        .typeExtensionByObject(GQLDisplayNameTrait::new)
                        .build()
        );
    }

    private static class GQLDisplayNameTrait {
        @GraphQLField
        String getPropertyName(DataFetchingEnvironment env) {
            // The source must be a TraitDTO whose properties are DisplayNameTraitProperties; any
            // other source or properties type makes this assignment throw ClassCastException.
            DisplayNameTrait.DisplayNameTraitProperties properties =
                    ((TraitDTO) env.getSource()).getProperties();
            return properties.getPropertyName();
        }
    }
}
