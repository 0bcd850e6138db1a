/*
 * Wraps a ListResult of run edges as a GraphQL list type. Paging and list behavior come entirely
 * from AbstractListWrapperType; this subclass only binds the run edge type.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

public class SystemValidationRunListWrapper
        extends AbstractListWrapperType<SystemValidationRunEdgeWrapper>
        implements ListWrapperType<SystemValidationRunEdgeWrapper> {

    public SystemValidationRunListWrapper(ListResult<SystemValidationRunEdgeWrapper> values) {
        super(values);
    }

}
