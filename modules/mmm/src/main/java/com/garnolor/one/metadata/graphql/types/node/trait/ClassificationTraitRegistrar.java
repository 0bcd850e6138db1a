/*
 * Registers the classification trait as a property trait and exposes its type and level as GraphQL
 * fields. registerTrait binds the trait name to ClassificationTraitProperties. It then defines the
 * ClassificationTrait type, whose extension object reads those properties from the TraitDTO
 * source. No visitor is registered, so the trait only describes properties and has no side effect
 * here.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.ClassificationTraitProperties;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry.GQLTraitTypeDefinition;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class ClassificationTraitRegistrar implements CompoundTraitRegistrar {

    @Override
    public void registerTrait(CompoundTraitRegistry registry) {
        registry.registerPropertyTrait(CoreTraits.CLASSIFICATION_TRAIT_NAME, ClassificationTraitProperties.class);
        registry.registerTraitDefinition(CoreTraits.CLASSIFICATION_TRAIT_NAME, GQLTraitTypeDefinition.builder()
                .typeName("ClassificationTrait")
                .typeExtensionByObject(GQLClassificationTrait::new)
                .build()
        );
    }

    /**
     * Neither field carries GraphQLNonNull, unlike the capability fields, and each simply returns
     * the stored string.
     */
    private static class GQLClassificationTrait {
        @GraphQLField
        String type(DataFetchingEnvironment env) {
            // getSource is generic, so this assignment casts the DTO's properties to
            // ClassificationTraitProperties, the class bound to this trait name.
            ClassificationTraitProperties properties = env.<TraitDTO>getSource().getProperties();
            return properties.getType();
        }

        @GraphQLField
        String level(DataFetchingEnvironment env) {
            ClassificationTraitProperties properties = env.<TraitDTO>getSource().getProperties();
            return properties.getLevel();
        }
    }
}
