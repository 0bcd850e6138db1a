/*
 * Holds the contract plugins use to hand over constraint definitions, and the immutable definition
 * they hand over. A builder fixes the constraint type string when it is created. Chained calls
 * then set an optional GraphQL type, a properties factory and the validators. build() packs these
 * into a ConstraintDefinition, leaving any part never set as null. Registrars reach the builder
 * through CompoundConstraintRegistrar's default newConstraintOfType and pass the result to
 * registerConstraint.
 */
package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.ObjectTypeExtension;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;
import com.garnolor.one.metadata.md.intfc.validations.NodeValidator;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;

import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.RequiredArgsConstructor;

/**
 * Plugin constraint registry
 */
public interface CompoundConstraintRegistry {

    void registerConstraint(ConstraintDefinition constraintDefinition);

    @Data
    @AllArgsConstructor(access = AccessLevel.PUBLIC)
    public final static class ConstraintDefinition {

        /**
         * The only value the builder requires up front.
         */
        private final String constraintType;

        private final GQLConstraintTypeRegistry.GQLConstraintTypeDefinition gqlConstraintTypeDefinition;

        private final ConstraintPropertiesFactory constraintPropertiesFactory;

        private final PropertyValidator propertyValidator;

        private final NodeValidator nodeValidator;

        /**
         * Package-private, so CompoundConstraintRegistrar's default newConstraintOfType delegates
         * here for plugins in other packages.
         */
        static Builder newConstraintOfType(String constraintType) {
            return new Builder(constraintType);
        }

        @RequiredArgsConstructor
        public static class Builder {

            private final String constraintType;

            private GQLConstraintTypeRegistry.GQLConstraintTypeDefinition gqlConstraintTypeDefinition;

            private ConstraintPropertiesFactory constraintPropertiesFactory;

            private PropertyValidator propertyValidator;

            private NodeValidator nodeValidator;

            public Builder withGraphQLType(String typeName) {
                this.gqlConstraintTypeDefinition = GQLConstraintTypeRegistry.GQLConstraintTypeDefinition.builder().typeName(typeName).build();
                return this;
            }

            public Builder withGraphQLType(String typeName, Supplier<ObjectTypeExtension> typeExtension) {
                this.gqlConstraintTypeDefinition = GQLConstraintTypeRegistry.GQLConstraintTypeDefinition.builder().typeName(typeName).typeExtension(typeExtension).build();
                return this;
            }

            /**
             * Keeps the extension as a plain object supplier in typeExtensionByObject rather than
             * typeExtension.
             */
            public Builder withGraphQLTypeFromObject(String typeName, Supplier<Object> extensionObject) {
                this.gqlConstraintTypeDefinition = GQLConstraintTypeRegistry.GQLConstraintTypeDefinition.builder().typeName(typeName).typeExtensionByObject(extensionObject).build();
                return this;
            }

            public Builder withConstraintPropertiesFactory(ConstraintPropertiesFactory factory) {
                this.constraintPropertiesFactory = factory;
                return this;
            }

            public Builder withNodeValidator(NodeValidator nodeValidator) {
                this.nodeValidator = nodeValidator;
                return this;
            }

            public Builder withPropertyValidator(PropertyValidator propertyValidator) {
                this.propertyValidator = propertyValidator;
                return this;
            }

            /**
             * Arguments follow the constructor's field order, with propertyValidator before
             * nodeValidator. Each call builds a new definition from the builder's current state.
             */
            public ConstraintDefinition build() {
                return new ConstraintDefinition(constraintType, gqlConstraintTypeDefinition, constraintPropertiesFactory, propertyValidator, nodeValidator);
            }
        }
    }
}
