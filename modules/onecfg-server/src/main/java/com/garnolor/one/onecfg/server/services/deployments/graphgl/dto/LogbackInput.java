/*
 * GraphQL input with content and apply patches; unlike PropertyInput, neither field is marked
 * non-null, so either may be absent.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.onecfg.server.graphql.dto.BoolPatch;
import com.garnolor.one.onecfg.server.graphql.dto.StringPatch;

public interface LogbackInput {

    @GraphQLField("content")
    StringPatch getContent();

    @GraphQLField("apply")
    BoolPatch getApply();
}
