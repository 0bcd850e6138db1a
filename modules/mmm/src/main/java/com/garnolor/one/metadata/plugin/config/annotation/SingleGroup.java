/*
 * Runtime type-level marker annotation with no attributes, detectable on a class by reflection.
 */
package com.garnolor.one.metadata.plugin.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SingleGroup {
}
