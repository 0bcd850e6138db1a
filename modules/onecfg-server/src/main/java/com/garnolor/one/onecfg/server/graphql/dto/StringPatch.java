/*
 * Input shape for a string change: a value plus the kind of change applied.
 */
package com.garnolor.one.onecfg.server.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;

public interface StringPatch {

    @GraphQLField("value")
    String getValue();

    @GraphQLField("kind")
    PatchKind getKind();

}
