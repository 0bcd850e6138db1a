/*
 * Holds a deployment's property text, a deprecated draft flag and a state. Lombok generates the
 * builder, the constructors and the setters, and it keeps the hand-written getters, which carry
 * the GraphQL names.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeploymentProperty {

    private String properties;

    @Deprecated
    private boolean isDraft;

    private PropertyState state;

    @GraphQLField("properties")
    @GraphQLNonNull
    public String getProperties() {
        return properties;
    }

    @GraphQLField("isDraft")
    @GraphQLNonNull
    @GraphQLDescription("String @deprecated(reason: \"Field is deprecated!\")")
    public boolean isDraft() {
        return isDraft;
    }

    @GraphQLField("state")
    @GraphQLNonNull
    public PropertyState getState() {
        return state;
    }
}
