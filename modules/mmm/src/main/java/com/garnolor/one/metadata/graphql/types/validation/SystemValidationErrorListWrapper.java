/*
 * Wraps a ListResult of error edges as a GraphQL list type. All list behavior comes from
 * AbstractListWrapperType; this subclass only binds the error edge type.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

public class SystemValidationErrorListWrapper
        extends AbstractListWrapperType<SystemValidationErrorEdgeWrapper>
        implements ListWrapperType<SystemValidationErrorEdgeWrapper> {

    public SystemValidationErrorListWrapper(ListResult<SystemValidationErrorEdgeWrapper> values) {
        super(values);
    }

}
