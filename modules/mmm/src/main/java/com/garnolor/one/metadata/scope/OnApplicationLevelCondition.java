/*
 * Spring condition behind ConditionalOnApplicationLevel. It reads the annotation's atLeast and
 * atMost bounds and matches when the level held by the CoreApplicationLevelHolder bean falls in
 * that range.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class OnApplicationLevelCondition implements Condition
{
	@Override
	public boolean matches(@Nonnull ConditionContext context, @Nonnull AnnotatedTypeMetadata metadata)
	{
		var attributes = metadata.getAnnotationAttributes(ConditionalOnApplicationLevel.class.getName());

		// When the element has no such annotation or the context has no bean factory, nothing
		// limits registration, so the condition passes.
		if (attributes == null || context.getBeanFactory() == null)
		{
			return true;
		}

		var current = getCurrentCoreApplicationLevel(context.getBeanFactory());

		var atLeast = (CoreApplicationLevel) attributes.get("atLeast");
		var atMost = (CoreApplicationLevel) attributes.get("atMost");

		return current.inRange(atLeast, atMost);
	}

	public CoreApplicationLevel getCurrentCoreApplicationLevel(ConfigurableListableBeanFactory beanFactory)
	{
		// Looks up the holder bean from the factory, so the holder must be obtainable there before
		// conditions are evaluated.
		var currentLevelHolder = beanFactory.getBean(CoreApplicationLevelHolder.class);
		var current = currentLevelHolder.getCurrentLevel();
		// An unset level makes the evaluation fail rather than match or skip.
		if (current == null)
		{
			throw new IllegalStateException(
					"No " + CoreApplicationLevel.class.getSimpleName() + " was set. Conditional failed to evaluate.");
		}
		return current;
	}
}
