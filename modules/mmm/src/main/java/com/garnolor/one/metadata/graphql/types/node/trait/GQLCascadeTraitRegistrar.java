/*
 * Exposes the cascade trait in GraphQL and registers the enum that its field returns. Because it
 * is both a GQLTraitTypeRegistrar and a TypeRegistrar, the class contributes a CascadeTrait type,
 * whose deleteStrategy field is resolved by GQLCascadeTrait, and separately the
 * CascadeDeleteStrategy enum. The field's return type is that enum, so the two registrations
 * belong together. No properties class is registered here.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.CascadeTrait;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class GQLCascadeTraitRegistrar implements GQLTraitTypeRegistrar, TypeRegistrar {

    @Override
    public void registerGQLTraitDefinition(GQLTraitTypeRegistry registry) {
        registry.registerTraitDefinition(CoreTraits.CASCADE_TRAIT_NAME,
                GQLTraitTypeRegistry.GQLTraitTypeDefinition.builder()
                        .typeName("CascadeTrait")
                        .typeExtensionByObject(GQLCascadeTrait::new)
                        .build()
        );
    }

    @Override
    public void registerTypes(TypeRegistry registry) {

        registry.registerEnum("CascadeDeleteStrategy",
                "Strategy that should be applied to the property (or whole node) when the target of the reference is deleted.",
                CascadeTrait.CascadeDeleteStrategy.class);

    }

    private static class GQLCascadeTrait {

        /**
         * Declared non-null, so the trait's properties must carry a delete strategy. The source
         * must be a TraitDTO holding CascadeTraitProperties, or the assignment below throws
         * ClassCastException.
         */
        @GraphQLField
        @GraphQLNonNull
        CascadeTrait.CascadeDeleteStrategy getDeleteStrategy(DataFetchingEnvironment env) {
            CascadeTrait.CascadeTraitProperties properties = ((TraitDTO) env.getSource()).getProperties();
            return properties.getDeleteStrategy();
        }
    }

}
