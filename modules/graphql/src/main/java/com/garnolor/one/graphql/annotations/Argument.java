package com.garnolor.one.graphql.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that replaces the default parameter names, taken from the method declaration.
 * <p>
 * Has an optional default value. When passed field/mutation/subscription parameter has no default value, appropriate
 * {@code null} is used as a substitute. {@code null} here depends on the type of parameter, may be {@code 0}, {@code
 * false}, {@code null}.
 * <p>
 * The value is provided as Spring SpEL expression, so <code>
 * &#064;Argument(value = "someArg", defaultValue = "#{0}")
 * </code> and <code>
 * &#064;Argument(value = "someArg", defaultValue = "0")
 * </code> produce string default value of {@code "0"}. To produce raw string declaration of default value, use
 * quotes inside SpEL expression: <code>
 * #{\"test\"}
 * </code> becomes {@code "test"} at runtime as string passed to GraphQLArgument.newArgument.
 */
@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Argument {
    // Replaces the parameter name taken from the method declaration as the GraphQL argument name.
    String value();

    // The default "#{null}" is a SpEL expression, so an argument left without a default gets the
    // null of its type, such as 0, false or null.
    @Deprecated
    String defaultValue() default "#{null}";
}
