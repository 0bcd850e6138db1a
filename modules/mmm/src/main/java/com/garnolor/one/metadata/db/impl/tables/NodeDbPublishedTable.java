/*
 * Models a node's published instance rows as versions. Each row's history columns say when the
 * version started, when it was created and when it stopped, and a null "to" marks the current
 * version. The outer class declares the columns, a primary key on id plus "from", an optional
 * partial index, and the deserializers. It also builds conditions that select current rows. The
 * nested instance class binds an aliased copy of the table to a concrete jOOQ table and left-joins
 * history change tables onto its from, to and created columns. Published rows store no change
 * type, author or timestamp, so the instance class returns a constant or typed nulls for those
 * columns.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.support.validations.DatabaseValidator;
import com.garnolor.one.metadata.support.validations.SystemValidator;

import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import lombok.Getter;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Query;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;

/**
 * Table containing instance data for a specific node in its published state.
 */
public class NodeDbPublishedTable
        extends NodeDataDbTable<NodeDbPublishedTable, NodeDbPublishedTable.NodeInstancePublishedDbTable> {

    /**
     * The three history column names all come from createSpecialFieldName with the same second
     * argument, so they share one naming scheme with the other special columns.
     */
    static final String FROM_COLUMN_NAME = createSpecialFieldName("from", "h");
    static final String CREATED_COLUMN_NAME = createSpecialFieldName("created", "h");
    static final String TO_COLUMN_NAME = createSpecialFieldName("to", "h");

    /**
     * from and created are built in field initializers, which run right after the super
     * constructor, so both exist before toField is created in the constructor body.
     */
    @Getter
    private final TableField<Record, Long> fromField = createHistoryField(FROM_COLUMN_NAME, false);
    @Getter
    private final TableField<Record, Long> toField;
    @Getter
    private final TableField<Record, Long> createdField = createHistoryField(CREATED_COLUMN_NAME, false);

    public NodeDbPublishedTable(Name name, IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
        this(name, null, mmdNode, commonFieldTypeProvider);
    }

    private NodeDbPublishedTable(
            Name name,
            NodeDbPublishedTable aliased,
            IMmdNode mmdNode,
            CommonFieldTypeProvider commonFieldTypeProvider
    ) {
        super(name, aliased, mmdNode, commonFieldTypeProvider);
        // toField is the only nullable history column; publishedCondition and the partial index
        // both test it for null.
        this.toField = createHistoryField(TO_COLUMN_NAME, true);

        // The key is id plus from, so one id can have many rows, one per version start.
        createPrimaryKey(this.getIdField(), this.getFromField());
    }

    /**
     * All history columns share the provider's hcn type and differ only in nullability.
     */
    private TableField<Record, Long> createHistoryField(String fieldName, boolean nullable) {
        return this.createField(fieldName, this.commonFieldTypeProvider.hcnFieldType().nullable(nullable));
    }

    @Override
    public Stream<Query> createTable(DbConnection connection) {
        var result = super.createTable(connection);
        // The index covers id only for rows whose to is null, so it indexes just the current
        // versions. It is added only when the database layer reports partial-index support.
        if (connection.getDbVersionLayer().supportsPartialIndices()) {
            createIndex(this.getToField().isNull(), this.getIdField()); // partial index for efficient access to the current published version
        }
        return result;
    }

    @Override
    public void accept(ForNodeTable.TypedDbTableVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public DbTableType getDbTableType() {
        return DbTableType.PUBLISH;
    }

    @Override
    public NodeDbPublishedTable as(Name as) {
        // The alias is built from this table and reuses its node and type provider, so its columns
        // mirror the original's under the new name.
        return new NodeDbPublishedTable(as, this, getMmdNode(), this.commonFieldTypeProvider);
    }

    /**
     * @return condition if the instances represents published version
     */
    public Condition publishedCondition() {
        // A row is the current published version when its to column is null; the field is this
        // table's own, qualified by its name or alias.
        return getToField().isNull();
    }

    /**
     * @return condition if the instances represents published version
     */
    public Condition publishedCondition(Table<Record> from) {
        // Looks up this table's to field inside another table, such as a join or derived table,
        // and tests it there for null.
        return from.field(getToField()).isNull();
    }

    @Override
    protected Deserializer createDeserializerOfNotNullValue(Field<?> field, Deserializer idDeserializer) {
        // The three history columns are always read as longs; every other column goes to the
        // parent's deserializer.
        if (this.fromField.equals(field) || this.toField.equals(field) || this.createdField.equals(field)) {
            return longDeserializer();
        }
        return super.createDeserializerOfNotNullValue(field, idDeserializer);
    }

    @Override
    public Table<?> toMigrationTable() {
        // The migration copy is a fresh, non-aliased table under the migration name, with the same
        // node and type provider.
        return new NodeDbPublishedTable(getMigrationTableName(), getMmdNode(), this.commonFieldTypeProvider);
    }

    @Override
    public Collection<SystemValidator> getValidators() {
        // Validation reports identify a record by id and from joined with a delimiter, which
        // matches the composite primary key.
        return getValidators(DatabaseValidator.concatWithDelimiter(this.getIdField(), this.getFromField()));
    }

    @Override
    protected NodeInstancePublishedDbTable createNodeInstanceDbTable(Table<Record> dbTable, String alias) {
        // Called by the parent class to wrap a concrete db table under an alias.
        return new NodeInstancePublishedDbTable(this, dbTable, alias);
    }

    public static class NodeInstancePublishedDbTable extends NodeInstanceDataDbTable<NodeInstancePublishedDbTable, NodeDbPublishedTable> {

        public NodeInstancePublishedDbTable(NodeDbPublishedTable table, Table<Record> dbTable, String alias) {
            super(table, dbTable, alias);
        }

        /**
         * Computed db table with only the given {@code from} history change table joined.
         */
        public Table<Record> withFrom(@Nullable HistoryChangeTable from) {
            // Same as withFromAndTo with to and created set to null. If from is also null, the db
            // table comes back unchanged.
            return withFromAndTo(from, null, null);
        }

        /**
         * Computed db table with the given non-null {@code from}, {@code to} and {@code created} history change
         * tables left-joined.
         */
        public Table<Record> withFromAndTo(
                @Nullable HistoryChangeTable from,
                @Nullable HistoryChangeTable to,
                @Nullable HistoryChangeTable created
        ) {
            // Each non-null change table is joined in turn: from, then to, then created. A left
            // join keeps the instance row even without a match. For example, a current version has
            // to null, so the columns joined for to come back null instead of the row being
            // dropped.
            var computedDbTable = dbTable;
            if (from != null) {
                computedDbTable = computedDbTable.leftJoin(from).on(from.joinCondition(table.getFromField()));
            }
            if (to != null) {
                computedDbTable = computedDbTable.leftJoin(to).on(to.joinCondition(table.getToField()));
            }
            if (created != null) {
                computedDbTable = computedDbTable.leftJoin(created).on(created.joinCondition(table.getCreatedField()));
            }
            return computedDbTable;
        }

        @Override
        public TableField<Record, Long> getFromField() {
            // The history getters delegate to the aliased copy held in table, so the fields are
            // qualified by this instance's alias.
            return table.getFromField();
        }

        @Override
        public Field<Long> getCreatedField() {
            return table.getCreatedField();
        }

        @Override
        public TableField<Record, Long> getToField() {
            return table.getToField();
        }

        @Override
        public Field<ChangeType> getChangeTypeField() {
            // Published rows never carry a change, so every row reports UNCHANGED as a typed
            // literal under the shared column name.
            return DSL.inline(ChangeType.UNCHANGED, CHANGE_TYPE_DATA_TYPE).as(CHANGE_TYPE_FIELD_NAME);
        }

        @Override
        public Field<String> getAuthorField() {
            // Author and timestamp are not stored for published rows. Typed nulls under the shared
            // names keep the column's name and type available to queries that select them.
            return DSL.castNull(AUTHOR_DATA_TYPE).as(AUTHOR_FIELD_NAME);
        }

        @Override
        public Field<OffsetDateTime> getTsField() {
            return DSL.castNull(TS_DATA_TYPE).as(TS_FIELD_NAME);
        }

        /**
         * @see NodeDbPublishedTable#publishedCondition()
         */
        public Condition publishedCondition() {
            // Delegates to the aliased copy, so the null test is on this instance's aliased to
            // column.
            return table.publishedCondition();
        }

        /**
         * @see NodeDbPublishedTable#publishedCondition(Table)
         */
        public Condition publishedCondition(Table<Record> from) {
            return table.publishedCondition(from);
        }
    }

}
