/*
 * Registers the "INTERVAL" constraint type with the compound constraint registry. The registration
 * joins a GraphQL object type, a properties factory and a simple-value validator. The nested type
 * publishes the constraint's numeric bounds and their inclusion flags as GraphQL fields. Each
 * resolver reads the ConstraintDTO that GraphQL passes as the source and casts its properties to
 * IntervalConstraintProperties before reading one value.
 */
package com.garnolor.one.metadata.constraints.interval;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.core.constraints.interval.IntervalConstraintProperties;
import com.garnolor.one.metadata.core.constraints.interval.IntervalConstraintPropertiesFactory;
import com.garnolor.one.metadata.core.constraints.interval.IntervalSimpleValueValidator;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintDTO;

import graphql.schema.DataFetchingEnvironment;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Registrar of interval constraint.
 */
@Extension
@Component
@Slf4j
public class IntervalConstraintRegistrar implements CompoundConstraintRegistrar {

    /**
     * Name of the GraphQL object type built from IntervalConstraintType below.
     */
    private static final String GQL_TYPE_NAME = "IntervalConstraint";

    @Override
    public void registerConstraint(CompoundConstraintRegistry registry) {
        // The builder collects the type key, GraphQL type, properties factory and validator, and
        // build() must run last to produce the definition that is registered.
        registry.registerConstraint(newConstraintOfType("INTERVAL")
                .withGraphQLTypeFromObject(GQL_TYPE_NAME, IntervalConstraintType::new)
                .withConstraintPropertiesFactory(new IntervalConstraintPropertiesFactory())
                .withPropertyValidator(new IntervalSimpleValueValidator())
                .build());
    }

    /**
     * GraphQL representation of interval constraint
     */
    public static class IntervalConstraintType {

        @GraphQLField("min")
        public Double getMin(DataFetchingEnvironment env) {
            // The cast through Object lets the compiler accept the downcast from whatever type
            // getProperties declares; at runtime it throws ClassCastException if the source is not
            // an interval constraint.
            IntervalConstraintProperties properties = (IntervalConstraintProperties) (Object) ((ConstraintDTO) env.getSource()).getProperties();
            return properties.getMin();
        }

        @GraphQLField("minIncluded")
        public Boolean isMinIncluded(DataFetchingEnvironment env) {
            IntervalConstraintProperties properties = (IntervalConstraintProperties) (Object) ((ConstraintDTO) env.getSource()).getProperties();
            // Tells whether the lower bound itself belongs to the allowed range.
            return properties.isMinIncluded();
        }

        @GraphQLField("max")
        public Double getMax(DataFetchingEnvironment env) {
            IntervalConstraintProperties properties = (IntervalConstraintProperties) (Object) ((ConstraintDTO) env.getSource()).getProperties();
            return properties.getMax();
        }

        @GraphQLField("maxIncluded")
        public Boolean isMaxIncluded(DataFetchingEnvironment env) {
            IntervalConstraintProperties properties = (IntervalConstraintProperties) (Object) ((ConstraintDTO) env.getSource()).getProperties();
            // Tells whether the upper bound itself belongs to the allowed range.
            return properties.isMaxIncluded();
        }
    }

}
