/*
 * Describes the arguments of a deployment-create call as an interface: the GraphQL layer supplies
 * the values and callers read them through the getters, most of them wrapped in patch types rather
 * than given as raw values. The nested Response wraps the created Deployment in a ResponseWrapper
 * under its own GraphQL type name. Its constructor is private, so it is made only through of.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.onecfg.server.graphql.dto.BoolPatch;
import com.garnolor.one.onecfg.server.graphql.dto.NonNullStringPatch;
import com.garnolor.one.onecfg.server.graphql.dto.ResponseWrapper;
import com.garnolor.one.onecfg.server.graphql.dto.StringPatch;

import java.util.List;

public interface DeploymentCreateInput {

    @GraphQLField("module")
    @GraphQLNonNull
    StringPatch getModule();

    @GraphQLField("environment")
    @GraphQLNonNull
    EnvironmentInput getEnvironment();

    /**
     * uri takes a NonNullStringPatch, while module, though also marked non-null, takes a plain
     * StringPatch.
     */
    @GraphQLField("uri")
    @GraphQLNonNull
    NonNullStringPatch getUri();

    @GraphQLField("publicUrl")
    StringPatch getPublicUrl();

    @GraphQLField("privateUrl")
    StringPatch getPrivateUrl();

    @GraphQLField("isPublic")
    BoolPatch getIsPublic();

    @Deprecated
    @GraphQLField("name")
    StringPatch getName();

    @Deprecated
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

    @GraphQLTypeName("DeploymentCreateInputResponse")
    class Response extends ResponseWrapper<Deployment> {
        private Response(Deployment edge) {
            super(edge);
        }

        public static Response of(Deployment edge) {
            return new Response(edge);
        }
    }

}
