/*
 * Declares the skip, size and cursor arguments and turns them into a PagingRequest.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;

public interface PagingArguments {
    @Argument(value = "skip")
    @GraphQLDescription("Skips n rows after applying the cursor.")
    Integer getSkip();

    @Argument(value = "size")
    @GraphQLDescription("Limits the result to max n rows.")
    Integer getSize();

    @Argument(value = "cursor")
    @GraphQLDescription("Returns rows starting after the row with the given cursor (returned by a previous query).")
    Cursor getCursor();

    default PagingRequest getPagingRequest() {
        Integer limit = getSize();
        Integer offset = getSkip();
        Cursor cursor = getCursor();

        // This gives the same offset 0 and null limit that createPagination returns for three
        // nulls.
        if (offset == null && limit == null && cursor == null) {
            return new PagingRequest(0, null);
        }
        // For example, cursor 9, skip 10 and size 5 give offset 20 and limit 5.
        return Cursor.createPagination(offset, limit, cursor);
    }
}
