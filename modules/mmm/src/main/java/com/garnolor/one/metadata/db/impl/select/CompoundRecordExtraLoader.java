/*
 * Fans each extra-loading call out to every registered RecordExtraLoader in the order they were
 * added, so several loaders can enrich the same property or node builder from one record.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.DbMdNode;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.Collection;

import lombok.RequiredArgsConstructor;

import org.jooq.Record;

@RequiredArgsConstructor
public class CompoundRecordExtraLoader implements RecordExtraLoader {
    /**
     * Starts empty, so until a loader is added both callbacks do nothing. The ArrayList keeps
     * insertion order.
     */
    private final Collection<RecordExtraLoader> extraLoaders = new ArrayList<>();

    @Override
    public void loadPropertyExtra(IMmdProperty property, Record record, RawSelectDataAccessor dataAccessor, DbMdProperty.DbMdPropertyBuilder propertyBuilder) {
        for (RecordExtraLoader extraLoader : extraLoaders) {
            extraLoader.loadPropertyExtra(property, record, dataAccessor, propertyBuilder);
        }
    }

    @Override
    public void loadNodeExtra(IMmdNode nodeType, IMmdNodeInstance mmdNodeInstance, Record record, RawSelectDataAccessor dataAccessor, DbMdNode.DbMdNodeBuilder nodeBuilder) {
        for (RecordExtraLoader extraLoader : extraLoaders) {
            extraLoader.loadNodeExtra(nodeType, mmdNodeInstance, record, dataAccessor, nodeBuilder);
        }
    }

    /**
     * Nothing here removes loaders, and the same loader added twice runs twice per call.
     */
    public void addRecordExtraLoader(RecordExtraLoader recordExtraLoader) {
        extraLoaders.add(recordExtraLoader);
    }
}
