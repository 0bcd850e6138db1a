package com.garnolor.one.metadata.scope;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.Scope;
import org.springframework.core.Ordered;

/**
 * Registers the {@link Scope} to {@linkplain ConfigurableListableBeanFactory#registerScope(String, Scope) bean factory}
 * during its creation. Registration happens after user defined post processors are invoked.
 */
@RequiredArgsConstructor
public class ModelScopeRegisteringBeanFactoryPostProcessor
		implements BeanFactoryPostProcessor, Ordered, DisposableBean
{
	/**
	 * Builds the scope on post-processing and drops it again when this bean is destroyed, both
	 * keyed by scopeName.
	 */
	private final ModelScopeFactory scopeFactory;
	private final String scopeName;

	/**
	 * The scope is created under scopeName but always registered as ModelScope.MODEL.
	 */
	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory)
	{
		Scope scope = scopeFactory.create(scopeName, beanFactory);
		beanFactory.registerScope(ModelScope.MODEL, scope);
	}

	/**
	 * Return {@link Ordered#LOWEST_PRECEDENCE}.
	 */
	@Override
	public int getOrder()
	{
		// Lowest precedence runs this after the other ordered post processors, so a MODEL scope
		// those processors register is replaced by this one.
		return Ordered.LOWEST_PRECEDENCE;
	}

	@Override
	public void destroy() throws Exception
	{
		// Releases the scope created in postProcessBeanFactory, using the same scopeName key.
		scopeFactory.destroy(scopeName);
	}

}
