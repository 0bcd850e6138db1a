/*
 * Connects every CompoundConstraintRegistrar bean to three separate registries: GraphQL constraint
 * types, constraint properties factories and validators. Each register method first calls
 * initRegistry, then copies the matching map from the shared CompoundConstraintRegistryImpl into
 * the registry it is given. Whichever register method runs first fills the shared registry. Later
 * calls reuse the filled maps, so the three methods may be called in any order.
 */
package com.garnolor.one.metadata.constraints;

import com.garnolor.one.metadata.graphql.spi.CompoundConstraintRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLConstraintTypeRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLConstraintTypeRegistry;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactoryRegistry;
import com.garnolor.one.metadata.md.intfc.validations.ValidatorRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ValidatorRegistry;

import lombok.AllArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;

@AllArgsConstructor
public class CompoundConstraintRegistrars implements GQLConstraintTypeRegistrar, ConstraintPropertiesFactoryRegistrar, ValidatorRegistrar {

    /**
     * Read only in initRegistry, where forEach visits each registrar bean the provider can supply.
     */
    private final ObjectProvider<CompoundConstraintRegistrar> registrars;
    private final CompoundConstraintRegistryImpl compoundConstraintRegistry;

    @Override
    public void registerGQLConstraintTypeDefinition(GQLConstraintTypeRegistry registry) {
        initRegistry();
        compoundConstraintRegistry.getGqlTypeDefinitions().forEach(registry::registerConstraintTypeDefinition);
    }

    @Override
    public void registerConstraintPropertiesFactory(ConstraintPropertiesFactoryRegistry registry) {
        initRegistry();
        compoundConstraintRegistry.getConstraintPropertiesFactories().forEach(registry::registerConstraintPropertiesFactory);
    }

    @Override
    public void registerValidator(ValidatorRegistry validatorRegistry) {
        initRegistry();
        // Property validators are registered before node validators. Both maps are keyed by
        // constraint type, so a constraint that has both kinds appears once in each call sequence.
        compoundConstraintRegistry.getPropertyValidators().forEach(validatorRegistry::registerPropertyValidator);
        compoundConstraintRegistry.getNodeValidators().forEach(validatorRegistry::registerNodeValidator);
    }

    private void initRegistry() {
        // The flag lives on the registry instance, so registrars run once per registry rather than
        // once per register method.
        if (!compoundConstraintRegistry.isInitialized()) {
            registrars.forEach(gsr -> gsr.registerConstraint(compoundConstraintRegistry));
            compoundConstraintRegistry.setInitialized();
        }
    }
}
