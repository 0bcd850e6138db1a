/*
 * Describes the constant table to jOOQ with seven typed columns, linking each row through the
 * nullable deployment_id to a deployment row. The static CONSTANT instance is the base reference
 * that the alias constructors wrap; as() aliases the current instance, and rename() builds an
 * unaliased table under a new name. Keys supplies an identity on id, the primary key, a second
 * unique key C_CONSTANT_NAME_UINDEX and the foreign key that deployment() follows. Inserts must
 * set name and value, which are non-null with no default; created defaults to the current
 * timestamp, while modified and deleted_at stay null unless written.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.tables.records.ConstantRecord;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row7;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Suppresses the unchecked raw-type warning raised by the Row7 cast in fieldsRow.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class Constant extends TableImpl<ConstantRecord> {

    // Serialization id for this Serializable table type; instances serialized under a different
    // value fail to deserialize.
    private static final long serialVersionUID = -343363710;

    /**
     * The reference instance of <code>constant</code>
     */
    public static final Constant CONSTANT = new Constant();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<ConstantRecord> getRecordType() {
        return ConstantRecord.class;
    }

    /**
     * The column <code>constant.id</code>.
     */
    public final TableField<ConstantRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>constant.name</code>.
     */
    public final TableField<ConstantRecord, String> NAME = createField(DSL.name("name"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>constant.value</code>.
     */
    public final TableField<ConstantRecord, String> VALUE = createField(DSL.name("value"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>constant.deployment_id</code>.
     */
    public final TableField<ConstantRecord, Integer> DEPLOYMENT_ID = createField(DSL.name("deployment_id"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>constant.created</code>.
     */
    public final TableField<ConstantRecord, OffsetDateTime> CREATED = createField(DSL.name("created"), SQLDataType.TIMESTAMPWITHTIMEZONE(6).nullable(false).defaultValue(DSL.field("CAST(CURRENT_TIMESTAMP AS TIMESTAMP WITH TIME ZONE)", SQLDataType.TIMESTAMPWITHTIMEZONE)), this, "");

    /**
     * The column <code>constant.modified</code>.
     */
    public final TableField<ConstantRecord, OffsetDateTime> MODIFIED = createField(DSL.name("modified"), SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * The column <code>constant.deleted_at</code>.
     */
    public final TableField<ConstantRecord, OffsetDateTime> DELETED_AT = createField(DSL.name("deleted_at"), SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * Create a <code>constant</code> table reference
     */
    public Constant() {
        // A null aliased table marks this as the base table named constant rather than an alias.
        this(DSL.name("constant"), null);
    }

    /**
     * Create an aliased <code>constant</code> table reference
     */
    public Constant(String alias) {
        // Wraps the static base instance, so the alias always refers to the constant table itself.
        this(DSL.name(alias), CONSTANT);
    }

    /**
     * Create an aliased <code>constant</code> table reference
     */
    public Constant(Name alias) {
        this(alias, CONSTANT);
    }

    private Constant(Name alias, Table<ConstantRecord> aliased) {
        // Passes no table-function parameters; every named or aliased instance reaches TableImpl
        // through the three-argument constructor.
        this(alias, aliased, null);
    }

    private Constant(Name alias, Table<ConstantRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null because getSchema supplies DefaultSchema.DEFAULT_SCHEMA; the
        // empty comment and plain table options describe an ordinary table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public <O extends Record> Constant(Table<O> child, ForeignKey<O, ConstantRecord> key) {
        // Builds the path table reached from a child table through the given foreign key, with
        // CONSTANT as the table the path points to.
        super(child, key, CONSTANT);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public Identity<ConstantRecord, Integer> getIdentity() {
        // Links the identity to ID, declared identity(true), so a stored record can have the
        // database-assigned id read back after the insert.
        return Keys.IDENTITY_CONSTANT;
    }

    @Override
    public UniqueKey<ConstantRecord> getPrimaryKey() {
        return Keys.C_CONSTANT_PK;
    }

    @Override
    public List<UniqueKey<ConstantRecord>> getKeys() {
        // Lists the primary key first and then C_CONSTANT_NAME_UINDEX; record store, update and
        // refresh locate rows by the primary key.
        return Arrays.asList(Keys.C_CONSTANT_PK, Keys.C_CONSTANT_NAME_UINDEX);
    }

    @Override
    public List<ForeignKey<ConstantRecord, ?>> getReferences() {
        // Declares the single outgoing foreign key, on deployment_id; deployment() uses the same
        // key object, so the two must change together.
        return Arrays.asList(Keys.C_CONSTANT_DEPLOYMENT_ID__FK);
    }

    public Deployment deployment() {
        // Each call returns a new Deployment path rooted at this instance, so reading a column
        // such as CONSTANT.deployment().NAME makes jOOQ add the join over deployment_id; if this
        // instance is aliased, the join starts from that alias.
        return new Deployment(this, Keys.C_CONSTANT_DEPLOYMENT_ID__FK);
    }

    @Override
    public Constant as(String alias) {
        // Wraps the current instance rather than CONSTANT, so aliasing a renamed table keeps the
        // renamed name underneath.
        return new Constant(DSL.name(alias), this);
    }

    @Override
    public Constant as(Name alias) {
        return new Constant(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Constant rename(String name) {
        // A null aliased table yields a standalone table with this name and the same columns, keys
        // and foreign key, not an alias of constant.
        return new Constant(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Constant rename(Name name) {
        return new Constant(name, null);
    }

    // -------------------------------------------------------------------------
    // Row7 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row7<Integer, String, String, Integer, OffsetDateTime, OffsetDateTime, OffsetDateTime> fieldsRow() {
        // Narrows the untyped row to Row7 in column declaration order: Integer id, String name,
        // String value, Integer deployment_id, and OffsetDateTime created, modified and
        // deleted_at. The cast is unchecked, so the type must follow any change to the columns.
        return (Row7) super.fieldsRow();
    }
}
