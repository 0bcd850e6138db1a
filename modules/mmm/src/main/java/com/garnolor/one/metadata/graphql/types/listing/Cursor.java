/*
 * Immutable absolute row position, used to resume paging.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;

import lombok.Value;

@Value
public class Cursor {

    private int cursor;

    /**
     * For example, skipped 20 and index 3 give cursor 23.
     */
    public static Cursor createCursor(int skipped, int index) {
        return new Cursor(skipped + index);
    }

    public static PagingRequest createPagination(Integer skip, Integer limit, Cursor cursor) {
        int skipComputed = 0;
        if (cursor != null) {
            // The offset starts after the cursor row: cursor 23 plus skip 5 gives offset 29.
            skipComputed += cursor.getCursor() + 1;
        }
        if (skip != null) {
            skipComputed += skip;
        }
        return new PagingRequest(skipComputed, limit);
    }
}
