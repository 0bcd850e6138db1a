/*
 * Maps each directive location usable in this package's annotations to the graphql-java
 * introspection location it stands for, so locations declared on a directive annotation can be
 * turned into the form graphql-java directives use.
 */
package com.garnolor.one.graphql.annotations;

import graphql.introspection.Introspection;

/**
 * GraphQL directive location enum mapped to {@link graphql.introspection.Introspection.DirectiveLocation}.
 */
public enum GraphQLLocation {
    QUERY(Introspection.DirectiveLocation.QUERY),
    MUTATION(Introspection.DirectiveLocation.MUTATION),
    SUBSCRIPTION(Introspection.DirectiveLocation.SUBSCRIPTION),
    FRAGMENT_DEFINITION(Introspection.DirectiveLocation.FRAGMENT_DEFINITION),
    FRAGMENT_SPREAD(Introspection.DirectiveLocation.FRAGMENT_SPREAD),
    INLINE_FRAGMENT(Introspection.DirectiveLocation.INLINE_FRAGMENT),
    OBJECT(Introspection.DirectiveLocation.OBJECT),
    /**
     * Three constants have shorter names than their targets: FIELD, ARGUMENT and INPUT_FIELD map
     * to the definition locations, not to the executable FIELD location.
     */
    FIELD(Introspection.DirectiveLocation.FIELD_DEFINITION),
    ARGUMENT(Introspection.DirectiveLocation.ARGUMENT_DEFINITION),
    INTERFACE(Introspection.DirectiveLocation.INTERFACE),
    UNION(Introspection.DirectiveLocation.UNION),
    ENUM(Introspection.DirectiveLocation.ENUM),
    INPUT_OBJECT(Introspection.DirectiveLocation.INPUT_OBJECT),
    INPUT_FIELD(Introspection.DirectiveLocation.INPUT_FIELD_DEFINITION);

    private final Introspection.DirectiveLocation introspectionLocation;

    /**
     * Returns the location fixed at construction; it cannot change afterwards because the field is
     * final.
     */
    public Introspection.DirectiveLocation asIntrospectionLocation() {
        return introspectionLocation;
    }

    GraphQLLocation(Introspection.DirectiveLocation introspectionLocation) {
        this.introspectionLocation = introspectionLocation;
    }
}
