/*
 * Holds a deployment's logback content, an applied flag, a deprecated draft flag and a state.
 * Lombok setters write the fields, and the hand-written getters give the GraphQL names.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Setter
public class DeploymentLogback {

    private String content;

    private boolean apply;

    @Deprecated
    @Setter @Getter(AccessLevel.NONE)
    private boolean isDraft;

    private LogbackState state;

    @GraphQLField("content")
    @GraphQLNonNull
    public String getContent() {
        return content;
    }

    /**
     * The apply field is exposed as isApplied, so the GraphQL name differs from the field name and
     * from its Lombok setter setApply.
     */
    @GraphQLField("isApplied")
    @GraphQLNonNull
    public boolean isApplied() {
        return apply;
    }

    @GraphQLField("isDraft")
    @GraphQLNonNull
    public boolean isDraft() {
        return isDraft;
    }

    @GraphQLField("state")
    @GraphQLNonNull
    public LogbackState getState() {
        return state;
    }
}
