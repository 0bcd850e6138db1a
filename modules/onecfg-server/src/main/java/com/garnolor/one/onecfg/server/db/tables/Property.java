/*
 * Describes the property table to jOOQ: thirteen columns holding a key with an optional value and
 * a PropertyType, tied to a deployment and optionally to a constant, with a line_number and the
 * same draft, publish and timestamp columns that logback has. key, type, deployment_id, state and
 * created are non-null; state defaults to 'DRAFT' mapped to PropertyState, and created defaults to
 * CURRENT_TIMESTAMP. Four foreign keys are declared, and each becomes a join-path method:
 * deployment(), constant() and two paths to AuthUser. Two indexes from the Indexes holder cover
 * published_at and state, and references come from the static PROPERTY instance, the alias
 * constructors, as() or rename().
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Indexes;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.enums.PropertyState;
import com.garnolor.one.onecfg.server.db.enums.PropertyType;
import com.garnolor.one.onecfg.server.db.tables.records.PropertyRecord;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row13;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Column fields are per-instance, so aliases and join paths each carry column objects qualified by
 * their own name.
 */
@SuppressWarnings("all")
public class Property extends TableImpl<PropertyRecord> {

    /**
     * Must stay the same for serialized instances of this table class to deserialize.
     */
    private static final long serialVersionUID = 1461074724;

    /**
     * The reference instance of <code>property</code>
     */
    public static final Property PROPERTY = new Property();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<PropertyRecord> getRecordType() {
        return PropertyRecord.class;
    }

    /**
     * The column <code>property.id</code>.
     */
    public final TableField<PropertyRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>property.line_number</code>.
     */
    public final TableField<PropertyRecord, Integer> LINE_NUMBER = createField(DSL.name("line_number"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>property.key</code>.
     */
    public final TableField<PropertyRecord, String> KEY = createField(DSL.name("key"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>property.value</code>.
     */
    public final TableField<PropertyRecord, String> VALUE = createField(DSL.name("value"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>property.type</code>.
     */
    public final TableField<PropertyRecord, PropertyType> TYPE = createField(DSL.name("type"), SQLDataType.VARCHAR.nullable(false).asEnumDataType(com.garnolor.one.onecfg.server.db.enums.PropertyType.class), this, "");

    /**
     * The column <code>property.deployment_id</code>.
     */
    public final TableField<PropertyRecord, Integer> DEPLOYMENT_ID = createField(DSL.name("deployment_id"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>property.constant_id</code>.
     */
    public final TableField<PropertyRecord, Integer> CONSTANT_ID = createField(DSL.name("constant_id"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>property.state</code>.
     */
    public final TableField<PropertyRecord, PropertyState> STATE = createField(DSL.name("state"), SQLDataType.VARCHAR.nullable(false).defaultValue(DSL.field("'DRAFT'", SQLDataType.VARCHAR)).asEnumDataType(com.garnolor.one.onecfg.server.db.enums.PropertyState.class), this, "");

    /**
     * The column <code>property.published_at</code>.
     */
    public final TableField<PropertyRecord, OffsetDateTime> PUBLISHED_AT = createField(DSL.name("published_at"), SQLDataType.TIMESTAMPWITHTIMEZONE.precision(6), this, "");

    /**
     * The column <code>property.created_by</code>.
     */
    public final TableField<PropertyRecord, Integer> CREATED_BY = createField(DSL.name("created_by"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>property.published_by</code>.
     */
    public final TableField<PropertyRecord, Integer> PUBLISHED_BY = createField(DSL.name("published_by"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>property.created</code>.
     */
    public final TableField<PropertyRecord, OffsetDateTime> CREATED = createField(DSL.name("created"), SQLDataType.TIMESTAMPWITHTIMEZONE.precision(6).nullable(false).defaultValue(DSL.field("CAST(CURRENT_TIMESTAMP AS TIMESTAMP WITH TIME ZONE)", SQLDataType.TIMESTAMPWITHTIMEZONE)), this, "");

    /**
     * The column <code>property.modified</code>.
     */
    public final TableField<PropertyRecord, OffsetDateTime> MODIFIED = createField(DSL.name("modified"), SQLDataType.TIMESTAMPWITHTIMEZONE.precision(6), this, "");

    /**
     * Create a <code>property</code> table reference
     */
    public Property() {
        this(DSL.name("property"), null);
    }

    /**
     * Create an aliased <code>property</code> table reference
     */
    public Property(String alias) {
        // Passing PROPERTY as the aliased table renders queries as property AS the alias.
        this(DSL.name(alias), PROPERTY);
    }

    /**
     * Create an aliased <code>property</code> table reference
     */
    public Property(Name alias) {
        this(alias, PROPERTY);
    }

    private Property(Name alias, Table<PropertyRecord> aliased) {
        this(alias, aliased, null);
    }

    private Property(Name alias, Table<PropertyRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null because getSchema() supplies DefaultSchema.DEFAULT_SCHEMA;
        // this table has no parameters.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Other tables use this constructor to reach property through a foreign key that points at it.
     */
    public <O extends Record> Property(Table<O> child, ForeignKey<O, PropertyRecord> key) {
        super(child, key, PROPERTY);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public List<Index> getIndexes() {
        // These two indexes, on published_at and on state, are not unique and do not appear in
        // getKeys().
        return Arrays.<Index>asList(Indexes.I_PROPERTY_PUBLISHED_AT, Indexes.I_PROPERTY_STATE);
    }

    @Override
    public Identity<PropertyRecord, Integer> getIdentity() {
        return Keys.IDENTITY_PROPERTY;
    }

    @Override
    public UniqueKey<PropertyRecord> getPrimaryKey() {
        return Keys.C_PROPERTY_PK;
    }

    @Override
    public List<UniqueKey<PropertyRecord>> getKeys() {
        // Only the primary key on id is unique, so the same key string may repeat, both within one
        // deployment and across deployments.
        return Arrays.<UniqueKey<PropertyRecord>>asList(Keys.C_PROPERTY_PK);
    }

    @Override
    public List<ForeignKey<PropertyRecord, ?>> getReferences() {
        // Four outgoing references: deployment_id to deployment, constant_id to constant, and
        // created_by and published_by, each to the user table.
        return Arrays.<ForeignKey<PropertyRecord, ?>>asList(Keys.C_PROPERTY_DEPLOYMENT_ID__FK, Keys.C_PROPERTY_CONSTANT_ID__CONSTANT_ID__FK, Keys.C_PROPERTY_CREATED_BY__USER_ID__FK, Keys.C_PROPERTY_PUBLISHED_BY__USER_ID__FK);
    }

    /**
     * Get the implicit join path to the <code>deployment</code> table.
     */
    public Deployment deployment() {
        // Each call returns a new Deployment reference joined on deployment_id.
        return new Deployment(this, Keys.C_PROPERTY_DEPLOYMENT_ID__FK);
    }

    /**
     * Get the implicit join path to the <code>constant</code> table.
     */
    public Constant constant() {
        // constant_id is nullable, so an implicit join along this path finds no constant for rows
        // where constant_id is null.
        return new Constant(this, Keys.C_PROPERTY_CONSTANT_ID__CONSTANT_ID__FK);
    }

    /**
     * Get the implicit join path to the user table, via the
     * <code>Keys.C_PROPERTY_CREATED_BY__USER_ID__FK</code> key.
     */
    public AuthUser cPropertyCreatedBy_UserId_Fk() {
        // Two foreign keys lead to the same user table, so each path is named after its key; this
        // one joins on created_by.
        return new AuthUser(this, Keys.C_PROPERTY_CREATED_BY__USER_ID__FK);
    }

    /**
     * Get the implicit join path to the user table, via the
     * <code>Keys.C_PROPERTY_PUBLISHED_BY__USER_ID__FK</code> key.
     */
    public AuthUser cPropertyPublishedBy_UserId_Fk() {
        // Joins on published_by; using both paths in one query yields two separate AuthUser
        // references, one for the creator and one for the publisher.
        return new AuthUser(this, Keys.C_PROPERTY_PUBLISHED_BY__USER_ID__FK);
    }

    @Override
    public Property as(String alias) {
        // Aliasing this instance rather than PROPERTY keeps an alias of an alias tied to its own
        // source.
        return new Property(DSL.name(alias), this);
    }

    @Override
    public Property as(Name alias) {
        return new Property(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Property rename(String name) {
        // A null aliased table makes a standalone table under the new name instead of an alias of
        // property.
        return new Property(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Property rename(Name name) {
        return new Property(name, null);
    }

    // -------------------------------------------------------------------------
    // Row13 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row13<Integer, Integer, String, String, PropertyType, Integer, Integer, PropertyState, OffsetDateTime, Integer, Integer, OffsetDateTime, OffsetDateTime> fieldsRow() {
        // The Row13 cast holds only while the fields keep this declaration order: ID, LINE_NUMBER,
        // KEY, VALUE, TYPE, DEPLOYMENT_ID, CONSTANT_ID, STATE, PUBLISHED_AT, CREATED_BY,
        // PUBLISHED_BY, CREATED, MODIFIED. Any change to the fields must be mirrored in this type.
        // TYPE and STATE are VARCHAR columns converted to the PropertyType and PropertyState
        // enums, so stored values must match constants of those enums.
        return (Row13) super.fieldsRow();
    }
}
