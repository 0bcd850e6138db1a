package com.garnolor.one.graphql.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to reflectively build GraphQL fields from methods.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GraphQLField {
    /**
     * Name of the field; if none provided, the name is derived from the method.
     */
    String value() default "";

    /**
     * Used to declare multiple methods with the same name. Higher priority means the field is preferred. Default
     * priority is {@code 0}.
     */
    int overridePriority() default 0;

}
