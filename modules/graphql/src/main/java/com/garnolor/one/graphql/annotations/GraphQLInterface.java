package com.garnolor.one.graphql.annotations;

import graphql.schema.TypeResolver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to mark types exposed as GraphQL interfaces.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GraphQLInterface {
    /**
     * Class that defines the interface resolution.
     */
    Class<? extends TypeResolver> typeResolver();
}
