/*
 * Immutable GraphQL output type for one constant, built with the Lombok builder and read through
 * annotated getters. The schema marks every field non-null but the builder checks nothing, so
 * callers must set each field.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.Builder;

@Builder
public class Constant {
    private final String id;
    private final String name;
    private final String value;
    private final ConstantState state;
    private final Boolean readonly;

    @GraphQLField("id")
    @GraphQLNonNull
    public String getId() {
        return id;
    }

    @GraphQLField("name")
    @GraphQLNonNull
    public String getName() {
        return name;
    }

    @GraphQLField("value")
    @GraphQLNonNull
    public String getValue() {
        return value;
    }

    @GraphQLField("state")
    @GraphQLNonNull
    public ConstantState getState() {
        return state;
    }

    @GraphQLField("readonly")
    @GraphQLNonNull
    public Boolean getReadOnly() {
        return readonly;
    }

}
