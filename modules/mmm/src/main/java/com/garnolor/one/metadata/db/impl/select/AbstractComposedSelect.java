/*
 * Holds a composed select with its join fields, record mapper, count field and skip count, and
 * lazily wraps that select as a derived table named "parentLevel". Subclasses supply ensureRunner,
 * which runs once the table and its join fields exist.
 */
package com.garnolor.one.metadata.db.impl.select;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.Table;

@Getter
@RequiredArgsConstructor
public abstract class AbstractComposedSelect<S extends NodesSelectFields<S>, MAPPED_NODE> {
    private final SelectQuery<Record> select;
    private final S selectJoinFields;
    private final RecordMapper<MAPPED_NODE> mapper;
    private final Field<Long> countField;
    private final Integer skipped;
    // lazyInit below
    protected Table<Record> table;
    private S tableJoinFields;

    public Table<Record> getTable() {
        ensureTable();
        return table;
    }

    public S getTableJoinFields() {
        ensureTable();
        return tableJoinFields;
    }

    /**
     * The null check makes the wrapping, field derivation and runner setup happen once.
     * ensureRunner comes last so that it can already read table and tableJoinFields.
     */
    protected void ensureTable() {
        if (table == null) {
            table = select.asTable("parentLevel");
            tableJoinFields = selectJoinFields.deriveFromSelect(table);
            ensureRunner();
        }
    }

    protected abstract void ensureRunner();
}
