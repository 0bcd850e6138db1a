/*
 * Identifies one local file system by a required id, used in the deprecated localFileSystems input
 * lists.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

public interface DeploymentLocalFileSystemInput {

    @GraphQLNonNull
    @GraphQLField("id")
    String getId();
}
