package com.garnolor.one.metadata.plugin.config;

import com.garnolor.one.metadata.plugin.config.type.ConfigPropertyType;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * One parsed property of a plugin configuration: its name, the key it was read under (alias), the
 * parsed value, the shape it is exposed as and the type that parsed it.
 */
@Getter
@RequiredArgsConstructor
public class ConfigProperty {

    /**
     * Name of the property in the configuration interface.
     */
    private final String name;
    private final String alias;
    /**
     * The parsed value. What callers receive comes from getValue(ConfigWrapper), which may differ.
     */
    private final Object value;
    private final Class<?> shape;
    private final ConfigPropertyType propertyType;

    /**
     * The value as the configuration interface returns it; its type decides (a plain value, or a
     * proxy over mapped nodes).
     */
    public Object getValue(ConfigWrapper configWrapper) {
        return propertyType.getValue(this, configWrapper);
    }

    /**
     * Registration is delegated to the property type, passing the wrapper and this property.
     */
    public void registerProxyFactory(ProxyRegistry registry, ConfigWrapper configWrapper) {
        propertyType.registerProxyFactory(registry, configWrapper, this);
    }
}
