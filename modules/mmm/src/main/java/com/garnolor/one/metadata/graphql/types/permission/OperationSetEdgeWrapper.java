package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;

import lombok.RequiredArgsConstructor;

/**
 * An edge of a paged list of {@link OperationSetGT}: the item and its cursor.
 */
@RequiredArgsConstructor
public class OperationSetEdgeWrapper implements EdgeWrapperType<OperationSetGT> {

    /**
     * The generated constructor takes node first and then cursor, in field order. Both are final
     * and returned exactly as given.
     */
    private final OperationSetGT node;

    private final Cursor cursor;

    @Override
    public OperationSetGT getNode() {
        return node;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }
}
