/*
 * Wraps a ListResult of validator edges as a GraphQL list type. All list behavior comes from
 * AbstractListWrapperType; this class fixes only the element type.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

public class SystemValidatorListWrapper
        extends AbstractListWrapperType<SystemValidatorEdgeWrapper>
        implements ListWrapperType<SystemValidatorEdgeWrapper> {

    public SystemValidatorListWrapper(ListResult<SystemValidatorEdgeWrapper> values) {
        super(values);
    }

}
