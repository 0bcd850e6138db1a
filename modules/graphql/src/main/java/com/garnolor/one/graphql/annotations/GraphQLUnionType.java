/*
 * Marks a type as a GraphQL union whose resolver class picks the concrete object type and lists
 * the union's possible types.
 */
package com.garnolor.one.graphql.annotations;

import com.garnolor.one.graphql.UnionTypeResolver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GraphQLUnionType {
    Class<? extends UnionTypeResolver> typeResolver();
}
