/*
 * Describes the deployment table to jOOQ with twelve typed columns and links each row to a module
 * and an environment through two nullable foreign keys. The static DEPLOYMENT instance is the base
 * reference that the alias constructors wrap; as() aliases the current instance, rename() builds
 * an unaliased table, and module() and environment() build join paths from whichever instance they
 * are called on. Inserts need no values: is_public defaults to FALSE, created to the current
 * timestamp and state to 'ACTIVE', while the remaining columns other than the identity id are
 * nullable. The state column is stored as VARCHAR and read as DeploymentState.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Indexes;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.enums.DeploymentState;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentRecord;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row12;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Suppresses the unchecked raw-type warning raised by the Row12 cast in fieldsRow.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class Deployment extends TableImpl<DeploymentRecord> {

    // Serialization id for this Serializable table type; instances serialized under a different
    // value fail to deserialize.
    private static final long serialVersionUID = 167628140;

    /**
     * The reference instance of <code>deployment</code>
     */
    public static final Deployment DEPLOYMENT = new Deployment();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<DeploymentRecord> getRecordType() {
        return DeploymentRecord.class;
    }

    /**
     * The column <code>deployment.id</code>.
     */
    public final TableField<DeploymentRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>deployment.module_id</code>.
     */
    public final TableField<DeploymentRecord, Integer> MODULE_ID = createField(DSL.name("module_id"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>deployment.uri</code>.
     */
    public final TableField<DeploymentRecord, String> URI = createField(DSL.name("uri"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>deployment.name</code>.
     */
    public final TableField<DeploymentRecord, String> NAME = createField(DSL.name("name"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>deployment.public_url</code>.
     */
    public final TableField<DeploymentRecord, String> PUBLIC_URL = createField(DSL.name("public_url"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>deployment.private_url</code>.
     */
    public final TableField<DeploymentRecord, String> PRIVATE_URL = createField(DSL.name("private_url"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>deployment.environment_id</code>.
     */
    public final TableField<DeploymentRecord, Integer> ENVIRONMENT_ID = createField(DSL.name("environment_id"), SQLDataType.INTEGER, this, "");

    /**
     * The column <code>deployment.is_public</code>.
     */
    public final TableField<DeploymentRecord, Boolean> IS_PUBLIC = createField(DSL.name("is_public"), SQLDataType.BOOLEAN.nullable(false).defaultValue(DSL.field("FALSE", SQLDataType.BOOLEAN)), this, "");

    /**
     * The column <code>deployment.created</code>.
     */
    public final TableField<DeploymentRecord, OffsetDateTime> CREATED = createField(DSL.name("created"), SQLDataType.TIMESTAMPWITHTIMEZONE(6).nullable(false).defaultValue(DSL.field("CAST(CURRENT_TIMESTAMP AS TIMESTAMP WITH TIME ZONE)", SQLDataType.TIMESTAMPWITHTIMEZONE)), this, "");

    /**
     * The column <code>deployment.modified</code>.
     */
    public final TableField<DeploymentRecord, OffsetDateTime> MODIFIED = createField(DSL.name("modified"), SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * The column <code>deployment.state</code>.
     */
    public final TableField<DeploymentRecord, DeploymentState> STATE = createField(DSL.name("state"), SQLDataType.VARCHAR.nullable(false).defaultValue(DSL.field("'ACTIVE'", SQLDataType.VARCHAR)).asEnumDataType(DeploymentState.class), this, "");

    /**
     * The column <code>deployment.deleted_at</code>.
     */
    public final TableField<DeploymentRecord, OffsetDateTime> DELETED_AT = createField(DSL.name("deleted_at"), SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * Create a <code>deployment</code> table reference
     */
    public Deployment() {
        // A null aliased table marks this as the base table named deployment rather than an alias.
        this(DSL.name("deployment"), null);
    }

    /**
     * Create an aliased <code>deployment</code> table reference
     */
    public Deployment(String alias) {
        // Wraps the static base instance, so the alias always refers to the deployment table
        // itself.
        this(DSL.name(alias), DEPLOYMENT);
    }

    /**
     * Create an aliased <code>deployment</code> table reference
     */
    public Deployment(Name alias) {
        this(alias, DEPLOYMENT);
    }

    private Deployment(Name alias, Table<DeploymentRecord> aliased) {
        // Passes no table-function parameters; every named or aliased instance reaches TableImpl
        // through the three-argument constructor.
        this(alias, aliased, null);
    }

    private Deployment(Name alias, Table<DeploymentRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null because getSchema supplies DefaultSchema.DEFAULT_SCHEMA; the
        // empty comment and plain table options describe an ordinary table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public <O extends Record> Deployment(Table<O> child, ForeignKey<O, DeploymentRecord> key) {
        // Used by Constant.deployment() and DeploymentCredentials.deployment() to build the path
        // from their rows into this table over their foreign key, with DEPLOYMENT as the table the
        // path points to.
        super(child, key, DEPLOYMENT);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports C_DEPLOYMENT__URI_ENVIRONMENT_ID__UINDEX as an index; it does not appear in
        // getKeys, so key-based record features do not treat it as a unique key.
        return Arrays.asList(Indexes.C_DEPLOYMENT__URI_ENVIRONMENT_ID__UINDEX);
    }

    @Override
    public Identity<DeploymentRecord, Integer> getIdentity() {
        // Links the identity to ID, declared identity(true), so a stored record can have the
        // database-assigned id read back after the insert.
        return Keys.IDENTITY_DEPLOYMENT;
    }

    @Override
    public UniqueKey<DeploymentRecord> getPrimaryKey() {
        return Keys.C_DEPLOYMENT_PK;
    }

    @Override
    public List<UniqueKey<DeploymentRecord>> getKeys() {
        // The primary key is the single UniqueKey reported; record store, update and refresh
        // locate rows by it.
        return Arrays.asList(Keys.C_DEPLOYMENT_PK);
    }

    @Override
    public List<ForeignKey<DeploymentRecord, ?>> getReferences() {
        // Declares both outgoing foreign keys, the module key before the environment key; module()
        // and environment() reuse these same key objects.
        return Arrays.asList(Keys.C_DEPLOYMENT__MODULE__ID__FK, Keys.C_DEPLOYMENT__ENVIRONMENT__ID__FK);
    }

    public Module module() {
        // Each call builds a new Module path rooted at this instance, so DEPLOYMENT.module()
        // columns trigger a join over module_id starting from this table or its alias.
        return new Module(this, Keys.C_DEPLOYMENT__MODULE__ID__FK);
    }

    public Environment environment() {
        // Works like module() but joins over environment_id through the environment foreign key.
        return new Environment(this, Keys.C_DEPLOYMENT__ENVIRONMENT__ID__FK);
    }

    @Override
    public Deployment as(String alias) {
        // Wraps the current instance rather than DEPLOYMENT, so aliasing a renamed table keeps the
        // renamed name underneath.
        return new Deployment(DSL.name(alias), this);
    }

    @Override
    public Deployment as(Name alias) {
        return new Deployment(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Deployment rename(String name) {
        // A null aliased table yields a standalone table with this name and the same columns, keys
        // and foreign keys, not an alias of deployment.
        return new Deployment(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Deployment rename(Name name) {
        return new Deployment(name, null);
    }

    // -------------------------------------------------------------------------
    // Row12 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row12<Integer, Integer, String, String, String, String, Integer, Boolean, OffsetDateTime, OffsetDateTime, DeploymentState, OffsetDateTime> fieldsRow() {
        // Narrows the untyped row to Row12 in column declaration order: Integer id and module_id,
        // String uri, name, public_url and private_url, Integer environment_id, Boolean is_public,
        // OffsetDateTime created and modified, DeploymentState state, and OffsetDateTime
        // deleted_at. The cast is unchecked, so the type must follow any change to the columns.
        return (Row12) super.fieldsRow();
    }
}
