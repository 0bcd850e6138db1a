package com.garnolor.one.onecfg.server.i;

import java.util.List;

/**
 * One page of a list together with the number of items in the whole list.
 */
public class ListWrapper<T> {

    private final List<T> list;
    /**
     * Size of the whole list, not of this page. For example, a page of 10 out of 57 items has
     * totalCount 57.
     */
    private final Integer totalCount;

    public ListWrapper(List<T> list, Integer totalCount) {
        this.list = list;
        this.totalCount = totalCount;
    }

    public List<T> getList() {
        return list;
    }

    public Integer getTotalCount() {
        return totalCount;
    }
}
