/*
 * Checks each property's value provider setting against the factory registry: the type must be
 * set, unrestricted, free of a leading underscore and registered; the factory kind must suit the
 * property type; extra properties must be accepted by the factory's properties factory; and a
 * given name must be non-empty without a leading underscore. validate walks nodes and properties,
 * descending the errors handle by node, property and "ValueProvider", then checks the registry's
 * implicit reference factory once. Checks report and continue, except that a failed type check
 * skips the three factory-dependent checks.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdValueProviderConfig;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.valueprovider.ReferenceValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ValueProviderFactoryRegistry;

import java.util.Map;
import java.util.function.Function;

import lombok.AllArgsConstructor;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(MmdModelConfigValueProviderValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
@AllArgsConstructor
public class MmdModelConfigValueProviderValidator implements IMddModelConfigValidator {

    /**
     * The highest order here, so this check runs after the plugin check ordered 41.
     */
    static final int ORDER = 51;

    private final ValueProviderFactoryRegistry valueProviderFactoryRegistry;

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        final Map<String, MmdNodeConfig> nodes = modelConfig.getNodes();
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        nodes.forEach((nodeName, config) -> validateMmdNodeConfig(nodeName, config, errors.descend("Node", nodeName)));
        // Runs once per model after the node walk, and only when nodes exist because of the early
        // return above.
        validateImplicitValueProviderFactory(errors);
    }

    private void validateImplicitValueProviderFactory(ValidationErrors errors) {
        final ValueProviderFactory<?> implicitReferenceValueProviderFactory = valueProviderFactoryRegistry.getImplicitReferenceValueProviderFactory();
        // A null implicit factory is accepted; otherwise its name must be listed among the
        // registry's restricted names.
        if (implicitReferenceValueProviderFactory != null &&
                !valueProviderFactoryRegistry.getRestrictedNames().contains(implicitReferenceValueProviderFactory.getName())) {
            errors.reportError("The implicit reference value provider factory name is not among the restricted named.");
        }
    }

    private void validateMmdNodeConfig(String nodeName, MmdNodeConfig config, ValidationErrors errors) {
        if (config.getProperties() == null || config.getProperties().isEmpty()) {
            return;
        }
        config.getProperties().forEach((propertyName, propertyConfig) ->
                validateMmdPropertyConfig(nodeName, propertyConfig, errors.descend("Property", propertyName).descend("ValueProvider")));
    }

    private void validateMmdPropertyConfig(String nodeName, MmdPropertyConfig propertyConfig, ValidationErrors errors) {
        final MmdValueProviderConfig valueProviderConfig = propertyConfig.getValueProvider();
        // Properties without a value provider are not checked at all.
        if (valueProviderConfig == null) {
            return;
        }
        final String type = valueProviderConfig.getType();
        if (type == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Type is null.");
        } else {
            // A leading underscore counts as restricted even when the name is absent from the
            // restricted names: "_custom" is reported here and never reaches the registry lookup.
            if (valueProviderFactoryRegistry.getRestrictedNames().contains(type) || type.startsWith("_")) {
                errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Type %s is restricted", type);
            } else if (!valueProviderFactoryRegistry.containsValueProviderFactory(type)) {
                errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Value provider factory with name %s does not exist", type);
            } else {
                // Only reached for a registered, unrestricted type, so the factory lookup has a
                // factory to return.
                final ValueProviderFactory<?> valueProviderFactory = valueProviderFactoryRegistry.getValueProviderFactory(type);
                validateValueProviderFactoryPropertyType(nodeName, propertyConfig, valueProviderFactory, errors);
                validateValueProviderConfigProperties(nodeName, valueProviderConfig, valueProviderFactory, errors);
                validateValueProviderName(nodeName, valueProviderConfig, errors);
            }
        }
    }

    private void validateValueProviderFactoryPropertyType(String nodeName, MmdPropertyConfig propertyConfig, ValueProviderFactory<?> valueProviderFactory, ValidationErrors errors) {
        // A property without a type cannot be matched against the factory kind.
        if (propertyConfig.getType() == null) {
            return;
        }
        if (valueProviderFactory instanceof ReferenceValueProviderFactory) {
            if (!propertyConfig.getType().isReference()) {
                errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Wrong type: reference on a non-reference field.");
            }
        } else if (valueProviderFactory instanceof ScalarValueProviderFactory) {
            // A property counts as scalar when its type has a non-null inner type; factories that
            // are neither reference nor scalar pass without a check.
            if (propertyConfig.getType().getType() == null) {
                errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Wrong type: scalar on a non-scalar field.");
            }
        }
    }

    private void validateValueProviderConfigProperties(String nodeName, MmdValueProviderConfig valueProviderConfig, ValueProviderFactory<?> valueProviderFactory, ValidationErrors errors) {
        final Function<Map<String, Object>, ValueProviderFactory.ValueProviderProperties> propertiesFactory = valueProviderFactory.getPropertiesFactory();
        // Extra properties need a properties factory to read them; with no extra properties and no
        // factory nothing is reported.
        if (!valueProviderConfig.getValueProviderProperties().isEmpty() && propertiesFactory == null) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "There are extra properties but the value provider factory does not have any properties factory.");
        } else if (propertiesFactory != null) {
            try {
                // The built properties object is discarded; the call only checks that the factory
                // accepts the map, and any exception's message becomes the error.
                propertiesFactory.apply(valueProviderConfig.getValueProviderProperties());
            } catch (Exception e) {
                errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "Cannot create value provider properties: %s", e.getMessage());
            }
        }
    }

    private void validateValueProviderName(String nodeName, MmdValueProviderConfig valueProviderConfig, ValidationErrors errors) {
        final String name = valueProviderConfig.getName();
        // A null name passes; an empty name or one like "_main" is rejected.
        if (name != null && (name.isEmpty() || name.startsWith("_"))) {
            errors.reportError(new ValidationErrors.ModelConfigPath(nodeName), "The value provider name " + name + " is not allowed.");
        }
    }

}
