/*
 * Returns one page of items by limit and offset, plus the total item count.
 */
package com.garnolor.one.onecfg.server.graphql;

import java.util.List;

public interface GraphQLList<D> {

    List<D> getList(int limit, int offset);

    int getTotalCount();

}
