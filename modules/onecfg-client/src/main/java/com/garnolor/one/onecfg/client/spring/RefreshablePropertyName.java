package com.garnolor.one.onecfg.client.spring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the property an injected {@link RefreshableProperty} reads.
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface RefreshablePropertyName {
    // The full property name; RUNTIME retention makes it readable by reflection.
    String value();
}
