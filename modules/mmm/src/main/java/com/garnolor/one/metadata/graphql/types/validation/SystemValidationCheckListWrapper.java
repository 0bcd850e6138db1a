/*
 * Wraps a ListResult of check edges as the list type returned by SystemValidationRunGT's checks
 * field. All listing behavior comes from AbstractListWrapperType; this class only fixes the
 * element type.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

public class SystemValidationCheckListWrapper
        extends AbstractListWrapperType<SystemValidationCheckEdgeWrapper>
        implements ListWrapperType<SystemValidationCheckEdgeWrapper> {

    public SystemValidationCheckListWrapper(ListResult<SystemValidationCheckEdgeWrapper> values) {
        super(values);
    }

}
