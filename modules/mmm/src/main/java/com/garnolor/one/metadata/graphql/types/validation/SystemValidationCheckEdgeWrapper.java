package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;

import lombok.RequiredArgsConstructor;

/**
 * An edge of a paged list of {@link SystemValidationCheckGT}: the item and its cursor.
 */
@RequiredArgsConstructor
public class SystemValidationCheckEdgeWrapper implements EdgeWrapperType<SystemValidationCheckGT> {

    /**
     * The generated constructor takes node first and then cursor, in field order. Both fields are
     * final and returned exactly as given.
     */
    private final SystemValidationCheckGT node;

    private final Cursor cursor;

    @Override
    public SystemValidationCheckGT getNode() {
        return node;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }
}
