/*
 * Describes the GraphQL input for a local file system as three non-null fields read through
 * annotated getters: a URI, the allowed role names and an environment. The nested Response wraps
 * the resulting LocalFileSystem in a ResponseWrapper under the schema type name
 * LocalFileSystemInputResponse.
 */
package com.garnolor.one.onecfg.server.services.filesystem.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.onecfg.server.graphql.dto.ResponseWrapper;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.EnvironmentInput;

import java.util.List;

public interface LocalFileSystemInput {
    @GraphQLField("uri")
    @GraphQLNonNull
    String getUri();

    @GraphQLField("allowedRoles")
    @GraphQLNonNull
    List<String> getAllowedRoles();

    @GraphQLField("environment")
    @GraphQLNonNull
    EnvironmentInput getEnvironment();

    @GraphQLTypeName("LocalFileSystemInputResponse")
    class Response extends ResponseWrapper<LocalFileSystem> {
        /**
         * Private, so a Response is made only through of.
         */
        private Response(LocalFileSystem edge) {
            super(edge);
        }

        public static Response of(LocalFileSystem edge) {
            return new Response(edge);
        }
    }
}
