/*
 * Accumulates jOOQ fields for a select list through chained calls that each append and return the
 * same instance. Helpers add a node table's identity, header or data columns, or derive aliased or
 * null-typed copies of a table's columns, and checkSameSize compares lists built this way.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.impl.tables.NodeInstanceDataDbTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import lombok.Getter;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.impl.DSL;

class Fields {
    @Getter
    private final List<Field<?>> fields = new ArrayList<>();

    Fields field(Field<?> f) {
        fields.add(f);
        return this;
    }

    Fields fields(Field<?>... f) {
        fields.addAll(Arrays.asList(f));
        return this;
    }

    Fields fields(Collection<? extends Field<?>> f) {
        fields.addAll(f);
        return this;
    }

    /**
     * Adds one typed null per column, aliased as the column name plus suffix, so the list matches
     * the width and names that aliased gives for the same table and suffix; a null table adds
     * nothing.
     */
    Fields nulls(Table<?> table, String suffix) {
        if (table != null) {
            table.fieldsRow().fieldStream().map(f -> DSL.castNull(f).as(f.getName() + suffix)).forEach(fields::add);
        }
        return this;
    }

    Fields aliased(Table<Record> table, String suffix) {
        if (table != null) {
            table.fieldStream().map(f -> f.as(f.getName() + suffix)).forEach(fields::add);
        }
        return this;
    }

    Fields data(NodeInstanceDataDbTable<?, ?> table) {
        fields.addAll(table.getDataAndReferencedFields());
        return this;
    }

    Fields identity(NodeInstanceDataDbTable<?, ?> table) {
        return fields(
                table.getIdField(),
                table.getPathField(),
                table.getTypeField()
        );
    }

    /**
     * The header is the three identity fields plus five more, with author and ts added only for
     * drafts: 10 fields when draft is true, 8 when it is false.
     */
    Fields header(NodeInstanceDataDbTable<?, ?> table, boolean draft, boolean published) {
        identity(table);
        fields(
                table.getParentIdField(),
                table.getChangeTypeField(),
                table.getFromField(),
                table.getToField(),
                table.getCreatedField()
        );

        if (draft) {
            fields(
                    table.getAuthorField(),
                    table.getTsField()
            );
        }
        return this;
    }

    /**
     * Only counts are compared, not names or types; the first list whose size differs throws.
     */
    void checkSameSize(Fields... other) {
        for (Fields o: other) {
            if (o.fields.size() != this.fields.size()) {
                throw new IllegalArgumentException("Unmatching size of selected fields.");
            }
        }
    }
}
