/*
 * List settings for selectors: paging and ordering can be read and replaced fluently, with each
 * setter returning the self type S, while the type request is read-only.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;

public interface AbstractListSelector<S>{

    PagingRequest getPaging();

    S paging(PagingRequest paging);

    OrderingRequest getOrdering();

    S ordering(OrderingRequest ordering);

    TypeRequest getType();
}
