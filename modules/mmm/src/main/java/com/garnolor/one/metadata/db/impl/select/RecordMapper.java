/*
 * Function from a jOOQ record to a node value, given a TraversingSelectorProvider. The provider
 * builds selectors that fetch either one child or a list of children of a parent under a property,
 * from the parent id and a child position.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import org.jooq.Record;

public interface RecordMapper<N> {
    N apply(Record record, TraversingSelectorProvider traversingSelectorProvider);

    interface TraversingSelectorProvider {
        NodeByParentAndPropertySelector<?> single(IMmdProperty property, Id parentId, Long childPosition);

        ListNodesByParentAndPropertySelector<?> list(IMmdProperty property, Id parentId, Long childPosition);
    }
}
