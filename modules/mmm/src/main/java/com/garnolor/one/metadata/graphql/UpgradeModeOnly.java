package com.garnolor.one.metadata.graphql;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLDirective;
import com.garnolor.one.graphql.annotations.GraphQLLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that may be fetched only while the application is in upgrade mode (below level AVAILABLE).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
@GraphQLDirective(name = "upgradeModeOnly", locations = GraphQLLocation.FIELD)
@GraphQLDescription("Marks a field that may be fetched only while the application is in upgrade mode (below level AVAILABLE).")
public @interface UpgradeModeOnly {
}
