/*
 * Immutable value that keeps a built jOOQ node select together with the record fields describing
 * its columns and a context of the tables it was built from. Lombok @Value makes every field
 * private final and generates getters, equals and hashCode.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider.DbTableLikeStructure;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordFields;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable.NodeInstanceDraftDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable.NodeInstancePublishedDbTable;

import lombok.Value;

import org.jooq.Record;
import org.jooq.SelectQuery;

/** Select of nodes together with its record fields and the tables it is built on. */
@Value
public class NodesOneLevelSTO {

    RecordFields fields;
    SelectQuery<Record> select;
    Context context;

    /**
     * Groups the published and draft instance tables, three HistoryChangeTable references and the
     * persistence structure that the select above uses.
     */
    @Value
    public static class Context {
        NodeInstancePublishedDbTable publishedDbTable;
        NodeInstanceDraftDbTable draftDbTable;
        HistoryChangeTable hcnFrom;
        HistoryChangeTable hcnTo;
        HistoryChangeTable hcnCreated;
        DbTableLikeStructure sqlPersistenceStructure;
    }
}
