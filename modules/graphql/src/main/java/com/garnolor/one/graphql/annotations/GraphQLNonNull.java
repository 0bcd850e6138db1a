package com.garnolor.one.graphql.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to determine the 'nonnull' status of a parameter, method return type or type use in the generated
 * schema.
 *
 * @see GraphQLNullable for explicitly marking elements as nullable.
 */
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface GraphQLNonNull {
}
