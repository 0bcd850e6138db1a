package com.garnolor.one.plugin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the annotated type or method as a Service Provider Interface
 * supposed to be used from plugins.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Target(value = {ElementType.TYPE, ElementType.METHOD})
public @interface Spi {
}
