/*
 * GraphQL output object describing one deployment's platform configuration: its URI, module name,
 * environment and property list. Fields are set once through the builder, and each getter is
 * published as a non-null GraphQL field with the same name.
 */
package com.garnolor.one.onecfg.server.services.platform.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment;

import java.util.List;

import lombok.Builder;

@Builder
public class DeploymentConfig {

    private final String uri;

    private final String module;

    private final Environment environment;

    /**
     * Elements are the GraphQL Property DTO from this package, not the domain Property class.
     */
    private final List<Property> properties;

    @GraphQLNonNull
    @GraphQLField("uri")
    public String getUri() {
        return uri;
    }

    @GraphQLNonNull
    @GraphQLField("module")
    public String getModule() {
        return module;
    }

    @GraphQLNonNull
    @GraphQLField("environment")
    public Environment getEnvironment() {
        return environment;
    }

    @GraphQLNonNull
    @GraphQLField("properties")
    public List<Property> getProperties() {
        return properties;
    }
}
