/*
 * Collects the parts of each compound constraint, keyed by constraint type, in four TreeMaps that
 * Lombok getters expose. The maps sort keys in natural String order, so consumers that iterate
 * them see constraints ordered by type name. The initialized flag only goes from false to true.
 * CompoundConstraintRegistrars uses it so that registrars fill the maps once.
 */
package com.garnolor.one.metadata.constraints;

import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLConstraintTypeRegistry;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;
import com.garnolor.one.metadata.md.intfc.validations.NodeValidator;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;

import java.util.TreeMap;

import lombok.AccessLevel;
import lombok.Getter;

@Getter
public class CompoundConstraintRegistryImpl implements CompoundConstraintRegistry {
    private final TreeMap<String, GQLConstraintTypeRegistry.GQLConstraintTypeDefinition> gqlTypeDefinitions = new TreeMap<>();
    private final TreeMap<String, NodeValidator> nodeValidators = new TreeMap<>();
    private final TreeMap<String, PropertyValidator> propertyValidators = new TreeMap<>();
    private final TreeMap<String, ConstraintPropertiesFactory> constraintPropertiesFactories = new TreeMap<>();
    /**
     * Package-private isInitialized getter, paired with setInitialized, for
     * CompoundConstraintRegistrars in this package.
     */
    @Getter(AccessLevel.PACKAGE)
    private boolean initialized = false;

    void setInitialized() {
        initialized = true;
    }

    @Override
    public void registerConstraint(ConstraintDefinition constraintDefinition) {
        // Every part is optional and a null part is skipped, so a constraint may supply any subset
        // of the four. If the same type is registered twice, each non-null part of the later
        // definition replaces the earlier one in its map. Parts the later definition leaves null
        // stay from the earlier one. A null type makes TreeMap.put throw NullPointerException as
        // soon as any part is present.
        String constraintType = constraintDefinition.getConstraintType();
        if (constraintDefinition.getConstraintPropertiesFactory() != null) {
            constraintPropertiesFactories.put(constraintType, constraintDefinition.getConstraintPropertiesFactory());
        }
        if (constraintDefinition.getGqlConstraintTypeDefinition() != null) {
            gqlTypeDefinitions.put(constraintType, constraintDefinition.getGqlConstraintTypeDefinition());
        }
        if (constraintDefinition.getPropertyValidator() != null) {
            propertyValidators.put(constraintType, constraintDefinition.getPropertyValidator());
        }
        if (constraintDefinition.getNodeValidator() != null) {
            nodeValidators.put(constraintType, constraintDefinition.getNodeValidator());
        }
    }
}
