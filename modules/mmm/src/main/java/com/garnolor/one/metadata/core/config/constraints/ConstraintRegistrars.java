/*
 * Builds the constraint and validation registries from every registrar bean that the Spring
 * ObjectProviders supply. Each build method creates a fresh Registry, lets each registrar fill it
 * through the registry interfaces, and then hands the collected maps and list to its result
 * object. The two build methods share no state: property factories and implicit providers go to a
 * ConstraintDefinitionFactory, and validators go to a ValidatorContainer. A later registration for
 * the same constraint type replaces an earlier one.
 */
package com.garnolor.one.metadata.core.config.constraints;

import com.garnolor.one.metadata.impl.core.validations.ValidatorContainer;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactoryRegistry;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintDefinitionsProvider;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintFactoryRegistry;
import com.garnolor.one.metadata.md.intfc.validations.NodeValidator;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidatorRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ValidatorRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.beans.factory.ObjectProvider;

@AllArgsConstructor
public class ConstraintRegistrars {

    /**
     * ObjectProvider.stream yields every matching bean, or nothing if none is defined, so each
     * source may contribute zero registrars.
     */
    private final ObjectProvider<ConstraintPropertiesFactoryRegistrar> constraintPropertiesFactoryRegistrars;

    private final ObjectProvider<ValidatorRegistrar> validatorRegistrars;

    private final ObjectProvider<ImplicitConstraintFactoryRegistrar> implicitConstraintFactoryRegistrars;

    public ConstraintDefinitionFactory registerConstraintDefinitions() {
        // Property factories are registered before implicit providers, all into the same registry
        // instance.
        Registry registry = new Registry();
        constraintPropertiesFactoryRegistrars.stream()
                .forEach(registrar -> registrar.registerConstraintPropertiesFactory(registry));
        implicitConstraintFactoryRegistrars.stream()
                .forEach(registrar -> registrar.registerImplicitConstraint(registry));
        // The registry's own map and list are handed over as they are. The registry is not kept
        // after this call, so the factory becomes their only holder.
        return new ConstraintDefinitionFactory(registry.getFactories(), registry.getImplicitConstraints());
    }

    public ValidatorContainer registerValidators() {
        // A separate registry, so validators never land in the same instance as property
        // factories.
        Registry registry = new Registry();
        validatorRegistrars.stream()
                .forEach(registrar -> registrar.registerValidator(registry));
        return new ValidatorContainer(registry.getPropertyValidators(), registry.getNodeValidators());
    }

    /**
     * Implements all three registry interfaces so one class can serve both build methods. Each
     * instance is filled with only one kind of entry, and the getters stay private to the outer
     * class.
     */
    @Getter(AccessLevel.PRIVATE)
    private static class Registry implements ConstraintPropertiesFactoryRegistry, ValidatorRegistry, ImplicitConstraintFactoryRegistry {

        private final Map<String, ConstraintPropertiesFactory<?>> factories = new HashMap<>();

        private final Map<String, PropertyValidator> propertyValidators = new HashMap<>();

        private final Map<String, NodeValidator> nodeValidators = new HashMap<>();

        private final List<ImplicitConstraintDefinitionsProvider> implicitConstraints = new ArrayList<>();

        @Override
        public void registerConstraintPropertiesFactory(String constraintType, ConstraintPropertiesFactory factory) {
            factories.put(constraintType, factory);
        }

        @Override
        public boolean containsPropertyValidatorForConstraint(String constraintType) {
            return propertyValidators.containsKey(constraintType);
        }

        @Override
        public boolean containsNodeValidatorForConstraint(String constraintType) {
            return nodeValidators.containsKey(constraintType);
        }

        @Override
        public void registerPropertyValidator(String constraintType, PropertyValidator propertyValidator) {
            propertyValidators.put(constraintType, propertyValidator);
        }

        @Override
        public void registerNodeValidator(String constraintType, NodeValidator nodeValidator) {
            nodeValidators.put(constraintType, nodeValidator);
        }

        @Override
        public void registerImplicitConstraint(ImplicitConstraintDefinitionsProvider definition) {
            // A list, so registration order is kept and the same provider can be added twice.
            implicitConstraints.add(definition);
        }
    }

}
