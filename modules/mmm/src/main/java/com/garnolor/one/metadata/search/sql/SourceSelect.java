/*
 * Pairs a source query with the join fields that a child source uses to attach to it. The static
 * factories build one from each kind of input.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.search.sql.aq2sql.source.ChildSourceJoinFields;

import lombok.Value;

import org.jooq.Record;
import org.jooq.SelectQuery;

@Value
public class SourceSelect {

    SelectQuery<Record> select;
    ChildSourceJoinFields joinFields;

    /**
     * Only the first join slot, the node id, is filled. The other five are null.
     */
    static SourceSelect of(SourceNodesSelectInput input, SourceSelect parentSelect) {
        return new SourceSelect(input.getSelect(), new ChildSourceJoinFields(input.getId(), null, null, null, null, null));
    }

    /**
     * Compare inputs fill only the last two slots, the left and right ids.
     */
    static SourceSelect of(SourceCompareSelectInput input, SourceSelect parentSelect) {
        return new SourceSelect(input.getSelect(), new ChildSourceJoinFields(null, null, null, null, input.getLeftId(), input.getRightId()));
    }
}
