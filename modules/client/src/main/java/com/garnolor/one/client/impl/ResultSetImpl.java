/*
 * Holds a list of items and a total count, and returns both unchanged through ResultSet's getters.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ResultSet;

import java.util.List;

public class ResultSetImpl<T> implements ResultSet<T> {

    private final List<T> items;
    private final Long totalCount;

    public ResultSetImpl(List<T> items, Long totalCount) {
        this.items = items;
        // A null totalCount falls back to the list size: three items with null give 3. If items is
        // also null, this throws NullPointerException.
        this.totalCount = (totalCount != null) ? totalCount : items.size();
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public Long totalCount() {
        return totalCount;
    }
}
