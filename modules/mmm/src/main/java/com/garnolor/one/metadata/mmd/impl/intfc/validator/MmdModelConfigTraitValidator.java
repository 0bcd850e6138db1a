/*
 * Checks that every trait named on a node or on one of its properties parses as a TraitName and is
 * registered in the trait definition container as a node or property trait respectively. validate
 * hands each node to validateMmdNodeConfig, which checks the node's own traits and then each
 * property's traits, each under a descended errors handle. Both lookups go through toTraitName, so
 * an unparseable name and an unregistered one give the same "Unknown trait." error.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.Map;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(MmdModelConfigTraitValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
@AllArgsConstructor
public class MmdModelConfigTraitValidator implements IMddModelConfigValidator {

    /**
     * Runs after the references check ordered 21 and before the plugin check ordered 41.
     */
    static final int ORDER = 31;

    @Nonnull
    private final TraitDefinitionContainer traitDefinitionContainer;

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        final Map<String, MmdNodeConfig> nodes = modelConfig.getNodes();
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        nodes.forEach((nodeName, config) -> validateMmdNodeConfig(nodeName, config, errors.descend("Node", nodeName)));

    }

    private void validateMmdNodeConfig(String nodeName, MmdNodeConfig config, ValidationErrors errors) {
        if (config.getTraits() == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Traits must not be null.");
        } else {
            // Node traits are checked first; the property checks below run even when the node's
            // trait list is null.
            config.getTraits().forEach(trait -> validateNodeTraits(nodeName, trait, errors.descend("Trait", trait.getTraitName())));
        }

        // A node with no properties stops here, after its own traits were checked.
        if (config.getProperties() == null || config.getProperties().isEmpty()) {
            return;
        }
        config.getProperties().forEach((propertyName, propertyConfig) -> validateMmdPropertyConfig(nodeName, propertyConfig, errors.descend("Property", propertyName)));
    }

    private void validateMmdPropertyConfig(String nodeName, MmdPropertyConfig propertyConfig, ValidationErrors errors) {
        if (propertyConfig.getTraits() == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Traits must not be null.");
        } else {
            propertyConfig.getTraits().forEach(trait -> validatePropertyTraits(nodeName, trait, errors.descend("Trait", trait.getTraitName())));
        }
    }

    private void validatePropertyTraits(String nodeName, MmdTraitConfig trait, ValidationErrors errors) {
        // A name that cannot be parsed is reported as an unknown trait.
        final TraitName traitName = toTraitName(trait.getTraitName());
        // Only the property-trait set is consulted, so a name registered solely as a node trait is
        // unknown here.
        if (traitName == null || !traitDefinitionContainer.containsPropertyTrait(traitName)) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Unknown trait.");
        }
    }

    private void validateNodeTraits(String nodeName, MmdTraitConfig trait, ValidationErrors errors) {
        final TraitName traitName = toTraitName(trait.getTraitName());
        // Same rule as for properties, but against the node-trait set.
        if (traitName == null || !traitDefinitionContainer.containsNodeTrait(traitName)) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Unknown trait.");
        }
    }

    /**
     * Turns the IllegalArgumentException from valueOf into null so both callers report such names
     * as unknown; other exceptions still propagate.
     */
    private static TraitName toTraitName(String name) {
        try {
            return TraitName.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

}
