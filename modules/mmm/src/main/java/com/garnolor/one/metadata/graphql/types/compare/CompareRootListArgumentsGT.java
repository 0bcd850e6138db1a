/*
 * Arguments for listing compared root nodes: inherited paging and filtering, plus the compare
 * session and an optional path that narrows which compared items are listed.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.metadata.graphql.types.listing.PagingAndFilteringArguments;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;

public interface CompareRootListArgumentsGT extends PagingAndFilteringArguments {

    @Argument("sessionId")
    CompareSessionInfo.CompareSessionId sessionId();

    @Argument("path")
    PathToComparedNodeItemGT path();
}
