/*
 * Registers the data masking trait as a property trait, with a GraphQL type and a visitor that
 * checks where the trait is placed. The trait name is bound to DataMaskingTraitProperties and
 * given the DataMaskingTrait type. The type's extension object declares no methods, so it adds no
 * fields of its own.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.core.traits.DataMaskingTraitProperties;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry.GQLTraitTypeDefinition;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class DataMaskingTraitRegistrar implements CompoundTraitRegistrar {

    private static final Logger log = LoggerFactory.getLogger(DataMaskingTraitRegistrar.class);

    @Override
    public void registerTrait(CompoundTraitRegistry registry) {
        registry.registerPropertyTrait(CoreTraits.DATAMASKING_TRAIT_NAME, DataMaskingTraitProperties.class);
        registry.registerTraitDefinition(CoreTraits.DATAMASKING_TRAIT_NAME, GQLTraitTypeDefinition.builder()
                .typeName("DataMaskingTrait")
                .typeExtensionByObject(GQLSearchableTrait::new)
                .build()
        );
        // Runs per property carrying the trait. On a property whose type is an object, it only
        // logs a warning naming the property and node. Nothing is thrown and the trait is left in
        // place, so loading continues.
        registry.registerPropertyTraitVisitor(CoreTraits.DATAMASKING_TRAIT_NAME, (node, property, traitProperties) -> {
            if (property.getType().isObject()) {
                log.warn("Data masking misconfiguration for property {} on node {}. " +
                        "Data masking trait is currently applicable only to simple types.", property.getName(), node.getName());
            }
        });
    }

    /**
     * Declares no methods, so the DataMaskingTrait type gets no fields from this extension object.
     */
    private static class GQLSearchableTrait {

    }
}
