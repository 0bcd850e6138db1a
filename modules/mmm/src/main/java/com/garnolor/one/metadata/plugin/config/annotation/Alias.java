/*
 * Runtime method annotation whose value replaces the derived property name as the key read from
 * the properties.
 */
package com.garnolor.one.metadata.plugin.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Alias {
    String value();
}
