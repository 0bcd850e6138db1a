/*
 * Base for a node data table bound to a concrete jOOQ table under an alias. The constructor keeps
 * the given db table and an aliased copy of the table definition, and the shared getters delegate
 * to that copy, so the fields they return are qualified by the alias. Subclasses supply the six
 * history and audit fields, which can be stored columns or computed expressions.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.time.OffsetDateTime;
import java.util.Collection;

import lombok.Getter;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.TableField;

/**
 * The class-level getter exposes the aliased table definition and the concrete db table to
 * callers.
 */
@Getter
public abstract class NodeInstanceDataDbTable<I extends NodeInstanceDataDbTable<I, T>,
        T extends NodeDataDbTable<T, I>> {

    protected final T table;
    protected final Table<Record> dbTable;

    public NodeInstanceDataDbTable(T table, Table<Record> dbTable, String alias) {
        this.dbTable = dbTable;
        // Only the aliased copy is kept, so all fields and conditions from this instance use the
        // alias name, never the base table name.
        this.table = table.as(alias);
    }

    public Collection<Field<?>> getDataAndReferencedFields() {
        return table.getScalarAndReferencedFields();
    }

    public TableField<Record, ?> getDataField(IMmdProperty name) {
        return table.getScalarField(name);
    }

    public Condition sameIdCondition(NodeInstanceDataDbTable other) {
        // Passes the other instance's aliased table, so the condition compares the id columns of
        // two aliases, for example a draft row against a published row.
        return table.sameIdCondition(other.table);
    }

    public TableField<Record, NodePath> getPathField() {
        return table.getPathField();
    }

    public Field<String> getTypeField() {
        return table.getTypeField();
    }

    public Field<Id> getIdField() {
        return table.getIdField();
    }

    public Field<Id> getParentIdField() {
        return table.getParentIdField();
    }

    public ReferenceDbFields getReferenceField(IMmdProperty property) {
        return table.getReferenceField(property);
    }

    public IMmdNode getMmdNode() {
        return table.getMmdNode();
    }

    public abstract Field<Long> getFromField();

    public abstract Field<Long> getCreatedField();

    public abstract Field<Long> getToField();

    public abstract Field<ChangeType> getChangeTypeField();

    public abstract Field<String> getAuthorField();

    public abstract Field<OffsetDateTime> getTsField();
}
