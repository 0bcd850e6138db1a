/*
 * Exposes a page of identity edges as a GraphQL list type, reusing the generic paging behaviour of
 * `AbstractListWrapperType`.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

public class IdentityListWrapper extends AbstractListWrapperType<IdentityEdgeWrapper> implements ListWrapperType<IdentityEdgeWrapper> {

    /**
     * Hands the already-paged `ListResult` to the base class unchanged. Paging and cursors must be
     * applied before construction.
     */
    public IdentityListWrapper(ListResult<IdentityEdgeWrapper> values) {
        super(values);
    }
}
