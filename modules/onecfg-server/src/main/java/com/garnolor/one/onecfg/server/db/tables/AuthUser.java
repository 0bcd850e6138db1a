/*
 * Describes the auth_user table to jOOQ so that queries can use typed columns: each instance
 * builds its own id, username, password, created and modified fields, while key, identity and
 * index metadata come from the shared Keys and Indexes holders. AUTH_USER is the base reference.
 * The alias constructors and as() wrap a table as an alias, and rename() builds an unaliased table
 * under a new name. Inserts must supply username and password, which are non-null with no default;
 * id is an identity, created carries a CURRENT_TIMESTAMP default, and modified is nullable.
 */
package com.garnolor.one.onecfg.server.db.tables;

import com.garnolor.one.onecfg.server.db.DefaultSchema;
import com.garnolor.one.onecfg.server.db.Indexes;
import com.garnolor.one.onecfg.server.db.Keys;
import com.garnolor.one.onecfg.server.db.tables.records.AuthUserRecord;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;

import org.jooq.Field;
import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.Index;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Row5;
import org.jooq.Schema;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.TableOptions;
import org.jooq.UniqueKey;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

/**
 * Suppresses the unchecked raw-type warning raised by the Row5 cast in fieldsRow.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class AuthUser extends TableImpl<AuthUserRecord> {

    // Serialization id for this Serializable table type; instances serialized under a different
    // value fail to deserialize.
    private static final long serialVersionUID = -902260455;

    /**
     * The reference instance of <code>auth_user</code>
     */
    public static final AuthUser AUTH_USER = new AuthUser();

    /**
     * The class holding records for this type
     */
    @Override
    public Class<AuthUserRecord> getRecordType() {
        return AuthUserRecord.class;
    }

    /**
     * The column <code>auth_user.id</code>.
     */
    public final TableField<AuthUserRecord, Integer> ID = createField(DSL.name("id"), SQLDataType.INTEGER.nullable(false).identity(true), this, "");

    /**
     * The column <code>auth_user.username</code>.
     */
    public final TableField<AuthUserRecord, String> USERNAME = createField(DSL.name("username"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>auth_user.password</code>.
     */
    public final TableField<AuthUserRecord, String> PASSWORD = createField(DSL.name("password"), SQLDataType.VARCHAR(2147483647).nullable(false), this, "");

    /**
     * The column <code>auth_user.created</code>.
     */
    public final TableField<AuthUserRecord, OffsetDateTime> CREATED = createField(DSL.name("created"), SQLDataType.TIMESTAMPWITHTIMEZONE(6).nullable(false).defaultValue(DSL.field("CAST(CURRENT_TIMESTAMP AS TIMESTAMP WITH TIME ZONE)", SQLDataType.TIMESTAMPWITHTIMEZONE)), this, "");

    /**
     * The column <code>auth_user.modified</code>.
     */
    public final TableField<AuthUserRecord, OffsetDateTime> MODIFIED = createField(DSL.name("modified"), SQLDataType.TIMESTAMPWITHTIMEZONE(6), this, "");

    /**
     * Create a <code>auth_user</code> table reference
     */
    public AuthUser() {
        // A null aliased table marks this as the base table named auth_user rather than an alias
        // of another table.
        this(DSL.name("auth_user"), null);
    }

    /**
     * Create an aliased <code>auth_user</code> table reference
     */
    public AuthUser(String alias) {
        // Wraps the static base instance, so columns render as alias.column over auth_user
        // whatever instance the caller holds.
        this(DSL.name(alias), AUTH_USER);
    }

    /**
     * Create an aliased <code>auth_user</code> table reference
     */
    public AuthUser(Name alias) {
        this(alias, AUTH_USER);
    }

    private AuthUser(Name alias, Table<AuthUserRecord> aliased) {
        // Passes no table-function parameters; every named or aliased instance reaches TableImpl
        // through the three-argument constructor.
        this(alias, aliased, null);
    }

    private AuthUser(Name alias, Table<AuthUserRecord> aliased, Field<?>[] parameters) {
        // Schema is passed as null because getSchema supplies DefaultSchema.DEFAULT_SCHEMA; the
        // empty comment and plain table options describe an ordinary table.
        super(alias, null, aliased, parameters, DSL.comment(""), TableOptions.table());
    }

    public <O extends Record> AuthUser(Table<O> child, ForeignKey<O, AuthUserRecord> key) {
        // Builds the path table reached from a child table through the given foreign key, with
        // AUTH_USER as the table the path points to.
        super(child, key, AUTH_USER);
    }

    @Override
    public Schema getSchema() {
        return DefaultSchema.DEFAULT_SCHEMA;
    }

    @Override
    public List<Index> getIndexes() {
        // Reports the single index I_USER_USERNAME as this table's index metadata.
        return Arrays.asList(Indexes.I_USER_USERNAME);
    }

    @Override
    public Identity<AuthUserRecord, Integer> getIdentity() {
        // Links the identity to ID, which is declared identity(true), so a stored record can have
        // its database-assigned id read back after the insert.
        return Keys.IDENTITY_AUTH_USER;
    }

    @Override
    public UniqueKey<AuthUserRecord> getPrimaryKey() {
        return Keys.C_USER_PK;
    }

    @Override
    public List<UniqueKey<AuthUserRecord>> getKeys() {
        // Lists the primary key first and then the unique key C_USER_USERNAME; record store,
        // update and refresh locate rows by the primary key.
        return Arrays.asList(Keys.C_USER_PK, Keys.C_USER_USERNAME);
    }

    @Override
    public AuthUser as(String alias) {
        // Unlike the String constructor, this wraps the current instance, so an alias of a renamed
        // table still refers to the renamed name underneath.
        return new AuthUser(DSL.name(alias), this);
    }

    @Override
    public AuthUser as(Name alias) {
        return new AuthUser(alias, this);
    }

    /**
     * Rename this table
     */
    @Override
    public AuthUser rename(String name) {
        // A null aliased table yields a standalone table with this name and the same columns and
        // keys, not an alias of auth_user.
        return new AuthUser(DSL.name(name), null);
    }

    /**
     * Rename this table
     */
    @Override
    public AuthUser rename(Name name) {
        return new AuthUser(name, null);
    }

    // -------------------------------------------------------------------------
    // Row5 type methods
    // -------------------------------------------------------------------------

    @Override
    public Row5<Integer, String, String, OffsetDateTime, OffsetDateTime> fieldsRow() {
        // Narrows the untyped row to Row5 in column declaration order: Integer id, String
        // username, String password, and OffsetDateTime created and modified. The cast is
        // unchecked, so adding, removing or reordering a column requires changing this type to
        // match.
        return (Row5) super.fieldsRow();
    }
}
