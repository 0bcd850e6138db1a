/*
 * Describes the local_file_system table to jOOQ: an identity id plus nullable uri, allowed_roles
 * and environment_id columns. environment_id links each row to the environment table through
 * Keys.C_LOCAL_FILE_SYSTEM__ENVIRONMENT__ID__FK, which getReferences() lists and environment()
 * turns into a join path. A unique index on uri comes from the Indexes holder, while getKeys()
 * lists only the primary key. New references come from the static LOCAL_FILE_SYSTEM instance, the
 * alias constructors, as() or rename(), and each of these ends in a TableImpl constructor.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Indexes;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.tables.records.LocalFileSystemRecord;

import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row4;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

@SuppressWarnings("all")
public class LocalFileSystem extends TableImpl<LocalFileSystemRecord> {

    /**
     * Must stay the same for serialized instances of this table class to be read back.
     */
    private static final long serialVersionUID = 1985699539;

    /**
     * The reference instance of <code>local_file_system</code>
     */
    public static final LocalFileSystem LOCAL_FILE_SYSTEM = new LocalFileSystem();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<LocalFileSystemRecord> getRecordType() {
        return LocalFileSystemRecord.class;
    }

    /**
     * The column <code>local_file_system.id</code>.
     */
    public final TableField<LocalFileSystemRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>local_file_system.uri</code>.
     */
    public final TableField<LocalFileSystemRecord, String> URI = createField(DSL.name("uri"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>local_file_system.allowed_roles</code>.
     */
    public final TableField<LocalFileSystemRecord, String> ALLOWED_ROLES = createField(DSL.name("allowed_roles"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>local_file_system.environment_id</code>.
     */
    public final TableField<LocalFileSystemRecord, Integer> ENVIRONMENT_ID = createField(DSL.name("environment_id"), SQLDataType.INTEGER, this, "");

    /**
     * Create a <code>local_file_system</code> table reference
     */
    public LocalFileSystem() {
        this(DSL.name("local_file_system"), null);
    }

    /**
     * Create an aliased <code>local_file_system</code> table reference
     */
    public LocalFileSystem(String alias) {
        // The alias points at LOCAL_FILE_SYSTEM, so SQL renders the base table name with this
        // alias.
        this(DSL.name(alias), LOCAL_FILE_SYSTEM);
    }

    /**
     * Create an aliased <code>local_file_system</code> table reference
     */
    public LocalFileSystem(Name alias) {
        this(alias, LOCAL_FILE_SYSTEM);
    }

    private LocalFileSystem(Name alias, Table<LocalFileSystemRecord> aliased) {
        this(alias, aliased, null);
    }

    private LocalFileSystem(Name alias, Table<LocalFileSystemRecord> aliased, Field<?>[] parameters) {
        // The schema argument is null because getSchema() supplies it; there are no table
        // parameters.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    /**
     * Called by other tables' join-path methods with the child table and the foreign key that
     * points here.
     */
    public <O extends Record> LocalFileSystem(Table<O> child, ForeignKey<O, LocalFileSystemRecord> key) {
        super(child, key, LOCAL_FILE_SYSTEM);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public List<Index> getIndexes() {
        // Uniqueness of uri lives in an index, not a key, so getKeys() below does not report it.
        return Arrays.<Index>asList(Indexes.C_LOCAL_FILE_SYSTEM__URI__UINDEX);
    }

    @Override
    public Identity<LocalFileSystemRecord, Integer> getIdentity() {
        return Keys.IDENTITY_LOCAL_FILE_SYSTEM;
    }

    @Override
    public UniqueKey<LocalFileSystemRecord> getPrimaryKey() {
        return Keys.C_LOCAL_FILE_SYSTEM_PK;
    }

    @Override
    public List<UniqueKey<LocalFileSystemRecord>> getKeys() {
        // Only the primary key on id is listed, so jOOQ sees id as this table's sole unique key.
        return Arrays.<UniqueKey<LocalFileSystemRecord>>asList(Keys.C_LOCAL_FILE_SYSTEM_PK);
    }

    @Override
    public List<ForeignKey<LocalFileSystemRecord, ?>> getReferences() {
        // The single outgoing reference is environment_id to environment.id; allowed_roles and uri
        // reference nothing.
        return Arrays.<ForeignKey<LocalFileSystemRecord, ?>>asList(Keys.C_LOCAL_FILE_SYSTEM__ENVIRONMENT__ID__FK);
    }

    /**
     * Get the implicit join path to the <code>environment</code> table.
     */
    public Environment environment() {
        // Each call returns a new Environment joined from this table on environment_id, so its
        // columns can be selected without writing the join.
        return new Environment(this, Keys.C_LOCAL_FILE_SYSTEM__ENVIRONMENT__ID__FK);
    }

    @Override
    public LocalFileSystem as(String alias) {
        // Aliasing this instance lets an existing alias be aliased again.
        return new LocalFileSystem(DSL.name(alias), this);
    }

    @Override
    public LocalFileSystem as(Name alias) {
        return new LocalFileSystem(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public LocalFileSystem rename(String name) {
        // A null aliased table yields a separate table under the new name, not an alias of
        // local_file_system.
        return new LocalFileSystem(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public LocalFileSystem rename(Name name) {
        return new LocalFileSystem(name, null);
    }

    // -------------------------------------------------------------------------
    // Row4 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row4<Integer, String, String, Integer> fieldsRow() {
        // The Row4 cast matches ID, URI, ALLOWED_ROLES and ENVIRONMENT_ID in declaration order;
        // reordering the fields breaks it.
        return (Row4) super.fieldsRow();
    }
}
