/*
 * Wraps a ListResult of validator-group edges as a GraphQL list type. List behavior comes from
 * AbstractListWrapperType; this class only binds the group edge type.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

public class SystemValidatorGroupListWrapper
        extends AbstractListWrapperType<SystemValidatorGroupEdgeWrapper>
        implements ListWrapperType<SystemValidatorGroupEdgeWrapper> {

    public SystemValidatorGroupListWrapper(ListResult<SystemValidatorGroupEdgeWrapper> values) {
        super(values);
    }

}
