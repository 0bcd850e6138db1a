package com.garnolor.one.metadata.db.impl.select;

import java.util.Collection;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.TableLike;

/**
 * Helper interface for interactions with select fields.
 */
public interface NodesSelectFields<S extends NodesSelectFields<S>> {

    /**
     * Create a new select fields derived from provided {@code select}.
     *
     * @param select select to derive the fields from
     * @return new select fields
     */
    S deriveFromSelect(TableLike<Record> select);

    /**
     * Get Node's table fields that serve as a partition key in paging queries.
     *
     * @return Node's table fields that serve as a partition key in paging queries
     */
    Collection<Field<?>> getPagingPartitionFields();

}
