/*
 * Pf4j extension and Spring component that contributes the amount constraint. Under
 * AmountValidator.CONSTRAINT_TYPE it registers a properties factory, a GraphQL object type named
 * AmountConstraint resolved through AmountConstraintType, and a property validator. It sets no
 * node validator through the builder.
 */
package com.garnolor.one.metadata.constraints.amount;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.core.constraints.amount.AmountConstraintProperties;
import com.garnolor.one.metadata.core.constraints.amount.AmountConstraintPropertiesFactory;
import com.garnolor.one.metadata.core.constraints.amount.AmountConstraintServiceImpl;
import com.garnolor.one.metadata.core.constraints.amount.AmountValidator;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintDTO;

import graphql.schema.DataFetchingEnvironment;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Registrar providing Amount Constraint type during initialization.
 */
@Extension
@Component
@Slf4j
public class AmountConstraintRegistrar implements CompoundConstraintRegistrar {

    private static final String GQL_TYPE_NAME = "AmountConstraint";
    /**
     * Built once per registrar instance with its own AmountConstraintServiceImpl, and reused by
     * every registerConstraint call.
     */
    private final AmountValidator validator = new AmountValidator(new AmountConstraintServiceImpl());

    @Override
    public void registerConstraint(CompoundConstraintRegistry compoundConstraintRegistry) {
        // Each call builds a fresh definition with a new properties factory, but the validator
        // stays the same instance.
        compoundConstraintRegistry.registerConstraint(newConstraintOfType(AmountValidator.CONSTRAINT_TYPE)
                .withConstraintPropertiesFactory(new AmountConstraintPropertiesFactory())
                .withGraphQLTypeFromObject(GQL_TYPE_NAME, AmountConstraintType::new)
                .withPropertyValidator(validator)
                .build());
    }

    /**
     * Type used to resolve the Amount Constraint
     */
    public static class AmountConstraintType {

        @GraphQLField("min")
        public Integer getMin(final DataFetchingEnvironment env) {
            // The field's source is the ConstraintDTO being resolved. The cast requires its
            // properties to be AmountConstraintProperties, otherwise ClassCastException is thrown.
            // Because the return type is Integer, an unset bound can come back as null.
            final AmountConstraintProperties properties = (AmountConstraintProperties) env.<ConstraintDTO>getSource().getProperties();
            return properties.getMin();
        }

        @GraphQLField("max")
        public Integer getMax(final DataFetchingEnvironment env) {
            // Mirrors getMin and reads the upper bound from the same properties object.
            final AmountConstraintProperties properties = (AmountConstraintProperties) env.<ConstraintDTO>getSource().getProperties();
            return properties.getMax();
        }
    }
}
