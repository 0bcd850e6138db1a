/*
 * Throws PluginNotConfiguredException naming the plugin on every proxied call, including equals,
 * hashCode and toString, so the configuration error appears only when the configuration is
 * actually used.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.one.metadata.plugin.config.exception.PluginNotConfiguredException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class InvalidConfigInvocationHandler implements InvocationHandler {
	private final String pluginId;

	@Override
	public Object invoke(Object o, Method method, Object[] objects) {
		throw new PluginNotConfiguredException(pluginId);
	}
}
