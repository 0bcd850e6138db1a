/*
 * Runtime method annotation naming a class, which BaseConfigPropertyType copies into each
 * ConfigProperty it builds.
 */
package com.garnolor.one.metadata.plugin.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Shape {
    Class<?> value();
}
