/*
 * GraphQL view of a local file system: its id, uri, allowed roles and owning environment. The
 * environment reuses the deployments Environment type, so its state is computed from deletedAt in
 * the same way.
 */
package com.garnolor.one.onecfg.server.services.filesystem.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LocalFileSystem {

    private String id;

    private String uri;

    private List<String> allowedRoles;

    private Environment environment;

    /**
     * All four getters are declared non-null in the schema, so whoever builds this object must set
     * every field.
     */
    @GraphQLField("id")
    @GraphQLNonNull
    public String getId() {
        return id;
    }

    @GraphQLField("uri")
    @GraphQLNonNull
    public String getUri() {
        return uri;
    }

    /**
     * An empty list meets the non-null declaration when no role is allowed.
     */
    @GraphQLField("allowedRoles")
    @GraphQLNonNull
    public List<String> getAllowedRoles() {
        return allowedRoles;
    }

    @GraphQLField("environment")
    @GraphQLNonNull
    public Environment getEnvironment() {
        return environment;
    }
}
