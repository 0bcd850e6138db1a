/*
 * Pairs an environment with a property as a GraphQL output object, with setters, builder and
 * constructors supplied by Lombok.
 */
package com.garnolor.one.onecfg.server.services.filesystem.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment;
import com.garnolor.one.onecfg.server.services.platform.graphgl.dto.Property;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
public class LocalFileSystemsProperty {
    private Environment environment;
    private Property property;

    @GraphQLField("environment")
    @GraphQLNonNull
    public Environment getEnvironment() {
        return environment;
    }

    @GraphQLField("property")
    @GraphQLNonNull
    public Property getProperty() {
        return property;
    }
}
