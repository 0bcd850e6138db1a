/*
 * Registers the "REQUIRED" constraint type with the registry, using RequiredValueValidator for
 * property values and the plain GraphQL type "RequiredConstraint". No properties factory is given,
 * so this constraint carries no configurable properties.
 */
package com.garnolor.one.metadata.constraints.required;

import com.garnolor.one.metadata.core.constraints.required.RequiredValueValidator;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Registrar of required constraint.
 */
@Extension
@Component
@Slf4j
public class RequiredConstraintRegistrar implements CompoundConstraintRegistrar {
    private static final String GQL_TYPE_NAME = "RequiredConstraint";

    @Override
    public void registerConstraint(CompoundConstraintRegistry registry) {
        // The definition is built first and registered in a separate step.
        CompoundConstraintRegistry.ConstraintDefinition constraintDefinition =
                newConstraintOfType("REQUIRED")
                        .withPropertyValidator(new RequiredValueValidator())
                .withGraphQLType(GQL_TYPE_NAME)
                .build();
        registry.registerConstraint(constraintDefinition);
    }
}
