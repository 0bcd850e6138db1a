/*
 * Marks a method that SecurityAspect lets run only when the caller holds at least one listed role.
 */
package com.garnolor.one.metadata.controllers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiredRole {
    String[] role() default {};
}
