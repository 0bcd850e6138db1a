/*
 * GraphQL input for changing a constant, carrying only its new non-null value.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

public interface ConstantUpdate {
    @GraphQLField("value")
    @GraphQLNonNull
    String getValue();
}
