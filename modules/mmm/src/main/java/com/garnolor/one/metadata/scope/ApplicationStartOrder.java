package com.garnolor.one.metadata.scope;

import lombok.experimental.UtilityClass;

/**
 * Defines start order of {@link ApplicationListener}.
 */
@UtilityClass
public class ApplicationStartOrder
{
	/**
	 * Start orders are plain ints compared in ascending order, so lower values run first; keep
	 * INIT_PLUGINS below AFTER_PLUGINS and both below CREATE_SCOPE.
	 */
	public static final int INIT_PLUGINS = 10;
	/**
	 * NB! When registering a listener implementing {@link ApplicationListener<ApplicationStartingEvent>},
	 * please make sure that the start order is lower than {@code CREATE_SCOPE}
	 * in order to override the scopes.
	 * Example usage:
	 * <pre>{@code
	 * @Component
	 * public class ApplicationStartingListener
	 * 		implements ApplicationListener<ApplicationStartingEvent>, Ordered
	 * {
	 * 	@Override
	 * 	public void onApplicationEvent(ApplicationStartingEvent event)
	 *        {
	 *        	ConfigurableBeanFactory beanFactory =
	 * 			event.getSpringApplication().getMainApplicationContext().getBeanFactory();
	 *            beanFactory.registerScope(
	 * 			CoreApplicationScope.APPLICATION,
	 * 			new ApplicationScopeManaged(new PluginExtensionScope()));
	 *        }
	 *
	 * 	@Override
	 * 	public int getOrder()
	 * 	{
	 *        	return ApplicationStartOrder.AFTER_PLUGINS;
	 * 	}
	 * }
	 * }</pre>
	 */
	public static final int AFTER_PLUGINS = 15;
	/**
	 * Listeners that register scope overrides must use a lower order than this value, or the
	 * default scope is created first.
	 */
	public static final int CREATE_SCOPE = 20;
}
