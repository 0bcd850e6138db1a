/*
 * Pf4j extension and Spring component that registers the constraint type "IDENTIFIER". It supplies
 * an IdentifierValueValidator as the property validator and a GraphQL type named
 * IdentifierConstraint. It sets no properties factory or node validator through the builder.
 */
package com.garnolor.one.metadata.constraints.identifier;

import com.garnolor.one.metadata.core.constraints.identifier.IdentifierValueValidator;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;

import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Registrar providing Identifier Constraint type during initialization.
 */
@Extension
@Component
@Slf4j
public class IdentifierConstraintRegistrar implements CompoundConstraintRegistrar {

    private static final String GQL_TYPE_NAME = "IdentifierConstraint";

    /**
     * This method implements CompoundConstraintRegistrar even without Override. Each call creates
     * a new IdentifierValueValidator.
     */
    public void registerConstraint(CompoundConstraintRegistry compoundConstraintRegistry) {
        compoundConstraintRegistry.registerConstraint(newConstraintOfType("IDENTIFIER")
                .withPropertyValidator(new IdentifierValueValidator())
                .withGraphQLType(GQL_TYPE_NAME)
                .build());
    }
}
