/*
 * Immutable value holding a one-level nodes select with its extra record loaders, record field
 * mapping and context; Lombok's @Value makes every field private and final with getters.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.impl.select.NodesOneLevelSTO;
import com.garnolor.one.metadata.db.impl.select.RecordExtraLoader;

import java.util.Collection;

import lombok.Value;

import org.jooq.Record;
import org.jooq.SelectQuery;

@Value
public class NodesOneLevelPermissionSTO {
    SelectQuery<Record> select;
    Collection<RecordExtraLoader> extraLoaders;
    RecordFields fields;
    NodesOneLevelSTO.Context context;
}
