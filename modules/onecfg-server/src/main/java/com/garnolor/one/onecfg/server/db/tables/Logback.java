/*
 * Describes the logback table to jOOQ: ten columns holding log configuration content for one
 * deployment, with authoring and publishing metadata. deployment_id, content, apply, state and
 * created are non-null, and three of them record database defaults: apply defaults to TRUE, state
 * to 'DRAFT' mapped onto the LogbackState enum, and created to CURRENT_TIMESTAMP cast to a
 * timestamp with time zone. Only deployment_id is declared as a foreign key, which deployment()
 * uses as a join path. References come from the static LOGBACK instance, the alias constructors,
 * as() or rename(), and all of them end in TableImpl constructors.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.enums.LogbackState;
import com.garnolor.one.onecfg.server.db.tables.records.LogbackRecord;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row10;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Instance fields are created after the TableImpl constructor runs, so every instance, alias or
 * join path gets its own ten column objects bound to it.
 */
@SuppressWarnings("all")
public class Logback extends TableImpl<LogbackRecord> {

    /**
     * Must stay the same for serialized logback table instances to deserialize.
     */
    private static final long serialVersionUID = 1026878543;

    /**
     * The reference instance of <code>logback</code>
     */
    public static final Logback LOGBACK = new Logback();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<LogbackRecord> getRecordType() {
        return LogbackRecord.class;
    }

    /**
     * The column <code>logback.id</code>.
     */
    public final TableField<LogbackRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>logback.deployment_id</code>.
     */
    public final TableField<LogbackRecord, Integer> DEPLOYMENT_ID = createField(DSL.name("deployment_id"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>logback.content</code>.
     */
    public final TableField<LogbackRecord, String> CONTENT = createField(DSL.name("content"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>logback.apply</code>.
     */
    public final TableField<LogbackRecord, Boolean> APPLY = createField(DSL.name("apply"), SQLDataType.BOOLEAN.nullable(false).defaultValue(DSL.field("TRUE", SQLDataType.BOOLEAN)), this, "");

    /**
     * The column <code>logback.created_by</code>.
     */
    public final TableField<LogbackRecord, Integer> CREATED_BY = createField(DSL.name("created_by"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>logback.published_at</code>.
     */
    public final TableField<LogbackRecord, OffsetDateTime> PUBLISHED_AT = createField(DSL.name("published_at"), SQLDataType.TIMESTAMPWITHTIMEZONE.precision(6), this, "");

    /**
     * The column <code>logback.published_by</code>.
     */
    public final TableField<LogbackRecord, Integer> PUBLISHED_BY = createField(DSL.name("published_by"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>logback.state</code>.
     */
    public final TableField<LogbackRecord, LogbackState> STATE = createField(DSL.name("state"), SQLDataType.VARCHAR.nullable(false).defaultValue(DSL.field("'DRAFT'", SQLDataType.VARCHAR)).asEnumDataType(com.garnolor.one.onecfg.server.db.enums.LogbackState.class), this, "");

    /**
     * The column <code>logback.created</code>.
     */
    public final TableField<LogbackRecord, OffsetDateTime> CREATED = createField(DSL.name("created"), SQLDataType.TIMESTAMPWITHTIMEZONE.precision(6).nullable(false).defaultValue(DSL.field("CAST(CURRENT_TIMESTAMP AS TIMESTAMP WITH TIME ZONE)", SQLDataType.TIMESTAMPWITHTIMEZONE)), this, "");

    /**
     * The column <code>logback.modified</code>.
     */
    public final TableField<LogbackRecord, OffsetDateTime> MODIFIED = createField(DSL.name("modified"), SQLDataType.TIMESTAMPWITHTIMEZONE.precision(6), this, "");

    /**
     * Create a <code>logback</code> table reference
     */
    public Logback() {
        this(DSL.name("logback"), null);
    }

    /**
     * Create an aliased <code>logback</code> table reference
     */
    public Logback(String alias) {
        // Passing LOGBACK as the aliased table renders queries as logback AS the given alias.
        this(DSL.name(alias), LOGBACK);
    }

    /**
     * Create an aliased <code>logback</code> table reference
     */
    public Logback(Name alias) {
        this(alias, LOGBACK);
    }

    private Logback(Name alias, Table<LogbackRecord> aliased) {
        this(alias, aliased, null);
    }

    private Logback(Name alias, Table<LogbackRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null because getSchema() returns DefaultSchema.DEFAULT_SCHEMA;
        // this table has no parameters.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Used when another table navigates to logback through one of its foreign keys.
     */
    public <O extends Record> Logback(Table<O> child, ForeignKey<O, LogbackRecord> key) {
        super(child, key, LOGBACK);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public Identity<LogbackRecord, Integer> getIdentity() {
        // Pairs with identity(true) on ID, which lets jOOQ fetch the id the database assigns when
        // a record is inserted.
        return Keys.IDENTITY_LOGBACK;
    }

    @Override
    public UniqueKey<LogbackRecord> getPrimaryKey() {
        return Keys.C_LOGBACK_PK;
    }

    @Override
    public List<UniqueKey<LogbackRecord>> getKeys() {
        // Only the primary key is a unique key, so several logback rows may share one
        // deployment_id.
        return Arrays.<UniqueKey<LogbackRecord>>asList(Keys.C_LOGBACK_PK);
    }

    @Override
    public List<ForeignKey<LogbackRecord, ?>> getReferences() {
        // created_by and published_by are plain integers here; deployment_id is the only column
        // declared as a reference.
        return Arrays.<ForeignKey<LogbackRecord, ?>>asList(Keys.C_LOGBACK__DEPLOYMENT_ID__FK);
    }

    /**
     * Get the implicit join path to the <code>deployment</code> table.
     */
    public Deployment deployment() {
        // Each call returns a new Deployment reference joined from this table on deployment_id.
        return new Deployment(this, Keys.C_LOGBACK__DEPLOYMENT_ID__FK);
    }

    @Override
    public Logback as(String alias) {
        // Aliasing this instance rather than LOGBACK keeps an alias of an alias tied to its own
        // source.
        return new Logback(DSL.name(alias), this);
    }

    @Override
    public Logback as(Name alias) {
        return new Logback(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Logback rename(String name) {
        // A null aliased table makes a separate table under the new name, not an alias.
        return new Logback(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Logback rename(Name name) {
        return new Logback(name, null);
    }

    // -------------------------------------------------------------------------
    // Row10 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, Integer, String, Boolean, Integer, OffsetDateTime, Integer, LogbackState, OffsetDateTime, OffsetDateTime> fieldsRow() {
        // The Row10 cast relies on the field declaration order: ID, DEPLOYMENT_ID, CONTENT, APPLY,
        // CREATED_BY, PUBLISHED_AT, PUBLISHED_BY, STATE, CREATED, MODIFIED. Adding, removing or
        // moving a field without updating this type breaks the typed row. STATE maps the stored
        // VARCHAR to LogbackState, so any stored value must match an enum constant of that type.
        return (Row10) super.fieldsRow();
    }
}
