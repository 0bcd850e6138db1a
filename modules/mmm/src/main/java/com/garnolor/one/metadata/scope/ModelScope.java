package com.garnolor.one.metadata.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.core.annotation.AliasFor;

@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Scope(ModelScope.MODEL)
/**
 * Note that not every plugin extension implementation (SPI) will stay in this scope. To change that, use
 * {@code PluginModelScopeManaged} and register its bean in configuration.
 * <pre>{@code
 * @EventListener
 * public void onPluginsStarting(ApplicationStartingEvent event) {
 * 	event.getSpringApplication()
 * 		.getMainApplicationContext()
 * 		.getBeanFactory()
 * 		.registerScope(INSTANCE_SCOPE, new PluginExtensionScope());
 * }
 * }</pre>
 */
public @interface ModelScope
{
	// Name under which the model scope is registered with the bean factory;
	// ModelScopeRegisteringBeanFactoryPostProcessor registers under this same constant.
	String MODEL = "model";

	// Defaults to class-based proxies, so singletons that hold a model-scoped bean get a proxy
	// that resolves the current instance on each call.
	@AliasFor(annotation = Scope.class)
	ScopedProxyMode proxyMode() default ScopedProxyMode.TARGET_CLASS;
}
