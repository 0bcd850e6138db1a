/*
 * Input shape for a boolean change: a value plus the kind of change applied.
 */
package com.garnolor.one.onecfg.server.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;

public interface BoolPatch {
    @GraphQLField("value")
    Boolean getValue();

    @GraphQLField("kind")
    PatchKind getKind();
}
