/*
 * Registers a GraphQL type named CopyTrait for the copyable trait name. The definition has no type
 * extension, so this class adds no fields to that type. It registers neither a properties class
 * nor any other type.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class GQLCopyTraitRegistrar implements GQLTraitTypeRegistrar {

    @Override
    public void registerGQLTraitDefinition(GQLTraitTypeRegistry registry) {
        registry.registerTraitDefinition(CoreTraits.COPYABLE_TRAIT_NAME,
                GQLTraitTypeRegistry.GQLTraitTypeDefinition.builder()
                        .typeName("CopyTrait")
                        .build()
        );
    }

}
