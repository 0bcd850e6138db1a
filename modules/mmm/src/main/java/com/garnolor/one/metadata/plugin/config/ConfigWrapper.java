/*
 * Binds one configuration group of a plugin to a configuration interface. On construction, each
 * non-default interface method becomes a ConfigProperty whose handler type is chosen from
 * ConfigPropertyTypeRegistry by the method's return type. After that, each property's type
 * registers its mappings by name. The proxy invocation handler later reads values through
 * getProperty on each call. Raw properties that no ConfigProperty claims by alias produce only a
 * warning.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.exception.IllegalReturnTypeException;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationException;
import com.garnolor.one.metadata.plugin.config.type.ConfigPropertyType;
import com.garnolor.one.metadata.plugin.config.type.ConfigPropertyTypeRegistry;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class ConfigWrapper {

	private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ConfigWrapper.class);

	private final IMmdPluginConfiguration configuration;
	private final Class<?> configClass;
	/**
	 * Keyed by Method, where equality compares declaring class, name and parameter types.
	 */
	private final Map<Method, ConfigProperty> properties;
	private final Map<String, IMmdMapping> mappings;

	public ConfigWrapper(IMmdModel model, IMmdPluginConfiguration configuration, Class<?> configClass)
			throws PluginConfigurationException {
		this.mappings = new HashMap<>();
		this.properties = new HashMap<>();
		this.configuration = configuration;
		this.configClass = configClass;
		// Properties must exist before createMappings runs, because mappings are built by
		// iterating over them.
		createProperties(model);
		createMappings();
	}

	private void createMappings() {
		for (var property : properties.values()) {
			property.getPropertyType().createMapping(mappings, property, configuration);
		}
	}

	private void createProperties(IMmdModel model) throws PluginConfigurationException {
		for (Method method : configClass.getMethods()) {
			// Default methods get no property, so getProperty returns empty for them and the
			// invocation handler uses its inherited handling instead.
			if (!method.isDefault()) {
				ConfigProperty property = createProperty(method, model);
				properties.put(method, property);
			}
		}
		checkForUnusedProperties(configuration.getProperties(), properties);
	}

	private void checkForUnusedProperties(Map<String, String> properties, Map<Method, ConfigProperty> usedProperties) {
		Set<String> unused = new HashSet<>(properties.keySet());
		// Example: raw keys {a, b, c} with property aliases {a, b} leave {c}, which is logged as
		// unused rather than treated as an error.
		unused.removeAll(usedProperties.values().stream().map(ConfigProperty::getAlias).collect(Collectors.toSet()));
		if (!unused.isEmpty()) {
			log.messageId("unusedConfigPropertiesDetected").param("configClass", configClass).param("properties", unused).warn();
		}
	}

	private ConfigProperty createProperty(Method method, IMmdModel model) throws PluginConfigurationException {
		var configPropertyType = getType(method);
		return configPropertyType.createProperty(method, configuration.getProperties(), model);
	}

	private ConfigPropertyType getType(Method method) throws PluginConfigurationException {
		var configPropertyType = ConfigPropertyTypeRegistry.findByReturnType(method.getReturnType());
		if (configPropertyType != null) {
			return configPropertyType;
		}
		// Any return type the registry cannot handle aborts the whole wrapper, and the exception
		// lists the supported types.
		throw new IllegalReturnTypeException(method, configClass, ConfigPropertyTypeRegistry.getSupportedTypes());
	}

	public Collection<ConfigProperty> getProperties() {
		return properties.values();
	}

	public Optional<ConfigProperty> getProperty(Method method) {
		return Optional.ofNullable(properties.get(method));
	}

	public IMmdMapping getMapping(String propertyName) {
		return mappings.get(propertyName);
	}

}
