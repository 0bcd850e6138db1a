/*
 * Registers the "UNIQUE" constraint type with a GraphQL object type, a properties factory and a
 * node-level validator. The nested type publishes the constraint's scope and the list of
 * attributes that must be unique together. It reads both from the ConstraintDTO properties given
 * as the GraphQL source.
 */
package com.garnolor.one.metadata.constraints.unique;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.core.constraints.unique.UniqueConstraintProperties;
import com.garnolor.one.metadata.core.constraints.unique.UniqueConstraintPropertiesFactory;
import com.garnolor.one.metadata.core.constraints.unique.UniqueValidator;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintDTO;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Registrar of unique constraint.
 */
@Extension
@Component
@Slf4j
public class UniqueConstraintRegistrar implements CompoundConstraintRegistrar {
    @Override
    public void registerConstraint(CompoundConstraintRegistry registry) {
        // withNodeValidator is used rather than withPropertyValidator, so UniqueValidator checks
        // whole nodes, not a single property value.
        registry.registerConstraint(newConstraintOfType("UNIQUE")
                .withGraphQLTypeFromObject("UniqueConstraint", UniqueConstraintType::new)
                .withConstraintPropertiesFactory(new UniqueConstraintPropertiesFactory())
                .withNodeValidator(new UniqueValidator())
                .build());
    }

    /**
     * GraphQL representation of unique constraint
     */
    public static class UniqueConstraintType {

        @GraphQLField("scope")
        public String getScope(DataFetchingEnvironment env) {
            // The cast through Object allows the downcast, and it throws ClassCastException for
            // properties of another constraint type.
            UniqueConstraintProperties properties = (UniqueConstraintProperties) (Object) ((ConstraintDTO) env.getSource()).getProperties();
            // The scope is sent to clients as the string from its name().
            return properties.getScope().name();
        }

        @GraphQLField("properties")
        public Collection<String> getProperties(DataFetchingEnvironment env) {
            // The cast works the same way as in getScope.
            UniqueConstraintProperties properties = (UniqueConstraintProperties) (Object) ((ConstraintDTO) env.getSource()).getProperties();
            // The GraphQL field is named "properties" but is filled from getAttributes.
            return properties.getAttributes();
        }
    }

}
