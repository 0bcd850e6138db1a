/*
 * Describes the environment table to jOOQ as a typed table: three columns, an identity on id, and
 * the primary and unique keys taken from the shared Keys holder. Queries use the static
 * ENVIRONMENT instance or copies made by the constructors, as() and rename(), all of which end in
 * a TableImpl constructor. The name column is a non-null VARCHAR whose length 2147483647 is
 * Integer.MAX_VALUE, and deleted_at is a nullable timestamp with time zone and six
 * fractional-second digits.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.tables.records.EnvironmentRecord;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row3;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings("all")
public class Environment extends TableImpl<EnvironmentRecord> {

    /**
     * TableImpl is serializable, so this value must stay the same for stored instances of this
     * class to deserialize.
     */
    private static final long serialVersionUID = -748859027;

    /**
     * The reference instance of <code>environment</code>
     */
    public static final Environment ENVIRONMENT = new Environment();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<EnvironmentRecord> getRecordType() {
        return EnvironmentRecord.class;
    }

    /**
     * The column <code>environment.id</code>.
     */
    public final TableField<EnvironmentRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>environment.name</code>.
     */
    public final TableField<EnvironmentRecord, String> NAME = createField(DSL.name("name"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>environment.deleted_at</code>.
     */
    public final TableField<EnvironmentRecord, OffsetDateTime> DELETED_AT = createField(DSL.name("deleted_at"), SQLDataType.TIMESTAMPWITHTIMEZONE.precision(6), this, "");

    /**
     * Create a <code>environment</code> table reference
     */
    public Environment() {
        this(DSL.name("environment"), null);
    }

    /**
     * Create an aliased <code>environment</code> table reference
     */
    public Environment(String alias) {
        // Passing ENVIRONMENT as the aliased table makes the new reference an alias of the base
        // table, rendered as environment AS alias.
        this(DSL.name(alias), ENVIRONMENT);
    }

    /**
     * Create an aliased <code>environment</code> table reference
     */
    public Environment(Name alias) {
        this(alias, ENVIRONMENT);
    }

    private Environment(Name alias, Table<EnvironmentRecord> aliased) {
        this(alias, aliased, null);
    }

    private Environment(Name alias, Table<EnvironmentRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null because getSchema() below supplies
        // DefaultSchema.DEFAULT_SCHEMA; parameters is null since this table takes no arguments.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Builds an implicit join path: for example LocalFileSystem.environment() passes itself and
     * its environment_id foreign key.
     */
    public <O extends Record> Environment(Table<O> child, ForeignKey<O, EnvironmentRecord> key) {
        super(child, key, ENVIRONMENT);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public Identity<EnvironmentRecord, Integer> getIdentity() {
        return Keys.IDENTITY_ENVIRONMENT;
    }

    @Override
    public UniqueKey<EnvironmentRecord> getPrimaryKey() {
        return Keys.C_ENVIRONMENT_PK;
    }

    @Override
    public List<UniqueKey<EnvironmentRecord>> getKeys() {
        // Beyond the primary key, id and name each carry their own unique index, so no two rows
        // can share a name.
        return Arrays.<UniqueKey<EnvironmentRecord>>asList(Keys.C_ENVIRONMENT_PK, Keys.C_ENVIRONMENT__ID_UINDEX, Keys.C_ENVIRONMENT__NAME_UINDEX);
    }

    @Override
    public Environment as(String alias) {
        // Aliases this instance, not ENVIRONMENT, so an alias of an alias keeps its own source.
        return new Environment(DSL.name(alias), this);
    }

    @Override
    public Environment as(Name alias) {
        return new Environment(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Environment rename(String name) {
        // A null aliased table makes the result a separate table with the new name rather than an
        // alias.
        return new Environment(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Environment rename(Name name) {
        return new Environment(name, null);
    }

    // -------------------------------------------------------------------------
    // Row3 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row3<Integer, String, OffsetDateTime> fieldsRow() {
        // The cast holds only while ID, NAME and DELETED_AT keep this declaration order, because
        // createField appends each column in the order the fields are created.
        return (Row3) super.fieldsRow();
    }
}
