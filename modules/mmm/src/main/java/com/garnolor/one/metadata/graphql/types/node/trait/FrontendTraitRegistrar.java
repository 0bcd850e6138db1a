/*
 * Registers a wild trait keyed "fe" whose whole JSON value is kept as its properties and exposed
 * through a GraphQL type named FeTrait. Input goes through the delegating FeTraitProperties
 * constructor. The resolver in GQLFrontendTrait reads the stored JsonType back, and it falls back
 * to the shared EMPTY object when no properties exist.
 */
package com.garnolor.one.metadata.graphql.types.node.trait;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.scalar.JsonType;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;

import graphql.schema.DataFetchingEnvironment;

import lombok.Data;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class FrontendTraitRegistrar implements CompoundTraitRegistrar {
    /**
     * One shared empty JSON object, used both by the constructor and by the resolver, so a missing
     * value reads as {} rather than null.
     */
    private static final JsonType EMPTY = JsonType.from("{}");

    @Override
    public void registerTrait(CompoundTraitRegistry registry) {
        registry.registerWildTrait("fe", FeTraitProperties.class);
        registry.registerWildTraitDefinition("fe", GQLTraitTypeRegistry.GQLTraitTypeDefinition.builder()
                .typeName("FeTrait")
                .typeExtensionByObject(GQLFrontendTrait::new)
                .build());
    }

    @Data
    private static final class FeTraitProperties {
        private final JsonType properties;

        /**
         * Delegating mode hands the entire JSON value of the trait to this constructor instead of
         * mapping named fields. A null node is replaced by EMPTY.
         */
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        public FeTraitProperties(JsonNode properties) {
            this.properties = properties != null ? JsonType.from(properties) : EMPTY;
        }
    }

    private static class GQLFrontendTrait {
        @GraphQLField
        JsonType getProperties(DataFetchingEnvironment env) {
            FeTraitProperties properties = ((TraitDTO) env.getSource()).getProperties();
            // A TraitDTO without a properties object yields {} instead of null.
            return properties != null ? properties.getProperties() : EMPTY;
        }
    }
}
