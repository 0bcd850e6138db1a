/*
 * Contract for one kind of plugin configuration property. It covers which getter return types it
 * serves, how a ConfigProperty is built from a method and a raw string map, and how a value is
 * read back through a ConfigWrapper. It also has hooks that add model mappings and register proxy
 * factories.
 */
package com.garnolor.one.metadata.plugin.config.type;

import com.garnolor.one.metadata.md.intfc.transaction.ProxyRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdMapping;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.ConfigProperty;
import com.garnolor.one.metadata.plugin.config.ConfigWrapper;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationException;

import java.lang.reflect.Method;
import java.util.Map;

public interface ConfigPropertyType {

    Class<?>[] getSupportedTypes();

    Object getValue(ConfigProperty property, ConfigWrapper configWrapper);

    ConfigProperty createProperty(Method method, Map<String, String> properties, IMmdModel model) throws PluginConfigurationException;

    void createMapping(Map<String, IMmdMapping> mappings, ConfigProperty property, IMmdPluginConfiguration configuration);

    void registerProxyFactory(ProxyRegistry registry, ConfigWrapper configWrapper, ConfigProperty property);

}
