/*
 * Carries one deployment as a read model. Lombok supplies the builder, both constructors, setters,
 * equals, hashCode and toString. The hand-written getters carry the GraphQL field names and
 * non-null markers, and Lombok does not generate getters where one is already written. Nested
 * objects hold the property text, logback settings, replicas, credentials, notes and the state and
 * status enums, so a caller builds the whole graph before returning it. Only id, module,
 * environment, uri, publicUrl and privateUrl are marked non-null, so these must be set; the other
 * fields may stay null.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Deployment {

    private String id;

    private String module;

    private String uri;

    private String name;

    private String publicUrl;

    private String privateUrl;

    private Environment environment;

    private DeploymentProperty property;

    private DeploymentState state;

    private List<Replica> replicas;

    private Credentials credentials;

    private DeploymentStatus deploymentStatus;

    private DeploymentLogback logback;

    private DeploymentPublicApi publicApi;

    private List<Note> notes;

    @GraphQLField("id")
    @GraphQLNonNull
    public String getId() {
        return id;
    }

    @GraphQLField("module")
    @GraphQLNonNull
    public String getModule() {
        return module;
    }

    @GraphQLField("environment")
    @GraphQLNonNull
    public Environment getEnvironment() {
        return environment;
    }

    @GraphQLField("uri")
    @GraphQLNonNull
    public String getUri() {
        return uri;
    }

    @GraphQLField("publicUrl")
    @GraphQLNonNull
    public String getPublicUrl() {
        return publicUrl;
    }

    @GraphQLField("privateUrl")
    @GraphQLNonNull
    public String getPrivateUrl() {
        return privateUrl;
    }

    /**
     * Unlike the fields above, name has no non-null marker, so it may be null.
     */
    @GraphQLField("name")
    public String getName() {
        return name;
    }

    /**
     * The description field has no backing field and returns name, so setting name fills both
     * GraphQL fields, and a null name gives a null description.
     */
    @GraphQLField("description")
    public String getDescription() {
        return name;
    }

    @GraphQLField("property")
    public DeploymentProperty getProperty() {
        return property;
    }

    @GraphQLField("logback")
    public DeploymentLogback getLogback() {
        return logback;
    }

    @GraphQLField("replicas")
    public List<Replica> getReplicas() {
        return replicas;
    }

    @GraphQLField("credentials")
    public Credentials getCredentials() {
        return credentials;
    }

    @GraphQLField("deploymentStatus")
    public DeploymentStatus getDeploymentStatus() {
        return deploymentStatus;
    }

    @GraphQLField("state")
    public DeploymentState getState() {
        return state;
    }

    @GraphQLField("publicApi")
    public DeploymentPublicApi getPublicApi() {
        return publicApi;
    }

    @GraphQLField("notes")
    public List<Note> getNotes() {
        return notes;
    }
}
