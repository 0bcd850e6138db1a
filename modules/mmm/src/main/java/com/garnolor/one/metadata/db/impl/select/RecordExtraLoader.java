/*
 * Hook for adding extra data while a record becomes a metadata node or property: it receives the
 * raw jOOQ record, a data accessor and the builder being filled. Both methods default to doing
 * nothing, so an implementer overrides only the hook it needs.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.DbMdNode;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import org.jooq.Record;

public interface RecordExtraLoader {
    default void loadPropertyExtra(IMmdProperty property, Record record, RawSelectDataAccessor dataAccessor, DbMdProperty.DbMdPropertyBuilder recordBuilder) {
    }

    default void loadNodeExtra(IMmdNode nodeType, IMmdNodeInstance mmdNodeInstance, Record record, RawSelectDataAccessor dataAccessor, DbMdNode.DbMdNodeBuilder recordBuilder) {
    }
}
