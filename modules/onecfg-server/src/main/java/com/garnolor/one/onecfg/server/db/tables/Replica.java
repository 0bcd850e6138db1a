/*
 * Describes the replica table to jOOQ, with its ten typed columns, its keys, its index and its
 * link to the deployment table. Code uses the shared REPLICA instance, or an alias of it, to build
 * type-checked queries whose results map to ReplicaRecord. Aliases, renamed copies and join paths
 * are made through the constructors below, and they all share the same column definitions. The
 * three state columns default to RUNNING, PENDING and UNKNOWN, created defaults to the current
 * timestamp, and id is filled by the database.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Indexes;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.enums.ReplicaLogbackState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.db.enums.ReplicaState;
import com.garnolor.one.onecfg.server.db.tables.records.ReplicaRecord;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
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

@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class Replica extends TableImpl<ReplicaRecord> {

    // TableImpl is Serializable, so changing this value stops previously serialized instances of
    // this table from being deserialized.
    private static final long serialVersionUID = -1965008334;

    /**
     * The reference instance of <code>replica</code>
     */
    public static final Replica REPLICA = new Replica();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<ReplicaRecord> getRecordType() {
        return ReplicaRecord.class;
    }

    /**
     * The column <code>replica.id</code>.
     */
    public final TableField<ReplicaRecord, Integer> ID = createField(DSL.name("id"), org.jooq.impl.SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>replica.deployment_id</code>.
     */
    public final TableField<ReplicaRecord, Integer> DEPLOYMENT_ID = createField(DSL.name("deployment_id"), org.jooq.impl.SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>replica.identifier</code>.
     */
    public final TableField<ReplicaRecord, String> IDENTIFIER = createField(DSL.name("identifier"), org.jooq.impl.SQLDataType.VARCHAR(Integer.MAX_VALUE).nullable(false), this, "");

    /**
     * The column <code>replica.state</code>.
     */
    public final TableField<ReplicaRecord, ReplicaState> STATE = createField(DSL.name("state"), org.jooq.impl.SQLDataType.VARCHAR.nullable(false).defaultValue(org.jooq.impl.DSL.field("'RUNNING'", org.jooq.impl.SQLDataType.VARCHAR)).asEnumDataType(ReplicaState.class), this, "");

    /**
     * The column <code>replica.property_state</code>.
     */
    public final TableField<ReplicaRecord, ReplicaPropertyState> PROPERTY_STATE = createField(DSL.name("property_state"), org.jooq.impl.SQLDataType.VARCHAR.nullable(false).defaultValue(org.jooq.impl.DSL.field("'PENDING'", org.jooq.impl.SQLDataType.VARCHAR)).asEnumDataType(ReplicaPropertyState.class), this, "");

    /**
     * The column <code>replica.property_version_timestamp</code>.
     */
    public final TableField<ReplicaRecord, OffsetDateTime> PROPERTY_VERSION_TIMESTAMP = createField(DSL.name("property_version_timestamp"), org.jooq.impl.SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * The column <code>replica.logback_version_timestamp</code>.
     */
    public final TableField<ReplicaRecord, OffsetDateTime> LOGBACK_VERSION_TIMESTAMP = createField(DSL.name("logback_version_timestamp"), org.jooq.impl.SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * The column <code>replica.logback_state</code>.
     */
    public final TableField<ReplicaRecord, ReplicaLogbackState> LOGBACK_STATE = createField(DSL.name("logback_state"), org.jooq.impl.SQLDataType.VARCHAR.nullable(false).defaultValue(org.jooq.impl.DSL.field("'UNKNOWN'", org.jooq.impl.SQLDataType.VARCHAR)).asEnumDataType(ReplicaLogbackState.class), this, "");

    /**
     * The column <code>replica.last_heartbeat</code>.
     */
    public final TableField<ReplicaRecord, OffsetDateTime> LAST_HEARTBEAT = createField(DSL.name("last_heartbeat"), org.jooq.impl.SQLDataType.TIMESTAMPWITHTIMEZONE(6).nullable(false), this, "");

    /**
     * The column <code>replica.created</code>.
     */
    public final TableField<ReplicaRecord, OffsetDateTime> CREATED = createField(DSL.name("created"), org.jooq.impl.SQLDataType.TIMESTAMPWITHTIMEZONE(6).nullable(false).defaultValue(org.jooq.impl.DSL.field("CAST(CURRENT_TIMESTAMP AS TIMESTAMP WITH TIME ZONE)", org.jooq.impl.SQLDataType.TIMESTAMPWITHTIMEZONE)), this, "");

    /**
     * Create a <code>replica</code> table reference
     */
    public Replica() {
        // A null aliased table marks this as the base table, so SQL renders it under its own name
        // with no AS clause.
        this(DSL.name("replica"), null);
    }

    /**
     * Create an aliased <code>replica</code> table reference
     */
    public Replica(String alias) {
        // Passing REPLICA as the aliased table makes SQL render replica AS alias, so the alias
        // still points at the same physical table.
        this(DSL.name(alias), REPLICA);
    }

    /**
     * Create an aliased <code>replica</code> table reference
     */
    public Replica(Name alias) {
        this(alias, REPLICA);
    }

    private Replica(Name alias, Table<ReplicaRecord> aliased) {
        this(alias, aliased, null);
    }

    // The schema argument is null because getSchema supplies DefaultSchema. Null parameters mean
    // the table takes no arguments, unlike a table-valued function.
    private Replica(Name alias, Table<ReplicaRecord> aliased, Field<?>[] parameters) {
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    // Builds the implicit-join path used when a child table follows the foreign key key to reach
    // replica. The path ends at REPLICA, so its columns resolve to this table.
    public <O extends Record> Replica(Table<O> child, ForeignKey<O, ReplicaRecord> key) {
        super(child, key, REPLICA);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public List<Index> getIndexes() {
        // Only one index is reported. jOOQ uses this list for metadata and DDL export, and it does
        // not create the index.
        return Arrays.<Index>asList(Indexes.I_REPLICA_DEPLOYMENT_ID_IDENTIFIER);
    }

    @Override
    public Identity<ReplicaRecord, Integer> getIdentity() {
        // The identity lets jOOQ read back the database-assigned id after an insert, so a stored
        // record gets its id set.
        return Keys.IDENTITY_REPLICA;
    }

    @Override
    public UniqueKey<ReplicaRecord> getPrimaryKey() {
        return Keys.C_REPLICA_PK;
    }

    @Override
    public List<UniqueKey<ReplicaRecord>> getKeys() {
        // Lists the primary key first, then the unique key. A change to the table's constraints
        // must also be made here so the keys stay in step.
        return Arrays.<UniqueKey<ReplicaRecord>>asList(Keys.C_REPLICA_PK, Keys.C_REPLICA_DEPLOYMENT_ID_REPLICA_IDENTIFIER_UINDEX);
    }

    @Override
    public List<ForeignKey<ReplicaRecord, ?>> getReferences() {
        return Arrays.<ForeignKey<ReplicaRecord, ?>>asList(Keys.C_REPLICA__DEPLOYMENT_ID__FK);
    }

    public Deployment deployment() {
        // Each call returns a new path object that joins replica to Deployment through
        // deployment_id. Its columns can be used in a query without writing the join by hand.
        return new Deployment(this, Keys.C_REPLICA__DEPLOYMENT_ID__FK);
    }

    @Override
    public Replica as(String alias) {
        // The current instance is passed as the aliased target, so the result is an alias of this
        // table and not a new table.
        return new Replica(DSL.name(alias), this);
    }

    @Override
    public Replica as(Name alias) {
        return new Replica(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public Replica rename(String name) {
        // Unlike as, the aliased target is null, so the result is a standalone table with the new
        // name. Its SQL uses that name directly, with no AS clause.
        return new Replica(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public Replica rename(Name name) {
        return new Replica(name, null);
    }

    // -------------------------------------------------------------------------
    // Row10 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, Integer, String, ReplicaState, ReplicaPropertyState, OffsetDateTime, OffsetDateTime, ReplicaLogbackState, OffsetDateTime, OffsetDateTime> fieldsRow() {
        // The unchecked cast relies on the ten fields being declared in the same order as the
        // Row10 type arguments: id, deployment_id, identifier, state, property_state,
        // property_version_timestamp, logback_version_timestamp, logback_state, last_heartbeat,
        // created. Reordering the field declarations without updating this type would pair each
        // column with the wrong Java type.
        return (Row10) super.fieldsRow();
    }
}
