/*
 * A list of items with a total count, boxed as Long so it can be null.
 */
package com.garnolor.one.client;

import java.util.List;

public interface ResultSet<T> {
    List<T> getItems();

    Long totalCount();
}
