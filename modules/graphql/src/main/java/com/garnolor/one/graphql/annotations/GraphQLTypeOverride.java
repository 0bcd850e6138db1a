package com.garnolor.one.graphql.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Overrides the GraphQL type of a method's return value or of a parameter in the generated schema.
 */
@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface GraphQLTypeOverride {
    // Name of the GraphQL type that replaces the one inferred from the Java return or parameter
    // type.
    String value();
}
