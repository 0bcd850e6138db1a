/*
 * Base for property types that turn a config getter and a string map into a ConfigProperty.
 * createProperty derives the name from the method and takes the alias from @Alias, falling back to
 * the name. It looks the raw string up by alias and passes it to parse, which rejects a missing
 * value and wraps any subclass parseInternal failure. getValue returns the stored value unchanged,
 * and the mapping and proxy hooks do nothing by default. The protected createMapping(node, ...)
 * helps subclasses build node mappings.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdMapping;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.BeanUtils;
import com.garnolor.one.metadata.plugin.config.ConfigProperty;
import com.garnolor.one.metadata.plugin.config.ConfigWrapper;
import com.garnolor.one.metadata.plugin.config.annotation.Alias;
import com.garnolor.one.metadata.plugin.config.annotation.Shape;
import com.garnolor.one.metadata.plugin.config.exception.CannotParseValueException;
import com.garnolor.one.metadata.plugin.config.exception.IllegalMethodNameException;
import com.garnolor.one.metadata.plugin.config.exception.MissingConfigurationPropertyException;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationException;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public abstract class BaseConfigPropertyType<T> implements ConfigPropertyType {

    /**
     * Return types this handler serves; ConfigPropertyTypeRegistry keys the handler under each
     * one.
     */
    protected final Class<?>[] supportedTypes;

    protected BaseConfigPropertyType(Class<?>... supportedTypes) {
        this.supportedTypes = supportedTypes;
    }

    protected T parse(String value, String alias, IMmdModel model) throws PluginConfigurationException {
        // A null value, as when the alias key is absent from the map, raises
        // MissingConfigurationPropertyException before parseInternal runs.
        if (value == null) {
            throw new MissingConfigurationPropertyException(alias, getTypeDescription());
        }
        try {
            return parseInternal(value, model);
        } catch (Exception e) {
            throw new CannotParseValueException(alias, value, getTypeDescription(), e);
        }
    }

    protected abstract String getTypeDescription();

    protected abstract T parseInternal(String value, IMmdModel model);

    @Override
    public Object getValue(ConfigProperty property, ConfigWrapper configWrapper) {
        return property.getValue();
    }

    @Override
    public ConfigProperty createProperty(Method method, Map<String, String> properties, IMmdModel model) throws PluginConfigurationException {
        String name = getPropertyName(method);
        String alias = getPropertyAlias(method);
        // The key read is the @Alias value when present, otherwise the resolved property name.
        String propertyValue = properties.get(alias);
        T value = parse(propertyValue, alias, model);
        return new ConfigProperty(name, alias, value, getShape(method), this);
    }

    @Override
    public void createMapping(Map<String, IMmdMapping> mappings, ConfigProperty property, IMmdPluginConfiguration configuration) {
        // do nothing
    }

    @Override
    public void registerProxyFactory(ProxyRegistry registry, ConfigWrapper configWrapper, ConfigProperty property) {
        // do nothing
    }

    private Class<?> getShape(Method method) {
        Shape shapeAnnotation = method.getAnnotation(Shape.class);
        if (shapeAnnotation != null) return shapeAnnotation.value();
        return null;
    }

    private String getPropertyAlias(Method method) throws PluginConfigurationException {
        Alias nameAnnotation = method.getAnnotation(Alias.class);
        if (nameAnnotation != null) return nameAnnotation.value();
        return getPropertyName(method);
    }

    protected String getPropertyName(Method method) throws PluginConfigurationException {
        String propertyName = BeanUtils.resolvePropertyName(method);
        // A null name from BeanUtils.resolvePropertyName fails with IllegalMethodNameException,
        // whose message lists the supported getter prefixes.
        if (propertyName == null) {
            throw new IllegalMethodNameException(method.getName());
        }
        return propertyName;
    }

    protected IMmdMapping createMapping(IMmdNode node, String mappingName, IMmdPluginConfiguration configuration) {
        // An unknown mapping name yields an empty field map, not an error.
        Map<String, String> mapping = configuration.getMappings().getOrDefault(mappingName, Collections.emptyMap());
        Map<String, IMmdProperty> fieldMappings = getFieldMappings(node, mapping);
        return new MmdMapping(node, fieldMappings);
    }

    private Map<String, IMmdProperty> getFieldMappings(IMmdNode node, Map<String, String> mapping) {
        Map<String, IMmdProperty> map = new HashMap<>();
        // Each key maps to the node property named by its value. For example, {"id" -> "code"}
        // gives "id" -> node.getRequiredProperty("code").
        mapping.forEach((from, to) -> map.put(from, node.getRequiredProperty(to)));
        return map;
    }

}
