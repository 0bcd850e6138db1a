/*
 * Result of a compare that exposes the session id, which root compare list queries take as their
 * sessionId argument.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;

@GraphQLTypeName("CompareResult")
public interface CompareResultGT {

    @GraphQLField("sessionId")
    CompareSessionInfo.CompareSessionId sessionId();

}
