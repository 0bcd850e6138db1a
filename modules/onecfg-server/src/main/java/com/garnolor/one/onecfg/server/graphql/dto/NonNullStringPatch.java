/*
 * Input shape for a string change whose value is declared non-null in the schema, paired with the
 * kind of change.
 */
package com.garnolor.one.onecfg.server.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

public interface NonNullStringPatch {

    @GraphQLField("value")
    @GraphQLNonNull
    String getValue();

    @GraphQLField("kind")
    PatchKind getKind();

}
