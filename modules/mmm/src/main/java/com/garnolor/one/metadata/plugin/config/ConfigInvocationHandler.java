/*
 * Answers calls on a configuration proxy. A method that ConfigWrapper mapped to a property returns
 * that property's value, read through the wrapper. Any other method falls back to the inherited
 * AbstractMappingProxyInvoker handling.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.AbstractMappingProxyInvoker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ConfigInvocationHandler extends AbstractMappingProxyInvoker<ConfigWrapper> implements InvocationHandler {

	public ConfigInvocationHandler(ConfigWrapper wrapper) {
		super(wrapper);
	}

	@Override
	public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
		var propertyOpt = delegate.getProperty(method);
		if (propertyOpt.isEmpty()) {
			return super.invoke(o, method, objects);
		}
		var property = propertyOpt.get();
		return property.getValue(delegate);
	}
}
