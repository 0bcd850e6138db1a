/*
 * Draft table for a metadata node: it adds change type, author and timestamp columns on top of the
 * shared node data columns, with the id column as primary key. Its deserializer override handles
 * these three columns before delegating to the base lookup. Draft instance views expose typed NULL
 * from, created and to columns under the published table's column names, and forward the draft
 * audit columns of the table.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.Deserializers;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;

import java.time.OffsetDateTime;
import java.util.Collection;

import lombok.Getter;

import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;

public class NodeDbDraftTable extends NodeDataDbTable<NodeDbDraftTable, NodeDbDraftTable.NodeInstanceDraftDbTable> {

    @Getter
    private final TableField<Record, ChangeType> changeTypeField;
    @Getter
    private final TableField<Record, String> authorField;
    @Getter
    private final TableField<Record, OffsetDateTime> tsField;

    public NodeDbDraftTable(Name name, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
        this(name, null, mmdNode, commonFieldTypeProvider);
    }

    private NodeDbDraftTable(Name name, NodeDbDraftTable aliased, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, mmdNode, commonFieldTypeProvider);

        // These columns are created after the base constructor has taken its dataFields snapshot,
        // so they are not part of getDataFields().
        this.changeTypeField = createField(CHANGE_TYPE_FIELD_NAME, CHANGE_TYPE_DATA_TYPE);
        this.authorField = createField(AUTHOR_FIELD_NAME, AUTHOR_DATA_TYPE);
        this.tsField = createField(TS_FIELD_NAME, TS_DATA_TYPE);

        // The primary key is the id column alone.
        createPrimaryKey(getIdField());
    }

    @Override
    public void accept(TypedDbTableVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public DbTableType getDbTableType() {
        return DbTableType.DRAFT;
    }

    @Override
    public NodeDbDraftTable as(Name as) {
        // Rebuilds every column under the new name for the same node and provider, passing this
        // table as the aliased one.
        return new NodeDbDraftTable(as, this, getMmdNode(), commonFieldTypeProvider);
    }

    @Override
    protected Deserializer createDeserializerOfNotNullValue(Field<?> field, Deserializer idDeserializer) {
        // ChangeType::valueOf matches the exact enum constant name and throws
        // IllegalArgumentException for any other text.
        if (field.equals(changeTypeField)) {
            return ChangeType::valueOf;
        }
        if (field.equals(authorField)) {
            return String::valueOf;
        }
        if (field.equals(tsField)) {
            return Deserializers::deserializeTimestamp;
        }
        return super.createDeserializerOfNotNullValue(field, idDeserializer);
    }

    @Override
    public Table<?> toMigrationTable() {
        // Returns a fresh, unaliased draft table for the same node under the migration table name.
        return new NodeDbDraftTable(getMigrationTableName(), getMmdNode(), commonFieldTypeProvider);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // The record key for validation errors is built from the id column through
        // concatWithDelimiter.
        return getValidators(DatabaseValidator.concatWithDelimiter(getIdField()));
    }

    @Override
    protected NodeInstanceDraftDbTable createNodeInstanceDbTable(Table<Record> dbTable, String alias) {
        // The view pairs an alias of this table, used for its column references, with the given
        // row source (the full table or a filtered select).
        return new NodeInstanceDraftDbTable(as(alias), dbTable, alias);
    }

    public static class NodeInstanceDraftDbTable extends NodeInstanceDataDbTable<NodeInstanceDraftDbTable, NodeDbDraftTable> {

        public NodeInstanceDraftDbTable(NodeDbDraftTable table, Table<Record> dbTable, String alias) {
            super(table, dbTable, alias);
        }

        @Override
        public Field<Long> getFromField() {
            // castNull yields a NULL typed with the hcn column type and aliased to the published
            // table's column name; getCreatedField and getToField below do the same.
            return DSL.castNull(table.commonFieldTypeProvider.hcnFieldType()).as(NodeDbPublishedTable.FROM_COLUMN_NAME);
        }

        @Override
        public Field<Long> getCreatedField() {
            return DSL.castNull(table.commonFieldTypeProvider.hcnFieldType()).as(NodeDbPublishedTable.CREATED_COLUMN_NAME);
        }

        @Override
        public Field<Long> getToField() {
            return DSL.castNull(table.commonFieldTypeProvider.hcnFieldType()).as(NodeDbPublishedTable.TO_COLUMN_NAME);
        }

        @Override
        public TableField<Record, ChangeType> getChangeTypeField() {
            return table.getChangeTypeField();
        }

        @Override
        public TableField<Record, String> getAuthorField() {
            return table.getAuthorField();
        }

        @Override
        public TableField<Record, OffsetDateTime> getTsField() {
            return table.getTsField();
        }

    }

}
