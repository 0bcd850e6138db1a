package com.garnolor.one.metadata.db.impl.select;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jooq.Record;
import org.jooq.SelectQuery;

/**
 * Wrapper around {@link SelectQuery} together with the {@link RecordLoader} for its records.
 */
@Getter
@AllArgsConstructor
public abstract class MetadataRawSelect<MAPPED_NODE> {
    /**
     * Loads the records this select returns; the two fields belong together.
     */
    RecordLoader<MAPPED_NODE> recordLoader;
    SelectQuery<Record> select;
}
