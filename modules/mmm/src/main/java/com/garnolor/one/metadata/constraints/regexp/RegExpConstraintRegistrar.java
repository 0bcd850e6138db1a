/*
 * Registers the "REGEXP" constraint type with a GraphQL object type, a properties factory and a
 * simple-value validator. The nested type publishes the constraint's pattern as a non-null string.
 * It reads the pattern from the ConstraintDTO properties that GraphQL supplies as the source.
 */
package com.garnolor.one.metadata.constraints.regexp;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.core.constraints.regexp.RegExpConstraintProperties;
import com.garnolor.one.metadata.core.constraints.regexp.RegExpConstraintPropertiesFactory;
import com.garnolor.one.metadata.core.constraints.regexp.RegExpSimpleValueValidator;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintDTO;

import graphql.schema.DataFetchingEnvironment;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Registrar of regexp constraint.
 */
@Extension
@Component
@Slf4j
public class RegExpConstraintRegistrar implements CompoundConstraintRegistrar {
    /**
     * Name of the GraphQL object type built from RegExpConstraintType.
     */
    private static final String GQL_TYPE_NAME = "RegExpConstraint";

    @Override
    public void registerConstraint(CompoundConstraintRegistry registry) {
        // build() comes after all three parts are set, and its result is what the registry stores.
        registry.registerConstraint(newConstraintOfType("REGEXP")
                .withGraphQLTypeFromObject(GQL_TYPE_NAME, RegExpConstraintType::new)
                .withConstraintPropertiesFactory(new RegExpConstraintPropertiesFactory())
                .withPropertyValidator(new RegExpSimpleValueValidator())
                .build());
    }

    /**
     * GraphQL representation of regexp constraint
     */
    public static class RegExpConstraintType {

        @GraphQLField("pattern")
        @GraphQLNonNull
        public String getPattern(DataFetchingEnvironment env) {
            // The double cast through Object allows the downcast at compile time, and it fails
            // with ClassCastException if the properties are not regexp properties.
            RegExpConstraintProperties properties = (RegExpConstraintProperties) (Object) ((ConstraintDTO) env.getSource()).getProperties();
            // The field is declared non-null, so the string taken from pattern() is what clients
            // always receive for this field.
            return properties.pattern().toString();
        }
    }
}
