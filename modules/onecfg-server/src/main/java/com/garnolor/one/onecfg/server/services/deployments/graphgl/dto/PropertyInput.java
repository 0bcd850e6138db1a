package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

/**
 * GraphQL input for one property, whose key and value are both marked non-null, so each must be
 * supplied.
 */
public interface PropertyInput {

    @GraphQLField("key")
    @GraphQLNonNull
    String getKey();

    @GraphQLField("value")
    @GraphQLNonNull
    String getValue();
}
