/*
 * Builds JDK dynamic proxies that implement a plugin's configuration interface for one
 * configuration group of that plugin in a model. Both group builders read the plugin's group map
 * from the model and turn any PluginConfigurationException into PluginConfigurationFailedException
 * carrying the plugin id and group. createSingleGroup also requires exactly one group and looks it
 * up under the name "default". createInvalidConfig instead returns a proxy that also implements
 * InvalidConfig and throws on use.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginConfiguration;
import com.garnolor.one.metadata.plugin.config.exception.GroupNotFoundException;
import com.garnolor.one.metadata.plugin.config.exception.MissingConfigurationException;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationException;
import com.garnolor.one.metadata.plugin.config.exception.PluginConfigurationFailedException;
import com.garnolor.one.metadata.plugin.config.exception.SingleGroupExpectedException;

import java.lang.reflect.Proxy;
import java.util.Map;

import lombok.experimental.UtilityClass;

/**
 * This class creates proxy for a configuration class.
 * Every call to its method is then propagated to {@link ConfigWrapper} instance.
 */
@UtilityClass
public class ConfigProxy {

	public static <T> T createSingleGroup(Class<T> clazz, IMmdModel model, String pluginId) {
		// The name is fixed, so a single group stored under any other key passes validation and
		// then fails with GroupNotFoundException.
		final String group = "default";
		try {
			var configurations = getConfiguration(model, pluginId);
			validateSingleGroup(configurations);
			return create(clazz, model, group, configurations);
		}
		catch (PluginConfigurationException e) {
			throw new PluginConfigurationFailedException(pluginId, group, e);
		}
	}

	public static <T> T createInvalidConfig(Class<T> clazz, String pluginId) {
		// Adding InvalidConfig lets InvalidConfig.isInvalid recognise this proxy with an
		// instanceof check, without calling any of its methods, since those throw.
		Class<?>[] interfaces = new Class<?>[] { clazz, InvalidConfig.class };
		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), interfaces, new InvalidConfigInvocationHandler(pluginId));
	}

	public static <T> T createGroup(Class<T> clazz, IMmdModel model, String pluginId, String group) {
		try {
			var configurations = getConfiguration(model, pluginId);
			return create(clazz, model, group, configurations);
		}
		catch (PluginConfigurationException e) {
			throw new PluginConfigurationFailedException(pluginId, group, e);
		}
	}

	private static Map<String, ? extends IMmdPluginConfiguration> getConfiguration(IMmdModel model, String pluginId)
			throws MissingConfigurationException {
		@SuppressWarnings("unchecked")
		IMmdPluginApplication pluginApplication = (IMmdPluginApplication) model.getPlugins()
			.get(pluginId);
		if (pluginApplication == null || pluginApplication.getConfiguration() == null) {
			// A plugin that is absent from the model or has no configuration is reported as a missing
			// configuration, which the public methods wrap into PluginConfigurationFailedException.
			throw new MissingConfigurationException();
		}
		return pluginApplication.getConfiguration();
	}

	private static <T> T create(Class<T> clazz, IMmdModel model, String group,
			Map<String, ? extends IMmdPluginConfiguration> configurations) throws PluginConfigurationException {

		var configuration = configurations.get(group);
		if (configuration == null) {
			throw new GroupNotFoundException(group);
		}

		// Building the wrapper resolves every property up front, so property errors raised by
		// ConfigWrapper surface here, at creation, rather than on first access.
		ConfigWrapper wrapper = new ConfigWrapper(model, configuration, clazz);

		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, new ConfigInvocationHandler(wrapper));
	}

	private static void validateSingleGroup(Map<String, ? extends IMmdPluginConfiguration> configurations)
			throws SingleGroupExpectedException {
		// A map with zero groups fails here too; the exception carries the group names that were
		// found.
		if (configurations.size() != 1) {
			throw new SingleGroupExpectedException(configurations.keySet());
		}
	}

}
