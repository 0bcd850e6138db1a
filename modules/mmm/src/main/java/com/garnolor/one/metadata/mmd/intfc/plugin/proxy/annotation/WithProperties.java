/*
 * Runtime-visible type annotation that carries one class in value.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WithProperties {
    Class<?> value();
}
