/*
 * Describes the deployment_credentials table to jOOQ: ten typed columns holding key material and
 * its lifecycle, with each row tied to a deployment through a non-null deployment_id foreign key.
 * The static DEPLOYMENT_CREDENTIALS instance is the base reference that the alias constructors
 * wrap; as() aliases the current instance, rename() builds an unaliased table, and deployment()
 * builds the join path into Deployment. Inserts must supply deployment_id, description, key_type,
 * key_fp and key_expired_at, which are non-null with no default. key_created defaults to the
 * current timestamp and key_revoked to FALSE, while key_content and key_modified may be null.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Indexes;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.enums.DeploymentCredentialsKeyType;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentCredentialsRecord;

import java.time.LocalDate;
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

/**
 * Suppresses the unchecked raw-type warning raised by the Row10 cast in fieldsRow.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class DeploymentCredentials extends TableImpl<DeploymentCredentialsRecord> {

    // Serialization id for this Serializable table type; instances serialized under a different
    // value fail to deserialize.
    private static final long serialVersionUID = -1287468634;

    /**
     * The reference instance of <code>deployment_credentials</code>
     */
    public static final DeploymentCredentials DEPLOYMENT_CREDENTIALS = new DeploymentCredentials();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<DeploymentCredentialsRecord> getRecordType() {
        return DeploymentCredentialsRecord.class;
    }

    /**
     * The column <code>deployment_credentials.id</code>.
     */
    public final TableField<DeploymentCredentialsRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>deployment_credentials.deployment_id</code>.
     */
    public final TableField<DeploymentCredentialsRecord, Integer> DEPLOYMENT_ID = createField(DSL.name("deployment_id"), SQLDataType.INTEGER.nullable(false), this, "");

    /**
     * The column <code>deployment_credentials.description</code>.
     */
    public final TableField<DeploymentCredentialsRecord, String> DESCRIPTION = createField(DSL.name("description"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>deployment_credentials.key_type</code>.
     */
    public final TableField<DeploymentCredentialsRecord, DeploymentCredentialsKeyType> KEY_TYPE = createField(DSL.name("key_type"), SQLDataType.VARCHAR.nullable(false).asEnumDataType(DeploymentCredentialsKeyType.class), this, "");

    /**
     * The column <code>deployment_credentials.key_content</code>.
     */
    public final TableField<DeploymentCredentialsRecord, String> KEY_CONTENT = createField(DSL.name("key_content"), SQLDataType.VARCHAR(2147483647), this, "");

    /**
     * The column <code>deployment_credentials.key_fp</code>.
     */
    public final TableField<DeploymentCredentialsRecord, String> KEY_FP = createField(DSL.name("key_fp"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>deployment_credentials.key_created</code>.
     */
    public final TableField<DeploymentCredentialsRecord, OffsetDateTime> KEY_CREATED = createField(DSL.name("key_created"), SQLDataType.TIMESTAMPWITHTIMEZONE(6).nullable(false).defaultValue(DSL.field("CAST(CURRENT_TIMESTAMP AS TIMESTAMP WITH TIME ZONE)", SQLDataType.TIMESTAMPWITHTIMEZONE)), this, "");

    /**
     * The column <code>deployment_credentials.key_modified</code>.
     */
    public final TableField<DeploymentCredentialsRecord, OffsetDateTime> KEY_MODIFIED = createField(DSL.name("key_modified"), SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * The column <code>deployment_credentials.key_revoked</code>.
     */
    public final TableField<DeploymentCredentialsRecord, Boolean> KEY_REVOKED = createField(DSL.name("key_revoked"), SQLDataType.BOOLEAN.nullable(false).defaultValue(DSL.field("FALSE", SQLDataType.BOOLEAN)), this, "");

    /**
     * The column <code>deployment_credentials.key_expired_at</code>.
     */
    public final TableField<DeploymentCredentialsRecord, LocalDate> KEY_EXPIRED_AT = createField(DSL.name("key_expired_at"), SQLDataType.LOCALDATE.nullable(false), this, "");

    /**
     * Create a <code>deployment_credentials</code> table reference
     */
    public DeploymentCredentials() {
        // A null aliased table marks this as the base table named deployment_credentials rather
        // than an alias.
        this(DSL.name("deployment_credentials"), null);
    }

    /**
     * Create an aliased <code>deployment_credentials</code> table reference
     */
    public DeploymentCredentials(String alias) {
        // Wraps the static base instance, so the alias always refers to the deployment_credentials
        // table itself.
        this(DSL.name(alias), DEPLOYMENT_CREDENTIALS);
    }

    /**
     * Create an aliased <code>deployment_credentials</code> table reference
     */
    public DeploymentCredentials(Name alias) {
        this(alias, DEPLOYMENT_CREDENTIALS);
    }

    private DeploymentCredentials(Name alias, Table<DeploymentCredentialsRecord> aliased) {
        // Passes no table-function parameters; every named or aliased instance reaches TableImpl
        // through the three-argument constructor.
        this(alias, aliased, null);
    }

    private DeploymentCredentials(Name alias, Table<DeploymentCredentialsRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null because getSchema supplies DefaultSchema.DEFAULT_SCHEMA; the
        // empty comment and plain table options describe an ordinary table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public <O extends Record> DeploymentCredentials(Table<O> child, ForeignKey<O, DeploymentCredentialsRecord> key) {
        // Builds the path table reached from a child table through the given foreign key, with
        // DEPLOYMENT_CREDENTIALS as the table the path points to.
        super(child, key, DEPLOYMENT_CREDENTIALS);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports C_DEPLOYMENT_CREDENTIALS__DESCRIPTION__UINDEX as an index; it is not part of
        // getKeys, so key-based record features do not treat it as a unique key.
        return Arrays.asList(Indexes.C_DEPLOYMENT_CREDENTIALS__DESCRIPTION__UINDEX);
    }

    @Override
    public Identity<DeploymentCredentialsRecord, Integer> getIdentity() {
        // Links the identity to ID, declared identity(true), so a stored record can have the
        // database-assigned id read back after the insert.
        return Keys.IDENTITY_DEPLOYMENT_CREDENTIALS;
    }

    @Override
    public UniqueKey<DeploymentCredentialsRecord> getPrimaryKey() {
        return Keys.C_DEP_CREDENTIALS_PK;
    }

    @Override
    public List<UniqueKey<DeploymentCredentialsRecord>> getKeys() {
        // Lists the primary key C_DEP_CREDENTIALS_PK first and then the unique key
        // C_DEPLOYMENT_ID_KEY_UINDEX; record store, update and refresh locate rows by the primary
        // key.
        return Arrays.asList(Keys.C_DEP_CREDENTIALS_PK, Keys.C_DEPLOYMENT_ID_KEY_UINDEX);
    }

    @Override
    public List<ForeignKey<DeploymentCredentialsRecord, ?>> getReferences() {
        // Declares the single outgoing foreign key, on deployment_id; deployment() reuses the same
        // key object, so the two must change together.
        return Arrays.asList(Keys.C_DEPLOYMENT_CREDENTIALS_DEPLOYMENT_ID__FK);
    }

    public Deployment deployment() {
        // Each call builds a new Deployment path rooted at this instance. Because deployment_id is
        // non-null, every credentials row has a deployment to join to, and columns such as
        // DEPLOYMENT_CREDENTIALS.deployment().URI read through that join.
        return new Deployment(this, Keys.C_DEPLOYMENT_CREDENTIALS_DEPLOYMENT_ID__FK);
    }

    @Override
    public DeploymentCredentials as(String alias) {
        // Wraps the current instance rather than DEPLOYMENT_CREDENTIALS, so aliasing a renamed
        // table keeps the renamed name underneath.
        return new DeploymentCredentials(DSL.name(alias), this);
    }

    @Override
    public DeploymentCredentials as(Name alias) {
        return new DeploymentCredentials(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public DeploymentCredentials rename(String name) {
        // A null aliased table yields a standalone table with this name and the same columns, keys
        // and foreign key, not an alias of deployment_credentials.
        return new DeploymentCredentials(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public DeploymentCredentials rename(Name name) {
        // Same as the String overload, but takes an already built Name, so the name is used as
        // given without conversion through DSL.name.
        return new DeploymentCredentials(name, null);
    }

    // -------------------------------------------------------------------------
    // Row10 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row10<Integer, Integer, String, DeploymentCredentialsKeyType, String, String, OffsetDateTime, OffsetDateTime, Boolean, LocalDate> fieldsRow() {
        // Narrows the untyped row to Row10 in column declaration order: Integer id and
        // deployment_id, String description, DeploymentCredentialsKeyType key_type, String
        // key_content and key_fp, OffsetDateTime key_created and key_modified, Boolean
        // key_revoked, and LocalDate key_expired_at, which is a date without time or zone. The
        // cast is unchecked, so the type must follow any change to the columns.
        return (Row10) super.fieldsRow();
    }
}
