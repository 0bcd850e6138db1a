package com.garnolor.one.metadata.scope;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.Scope;

/**
 * Creates {@link Scope} instance for model (represented by its root node).<br>
 * If you encounter race condition during destroy of child bean in model scope from outside that bean,
 * consider using shared lock to wait until scope has no active bean instances.
 */
public interface ModelScopeFactory
{
	/**
	 * Create model scope instance with given model root node.
	 *
	 * @param modelId
	 * 		the model id (is the value of node root scalar property)
	 * @param beanFactory
	 * 		bean factory to delegate resolving of registered beans
	 * @return model scope associated with given model root node
	 */
	Scope create(String modelId, BeanFactory beanFactory);

	/**
	 * Destroy model scope instance.
	 *
	 * @param modelId
	 * 		the model id (is the value of node root scalar property)
	 */
	void destroy(String modelId);
}
