package com.garnolor.one.graphql.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation marking an annotation as a GraphQL directive. The annotation enables generation of
 * {@link graphql.schema.GraphQLDirective} from a given annotation class.
 * <p>
 * Annotation requires specified {@code name} and optionally {@code locations}, similar to what is required by {@link
 * graphql.schema.GraphQLDirective}. These properties are taken from annotation and used to build {@link
 * graphql.schema.GraphQLDirective}.
 * <p>
 * <b>Important</b>: To include directive into schema, the annotation must be registered using {@link
 * com.garnolor.one.graphql.TypeRegistry#registerDirective}.
 *
 * @see com.garnolor.one.graphql.TypeRegistry#registerDirective(Class)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface GraphQLDirective {
    /**
     * Directive name given to the GraphQLDirective built from the annotated annotation.
     */
    String name();

    /**
     * Empty by default, so a directive declared without locations is built with no valid
     * locations, and the registry works from this array only after registerDirective is called.
     */
    GraphQLLocation[] locations() default {};
}
