/*
 * Checks the constraint configs on every node and on every property of each node. Each constraint
 * type must have a registered validator of the matching kind, node or property. Logical ids must
 * be unique within one constraints list, and extra constraint properties must be buildable by the
 * type's properties factory. Types or ids reserved for implicit constraints are rejected. Node
 * constraints must map fields onto existing properties and cover the factory's required fields,
 * while property constraints may not have a mapping at all. Errors are nested in Node, Property,
 * Constraint and Mapping scopes.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.config.constraints.ConstraintDefinitionFactory;
import com.garnolor.one.metadata.impl.core.validations.ValidatorContainer;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;
import com.garnolor.one.metadata.mmd.config.MmdConstraintConfig;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import lombok.RequiredArgsConstructor;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@Order(MmdModelConfigConstraintValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
public class MmdModelConfigConstraintValidator implements IMddModelConfigValidator {

    /**
     * Ranks after the computed-content check, whose order value is 26.
     */
    static final int ORDER = 31;

    /**
     * Asked separately for node-level and property-level validators, so a type registered for only
     * one kind fails at the other.
     */
    @Nonnull
    private final ValidatorContainer validatorContainer;

    @Nonnull
    private final ConstraintDefinitionFactory constraintDefinitionFactory;

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        Map<String, MmdNodeConfig> nodes = modelConfig.getNodes();
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        // Each node gets its own "Node" scope, keyed by its name.
        nodes.forEach((nodeName, config) -> validateMmdNodeConfig(nodeName, config, errors.descend("Node", nodeName)));
    }

    private void validateMmdNodeConfig(String nodeName, MmdNodeConfig config, ValidationErrors errors) {

        // A null constraints list is an error, while an empty list passes silently.
        if (config.getConstraints() == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Constraints must not be null.");
        } else {
            // The id set covers one list only: a node's constraints and each property's
            // constraints get separate sets, so the same id on a node and a property is not
            // flagged.
            Set<String> ids = new HashSet<>();
            config.getConstraints().forEach(constraint -> validateNodeConstraint(nodeName, config, constraint, ids, errors.descend("Constraint", constraint.getLogicalId())));
        }

        // Properties are still checked when the node's own constraints list was null.
        if (config.getProperties() != null && !config.getProperties().isEmpty()) {
            config.getProperties().forEach((propertyName, propertyConfig) ->
                    validateMmdPropertyConfig(nodeName, propertyConfig, errors.descend("Property", propertyName)));
        }
    }

    private void validateMmdPropertyConfig(String nodeName, MmdPropertyConfig propertyConfig, ValidationErrors errors) {

        // The same null rule applies at property level, with a fresh id set for each property.
        if (propertyConfig.getConstraints() == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Constraints must not be null.");
        } else {
            Set<String> ids = new HashSet<>();
            propertyConfig.getConstraints().forEach(constraint -> validatePropertyConstraint(nodeName, constraint, ids, errors.descend("Constraint", constraint.getLogicalId())));
        }

    }

    private void validatePropertyConstraint(String nodeName, MmdConstraintConfig constraint, Set<String> ids, ValidationErrors errors) {
        // Unlike at node level, a missing validator does not stop processing here, so one
        // constraint can also collect id, properties and mapping errors.
        if (!validatorContainer.containsPropertyValidatorForConstraint(constraint.getType())) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Validator of this type does not exist.");
        }
        ConstraintPropertiesFactory<IMmdConstraintDefinitionProperties> constraintPropertiesFactory = constraintDefinitionFactory.getPropertiesFactoryFor(constraint.getType());
        validateConstraint(nodeName, constraint, constraintPropertiesFactory, ids, errors);
        // Only a null mapping is allowed, so even an empty mapping map is reported.
        if (constraint.getMapping() != null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Validator of this type cannot have a mapping as it is defined on property level.");
        }
    }

    private void validateNodeConstraint(String nodeName, MmdNodeConfig config, MmdConstraintConfig constraint, Set<String> ids, ValidationErrors errors) {
        if (!validatorContainer.containsNodeValidatorForConstraint(constraint.getType())) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Validator of this type does not exist.");
            // Returning here skips validateConstraint, so this constraint's id is never added to
            // the set and cannot clash with later ids.
            return;
        }
        ConstraintPropertiesFactory<IMmdConstraintDefinitionProperties> constraintPropertiesFactory = constraintDefinitionFactory.getPropertiesFactoryFor(constraint.getType());
        validateConstraint(nodeName, constraint, constraintPropertiesFactory, ids, errors);
        // Without a factory there are no required fields, so only the mapping targets are checked.
        Set<String> requiredFields = constraintPropertiesFactory == null ? Collections.emptySet() : constraintPropertiesFactory.getRequiredFieldMappings();
        validateMapping(nodeName, config, constraint, requiredFields, errors.descend("Mapping"));
    }

    /**
     * The mapping runs from constraint field to node property. Every target must be a property of
     * the node, and every required field must be either mapped or present as a property of the
     * same name. Example: required {from, to}, mapping {from: start}, properties {start, to} gives
     * no errors; dropping property "to" gives "Does not have a mapped field to".
     */
    private void validateMapping(String nodeName, MmdNodeConfig nodeConfig, MmdConstraintConfig constraint, Set<String> requiredFields, ValidationErrors errors) {
        Map<String, String> mapping = constraint.getMapping() == null ? Collections.emptyMap() : constraint.getMapping();
        Map<String, ?> properties = nodeConfig.getProperties() == null ? Collections.emptyMap() : nodeConfig.getProperties();
        mapping.entrySet().stream()
                .filter(field2property -> !properties.containsKey(field2property.getValue()))
                .forEach(field2property -> errors.reportError(
                        new ValidationErrors.ModelConfigPath(nodeName),
                        "Does not have a correctly mapped field %s: %s", field2property.getKey(), field2property.getValue()));

        // A required field that is mapped to a missing property is reported once, by the first
        // pass only, because this filter drops every mapped field.
        requiredFields.stream()
                .filter(field -> !mapping.containsKey(field))
                .filter(field -> !properties.containsKey(field))
                .forEach(field -> errors.reportError(
                        new ValidationErrors.ModelConfigPath(nodeName),
                        "Does not have a mapped field %s", field));
    }

    private void validateConstraint(String nodeName, MmdConstraintConfig constraint, ConstraintPropertiesFactory<IMmdConstraintDefinitionProperties> constraintPropertiesFactory, Set<String> ids, ValidationErrors errors) {
        // Set.add returns false for a repeat, so the first occurrence passes and each later
        // duplicate is reported; a HashSet also accepts null, so two null ids count as duplicates.
        if (!ids.add(constraint.getLogicalId())) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Non-unique id.");
        }
        // There are three cases: extra properties without a factory is an error; with a factory, a
        // trial build is attempted and any exception message is reported; with neither, nothing is
        // checked.
        if (!constraint.getConstraintProperties().isEmpty() && constraintPropertiesFactory == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "There are extra properties but no ConstraintPropertiesFactory found");
        } else if (constraintPropertiesFactory != null) {
            try {
                constraintPropertiesFactory.createProperties(constraint.getLogicalId(), constraint.getType(), constraint.getConstraintProperties());
            } catch (Exception e) {
                errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Cannot create constraint properties: %s", e.getMessage());
            }
        }

        // Both the constraint's id and its type are compared against every implicit constraint
        // type, and a match on either one is enough to report.
        boolean implicitConstraintUsedInModelConfig = constraintDefinitionFactory.getAllImplicitConstraintTypes().stream()
                .anyMatch(constraintType -> constraintType.equals(constraint.getId()) ||
                        constraintType.equals(constraint.getType())
                );
        if (implicitConstraintUsedInModelConfig) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName),
                    "Used explicit constraint type or id which is reserved only for implicit constraints");
        }
    }

}
