package com.garnolor.one.metadata.graphql;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLDirective;
import com.garnolor.one.graphql.annotations.GraphQLLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a root field that stays open to every user while the application runs in admin-only (upgrade) mode.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
@GraphQLDirective(name = "alwaysAllowedInAdminMode", locations = GraphQLLocation.FIELD)
@GraphQLDescription("Marks a root field that stays open to every user while the application runs in admin-only (upgrade) mode.")
public @interface AlwaysAllowedInAdminMode {
}
