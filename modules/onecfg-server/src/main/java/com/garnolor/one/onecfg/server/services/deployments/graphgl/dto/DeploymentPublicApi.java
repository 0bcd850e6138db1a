/*
 * GraphQL object with one required url field. Lombok supplies the setter and the constructors, and
 * the explicit getter carries the GraphQL mapping.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Where a public deployment's published properties are served over REST.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DeploymentPublicApi {

    private String url;

    @GraphQLField("url")
    @GraphQLNonNull
    public String getUrl() {
        return url;
    }
}
