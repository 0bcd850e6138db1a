package com.garnolor.one.metadata.graphql;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLDirective;
import com.garnolor.one.graphql.annotations.GraphQLLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that only a user with the admin role may fetch.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
@GraphQLDirective(name = "requiredAdminRole", locations = GraphQLLocation.FIELD)
@GraphQLDescription("Marks a field that only a user with the admin role may fetch.")
public @interface RequiredAdminRole {
}
