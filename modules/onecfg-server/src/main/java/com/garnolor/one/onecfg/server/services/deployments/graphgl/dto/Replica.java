/*
 * Carries a replica's identifier, run state and property state for GraphQL; Lombok adds setters,
 * equals, hashCode, toString and both constructors that the builder needs.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Replica {

    private String identifier;

    private ReplicaState state;

    private ReplicaPropertyState propertyState;

    @GraphQLField("identifier")
    public String getIdentifier() {
        return identifier;
    }

    @GraphQLField("state")
    public ReplicaState getState() {
        return state;
    }

    @GraphQLField("propertyState")
    public ReplicaPropertyState getPropertyState() {
        return propertyState;
    }
}
