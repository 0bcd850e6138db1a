/*
 * Builds value providers using the registry, which only answers after startup initialization. With
 * a config, it looks up the factory by the configured type, checks that the factory fits the node
 * and property, and converts the raw properties map. It then names and creates the provider.
 * Without a config, reference properties get the registry's implicit reference provider and all
 * other properties get null. Default-value providers always come from the factory registered as
 * "defaultValue".
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.mmd.config.MmdValueProviderConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
public class ValueProviderFromConfigFactoryImpl implements ValueProviderFromConfigFactory {

    private final ValueProviderFactoryRegistry valueProviderFactoryRegistry;

    @Override
    public ValueProviderFactory.ValueProvider createValueProvider(MmdValueProviderConfig valueProviderConfig, IMmdNode node, IMmdProperty property) {
        if (valueProviderConfig != null) {
            return createValueProviderFromConfig(node, property, valueProviderConfig);
        } else {
            return createImplicitProvider(property);
        }
    }

    @Override
    public ValueProviderFactory.ValueProvider createDefaultValueProvider(IMmdNode node, IMmdProperty property) {
        // The lookup is by the fixed name "defaultValue". The fixed name string and null
        // properties below are what that factory receives.
        ValueProviderFactory valueProviderFactory = valueProviderFactoryRegistry.getValueProviderFactory("defaultValue");
        return valueProviderFactory.createValueProvider(node, property, "name-is-overriden-anyway", null);
    }

    private ValueProviderFactory.ValueProvider createValueProviderFromConfig(IMmdNode node, IMmdProperty property,
                                                                             MmdValueProviderConfig valueProviderConfig) {
        ValueProviderFactory<?> valueProviderFactory = valueProviderFactoryRegistry.getValueProviderFactory(valueProviderConfig.getType());
        // Rejects configs that point a factory at a node or property it declares unsuitable,
        // failing fast with the type and property name.
        if (!valueProviderFactory.isApplicableFor(node, property)) {
            throw new IllegalStateException("The value provider " + valueProviderConfig.getType() + " is not applicable for property "
                + property.getName());
        }
        Function<Map<String, Object>, ValueProviderFactory.ValueProviderProperties> propertiesFactory = valueProviderFactory.getPropertiesFactory();
        ValueProviderFactory.ValueProviderProperties properties = null;
        // A factory without a properties factory accepts only an empty properties map. Any
        // configured entries are then an error rather than being ignored.
        if (propertiesFactory == null && !valueProviderConfig.getValueProviderProperties().isEmpty()) {
            throw new IllegalStateException("The value provider " + valueProviderConfig.getType() + " does not want any "
                + "properties at property " + property.getName());
        }
        if (propertiesFactory != null) {
            // Only factories that supply a converter get properties; otherwise properties stays
            // null.
            properties = propertiesFactory.apply(valueProviderConfig.getValueProviderProperties());
        }
        // An explicit config name wins; with no name and type "sameParent", the provider is named
        // "sameParent".
        String name = Optional.ofNullable(valueProviderConfig.getName()).orElse(valueProviderFactory.getName());
        return valueProviderFactory.createValueProvider(node, property, name, properties);
    }

    private boolean isReference(IMmdProperty property) {
        // Both checks are needed because asObject is only reached for object types, and only
        // references get implicit providers.
        return property.getType().isObject() && property.getType().asObject().isReference();
    }

    private ValueProviderFactory.ValueProvider createImplicitProvider(IMmdProperty property) {
        // Non-reference properties without config get no provider at all, so callers must handle
        // null.
        if (!isReference(property)) {
            return null;
        }
        var implicitReferenceValueProviderFactory = valueProviderFactoryRegistry.getImplicitReferenceValueProviderFactory();
        // A null factory from the registry also yields null instead of an error.
        if (implicitReferenceValueProviderFactory == null) {
            return null;
        }
        return implicitReferenceValueProviderFactory.createValueProvider(property);
    }
}
