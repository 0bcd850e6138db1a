package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;

import lombok.RequiredArgsConstructor;

/**
 * An edge of a paged list of {@link RoleIdentityGT}: the item and its cursor.
 */
@RequiredArgsConstructor
public class IdentityEdgeWrapper implements EdgeWrapperType<RoleIdentityGT> {

    /**
     * The generated constructor takes node first and then cursor, in field order. Both are final
     * and returned exactly as given.
     */
    private final RoleIdentityGT node;

    private final Cursor cursor;

    @Override
    public RoleIdentityGT getNode() {
        return node;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }
}
