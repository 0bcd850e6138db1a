/*
 * Describes the arguments of a deployment-update call. Unlike the create input, no field is marked
 * non-null and uri is a plain StringPatch, so each part may be left out. The nested Response wraps
 * the updated Deployment under the type name DeploymentInputResponse. It is made only through of,
 * since its constructor is private.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.onecfg.server.graphql.dto.BoolPatch;
import com.garnolor.one.onecfg.server.graphql.dto.ResponseWrapper;
import com.garnolor.one.onecfg.server.graphql.dto.StringPatch;

import java.util.List;

public interface DeploymentUpdateInput {

    @GraphQLField("module")
    StringPatch getModule();

    @GraphQLField("environment")
    EnvironmentInput getEnvironment();

    @GraphQLField("uri")
    StringPatch getUri();

    @GraphQLField("publicUrl")
    StringPatch getPublicUrl();

    @GraphQLField("privateUrl")
    StringPatch getPrivateUrl();

    @GraphQLField("isPublic")
    BoolPatch getIsPublic();

    @Deprecated
    @GraphQLField("name")
    StringPatch getName();

    /**
     * Here description is not deprecated, although it is in the create input.
     */
    @GraphQLField("description")
    StringPatch getDescription();

    @GraphQLField("propertyString")
    StringPatch getPropertyString();

    @GraphQLField("logback")
    LogbackInput getLogback();

    @GraphQLField("properties")
    List<PropertyInput> getProperties();

    @Deprecated
    @GraphQLField("localFileSystems")
    List<DeploymentLocalFileSystemInput> getLocalFileSystems();

    @GraphQLTypeName("DeploymentInputResponse")
    class Response extends ResponseWrapper<Deployment> {
        private Response(Deployment edge) {
            super(edge);
        }

        public static Response of(Deployment edge) {
            return new Response(edge);
        }
    }

}
