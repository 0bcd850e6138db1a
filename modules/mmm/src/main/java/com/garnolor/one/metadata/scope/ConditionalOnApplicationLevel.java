/*
 * Annotation that registers a bean class or factory method only when the current core application
 * level passes the range check against atLeast and atMost.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Conditional(OnApplicationLevelCondition.class)
public @interface ConditionalOnApplicationLevel
{
	CoreApplicationLevel atLeast();

	// Defaults the upper bound to AVAILABLE, so callers usually give only atLeast.
	CoreApplicationLevel atMost() default CoreApplicationLevel.AVAILABLE;
}
