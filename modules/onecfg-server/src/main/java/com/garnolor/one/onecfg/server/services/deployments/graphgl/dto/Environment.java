/*
 * GraphQL view of an environment row. It is built from the database pojo with the id turned into
 * text. Its state is computed from deletedAt and is not stored.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An environment; it is IN_USE until it is marked as deleted.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Environment {

    private String id;

    private String name;

    private OffsetDateTime deletedAt;

    /**
     * String.valueOf renders the database id as text, so 42 becomes "42", because the GraphQL id
     * field is a string.
     */
    public Environment(com.garnolor.one.onecfg.server.db.tables.pojos.Environment environment) {
        this(String.valueOf(environment.getId()), environment.getName(), environment.getDeletedAt());
    }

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

    /**
     * Only a null deletedAt gives IN_USE. Any timestamp, past or future, gives DELETED.
     */
    @GraphQLField("state")
    @GraphQLNonNull
    public EnvironmentState getState() {
        return deletedAt == null ? EnvironmentState.IN_USE : EnvironmentState.DELETED;
    }
}
