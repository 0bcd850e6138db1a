/*
 * Declares jOOQ metadata for the onecfg schema: which Integer ID columns the database generates,
 * the primary and unique keys of each table, and the foreign keys that link the tables. The public
 * constants in Keys only forward to three private holder classes, which build each object through
 * jOOQ's Internal factory. Each foreign key is built from the primary key it points to, read back
 * through Keys. Keys declares its unique keys before its foreign keys, so those primary keys
 * already exist when ForeignKeys0 is initialized.
 */
package com.garnolor.one.onecfg.server.db;

import com.garnolor.one.onecfg.server.db.tables.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.Constant;
import com.garnolor.one.onecfg.server.db.tables.Deployment;
import com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials;
import com.garnolor.one.onecfg.server.db.tables.Environment;
import com.garnolor.one.onecfg.server.db.tables.LocalFileSystem;
import com.garnolor.one.onecfg.server.db.tables.Logback;
import com.garnolor.one.onecfg.server.db.tables.Property;
import com.garnolor.one.onecfg.server.db.tables.Replica;
import com.garnolor.one.onecfg.server.db.tables.records.AuthUserRecord;
import com.garnolor.one.onecfg.server.db.tables.records.ConstantRecord;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentCredentialsRecord;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentRecord;
import com.garnolor.one.onecfg.server.db.tables.records.EnvironmentRecord;
import com.garnolor.one.onecfg.server.db.tables.records.LocalFileSystemRecord;
import com.garnolor.one.onecfg.server.db.tables.records.LogbackRecord;
import com.garnolor.one.onecfg.server.db.tables.records.ModuleRecord;
import com.garnolor.one.onecfg.server.db.tables.records.PropertyRecord;
import com.garnolor.one.onecfg.server.db.tables.records.ReplicaRecord;

import org.jooq.ForeignKey;
import org.jooq.Identity;
import org.jooq.TableField;
import org.jooq.UniqueKey;
import org.jooq.impl.Internal;

/**
 * A class modelling foreign key relationships and constraints of tables of 
 * the <code>onecfg</code> schema.
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Keys {

    // -------------------------------------------------------------------------
    // IDENTITY definitions
    // -------------------------------------------------------------------------

    public static final Identity<AuthUserRecord, Integer> IDENTITY_AUTH_USER = Identities0.IDENTITY_AUTH_USER;
    // Keys' static initializer reads these from Identities0, so the holder is initialized in the
    // same step as Keys, and the holder's value is reachable under either name.
    public static final Identity<ConstantRecord, Integer> IDENTITY_CONSTANT = Identities0.IDENTITY_CONSTANT;
    public static final Identity<DeploymentRecord, Integer> IDENTITY_DEPLOYMENT = Identities0.IDENTITY_DEPLOYMENT;
    public static final Identity<DeploymentCredentialsRecord, Integer> IDENTITY_DEPLOYMENT_CREDENTIALS = Identities0.IDENTITY_DEPLOYMENT_CREDENTIALS;
    public static final Identity<EnvironmentRecord, Integer> IDENTITY_ENVIRONMENT = Identities0.IDENTITY_ENVIRONMENT;
    public static final Identity<LocalFileSystemRecord, Integer> IDENTITY_LOCAL_FILE_SYSTEM = Identities0.IDENTITY_LOCAL_FILE_SYSTEM;
    public static final Identity<LogbackRecord, Integer> IDENTITY_LOGBACK = Identities0.IDENTITY_LOGBACK;
    // The generic type is ModuleRecord, but the table behind it is written with its full package
    // name in the holder below.
    public static final Identity<ModuleRecord, Integer> IDENTITY_MODULE = Identities0.IDENTITY_MODULE;
    public static final Identity<PropertyRecord, Integer> IDENTITY_PROPERTY = Identities0.IDENTITY_PROPERTY;
    public static final Identity<ReplicaRecord, Integer> IDENTITY_REPLICA = Identities0.IDENTITY_REPLICA;

    // -------------------------------------------------------------------------
    // UNIQUE and PRIMARY KEY definitions
    // -------------------------------------------------------------------------

    public static final UniqueKey<AuthUserRecord> C_USER_PK = UniqueKeys0.C_USER_PK;
    // This is a second unique key on auth_user beside its primary key, so two rows can never share
    // a USERNAME value.
    public static final UniqueKey<AuthUserRecord> C_USER_USERNAME = UniqueKeys0.C_USER_USERNAME;
    public static final UniqueKey<ConstantRecord> C_CONSTANT_PK = UniqueKeys0.C_CONSTANT_PK;
    // Rows in constant need a distinct NAME as well as a distinct ID.
    public static final UniqueKey<ConstantRecord> C_CONSTANT_NAME_UINDEX = UniqueKeys0.C_CONSTANT_NAME_UINDEX;
    public static final UniqueKey<DeploymentRecord> C_DEPLOYMENT_PK = UniqueKeys0.C_DEPLOYMENT_PK;
    public static final UniqueKey<DeploymentCredentialsRecord> C_DEP_CREDENTIALS_PK = UniqueKeys0.C_DEP_CREDENTIALS_PK;
    // This composite key covers two columns together, DEPLOYMENT_ID and KEY_FP, and neither column
    // is unique on its own.
    public static final UniqueKey<DeploymentCredentialsRecord> C_DEPLOYMENT_ID_KEY_UINDEX = UniqueKeys0.C_DEPLOYMENT_ID_KEY_UINDEX;
    public static final UniqueKey<EnvironmentRecord> C_ENVIRONMENT_PK = UniqueKeys0.C_ENVIRONMENT_PK;
    // This key names the same single ID column as C_ENVIRONMENT_PK, so it adds no rule beyond the
    // primary key.
    public static final UniqueKey<EnvironmentRecord> C_ENVIRONMENT__ID_UINDEX = UniqueKeys0.C_ENVIRONMENT__ID_UINDEX;
    // Environment rows need a distinct NAME.
    public static final UniqueKey<EnvironmentRecord> C_ENVIRONMENT__NAME_UINDEX = UniqueKeys0.C_ENVIRONMENT__NAME_UINDEX;
    public static final UniqueKey<LocalFileSystemRecord> C_LOCAL_FILE_SYSTEM_PK = UniqueKeys0.C_LOCAL_FILE_SYSTEM_PK;
    public static final UniqueKey<LogbackRecord> C_LOGBACK_PK = UniqueKeys0.C_LOGBACK_PK;
    public static final UniqueKey<ModuleRecord> C_MODULE_PK = UniqueKeys0.C_MODULE_PK;
    // Module rows need a distinct INTERNAL_NAME.
    public static final UniqueKey<ModuleRecord> C_MODULE__INTERNAL_NAME__UINDEX = UniqueKeys0.C_MODULE__INTERNAL_NAME__UINDEX;
    public static final UniqueKey<PropertyRecord> C_PROPERTY_PK = UniqueKeys0.C_PROPERTY_PK;
    public static final UniqueKey<ReplicaRecord> C_REPLICA_PK = UniqueKeys0.C_REPLICA_PK;
    // Composite key on DEPLOYMENT_ID plus IDENTIFIER, so an IDENTIFIER only has to be unique
    // inside one deployment.
    public static final UniqueKey<ReplicaRecord> C_REPLICA_DEPLOYMENT_ID_REPLICA_IDENTIFIER_UINDEX = UniqueKeys0.C_REPLICA_DEPLOYMENT_ID_REPLICA_IDENTIFIER_UINDEX;

    // -------------------------------------------------------------------------
    // FOREIGN KEY definitions
    // -------------------------------------------------------------------------

    public static final ForeignKey<ConstantRecord, DeploymentRecord> C_CONSTANT_DEPLOYMENT_ID__FK = ForeignKeys0.C_CONSTANT_DEPLOYMENT_ID__FK;
    // Deployment has two parent links, one to module and one to environment, so a deployment row
    // points at both.
    public static final ForeignKey<DeploymentRecord, ModuleRecord> C_DEPLOYMENT__MODULE__ID__FK = ForeignKeys0.C_DEPLOYMENT__MODULE__ID__FK;
    public static final ForeignKey<DeploymentRecord, EnvironmentRecord> C_DEPLOYMENT__ENVIRONMENT__ID__FK = ForeignKeys0.C_DEPLOYMENT__ENVIRONMENT__ID__FK;
    // Constant, deployment_credentials, logback, property and replica each hang off deployment
    // through a DEPLOYMENT_ID column.
    public static final ForeignKey<DeploymentCredentialsRecord, DeploymentRecord> C_DEPLOYMENT_CREDENTIALS_DEPLOYMENT_ID__FK = ForeignKeys0.C_DEPLOYMENT_CREDENTIALS_DEPLOYMENT_ID__FK;
    public static final ForeignKey<LocalFileSystemRecord, EnvironmentRecord> C_LOCAL_FILE_SYSTEM__ENVIRONMENT__ID__FK = ForeignKeys0.C_LOCAL_FILE_SYSTEM__ENVIRONMENT__ID__FK;
    public static final ForeignKey<LogbackRecord, DeploymentRecord> C_LOGBACK__DEPLOYMENT_ID__FK = ForeignKeys0.C_LOGBACK__DEPLOYMENT_ID__FK;
    public static final ForeignKey<PropertyRecord, DeploymentRecord> C_PROPERTY_DEPLOYMENT_ID__FK = ForeignKeys0.C_PROPERTY_DEPLOYMENT_ID__FK;
    // Property also points at a constant row, through CONSTANT_ID.
    public static final ForeignKey<PropertyRecord, ConstantRecord> C_PROPERTY_CONSTANT_ID__CONSTANT_ID__FK = ForeignKeys0.C_PROPERTY_CONSTANT_ID__CONSTANT_ID__FK;
    // Property has two separate links to auth_user, CREATED_BY and PUBLISHED_BY. A join from
    // property to auth_user therefore has to pick one of these two keys, because the pair of
    // tables alone does not identify one path.
    public static final ForeignKey<PropertyRecord, AuthUserRecord> C_PROPERTY_CREATED_BY__USER_ID__FK = ForeignKeys0.C_PROPERTY_CREATED_BY__USER_ID__FK;
    public static final ForeignKey<PropertyRecord, AuthUserRecord> C_PROPERTY_PUBLISHED_BY__USER_ID__FK = ForeignKeys0.C_PROPERTY_PUBLISHED_BY__USER_ID__FK;
    // This foreign key on REPLICA.DEPLOYMENT_ID is also the first column of the composite unique
    // key C_REPLICA_DEPLOYMENT_ID_REPLICA_IDENTIFIER_UINDEX.
    public static final ForeignKey<ReplicaRecord, DeploymentRecord> C_REPLICA__DEPLOYMENT_ID__FK = ForeignKeys0.C_REPLICA__DEPLOYMENT_ID__FK;

    // Holder for the identity objects. Each one tells jOOQ which Integer column the database fills
    // on insert, so a newly stored record can have its generated ID read back.
    private static class Identities0 {
        /**
         * Internal.createIdentity pairs the table singleton with its ID field. Both come from the
         * generated table class, so that class is initialized first.
         */
        public static Identity<AuthUserRecord, Integer> IDENTITY_AUTH_USER = Internal.createIdentity(AuthUser.AUTH_USER, AuthUser.AUTH_USER.ID);
        public static Identity<ConstantRecord, Integer> IDENTITY_CONSTANT = Internal.createIdentity(Constant.CONSTANT, Constant.CONSTANT.ID);
        public static Identity<DeploymentRecord, Integer> IDENTITY_DEPLOYMENT = Internal.createIdentity(Deployment.DEPLOYMENT, Deployment.DEPLOYMENT.ID);
        public static Identity<DeploymentCredentialsRecord, Integer> IDENTITY_DEPLOYMENT_CREDENTIALS = Internal.createIdentity(DeploymentCredentials.DEPLOYMENT_CREDENTIALS, DeploymentCredentials.DEPLOYMENT_CREDENTIALS.ID);
        public static Identity<EnvironmentRecord, Integer> IDENTITY_ENVIRONMENT = Internal.createIdentity(Environment.ENVIRONMENT, Environment.ENVIRONMENT.ID);
        public static Identity<LocalFileSystemRecord, Integer> IDENTITY_LOCAL_FILE_SYSTEM = Internal.createIdentity(LocalFileSystem.LOCAL_FILE_SYSTEM, LocalFileSystem.LOCAL_FILE_SYSTEM.ID);
        public static Identity<LogbackRecord, Integer> IDENTITY_LOGBACK = Internal.createIdentity(Logback.LOGBACK, Logback.LOGBACK.ID);
        /**
         * Module is written with its full package name because the simple name Module would clash
         * with java.lang.Module, which Java imports implicitly.
         */
        public static Identity<ModuleRecord, Integer> IDENTITY_MODULE = Internal.createIdentity(com.garnolor.one.onecfg.server.db.tables.Module.MODULE, com.garnolor.one.onecfg.server.db.tables.Module.MODULE.ID);
        public static Identity<PropertyRecord, Integer> IDENTITY_PROPERTY = Internal.createIdentity(Property.PROPERTY, Property.PROPERTY.ID);
        public static Identity<ReplicaRecord, Integer> IDENTITY_REPLICA = Internal.createIdentity(Replica.REPLICA, Replica.REPLICA.ID);
    }

    // Holder for primary and unique keys. Each call passes the owning table, the constraint name
    // as the database knows it, the covered fields in order, and a trailing true that marks the
    // constraint as enforced.
    private static class UniqueKeys0 {
        /**
         * The string "c_user_pk" is the constraint's name in the schema. It is not a column name,
         * so renaming it here without renaming it in the database leaves the two out of step.
         */
        public static final UniqueKey<AuthUserRecord> C_USER_PK = Internal.createUniqueKey(AuthUser.AUTH_USER, "c_user_pk", new TableField[] { AuthUser.AUTH_USER.ID }, true);
        public static final UniqueKey<AuthUserRecord> C_USER_USERNAME = Internal.createUniqueKey(AuthUser.AUTH_USER, "c_user_username", new TableField[] { AuthUser.AUTH_USER.USERNAME }, true);
        public static final UniqueKey<ConstantRecord> C_CONSTANT_PK = Internal.createUniqueKey(Constant.CONSTANT, "c_constant_pk", new TableField[] { Constant.CONSTANT.ID }, true);
        public static final UniqueKey<ConstantRecord> C_CONSTANT_NAME_UINDEX = Internal.createUniqueKey(Constant.CONSTANT, "c_constant_name_uindex", new TableField[] { Constant.CONSTANT.NAME }, true);
        public static final UniqueKey<DeploymentRecord> C_DEPLOYMENT_PK = Internal.createUniqueKey(Deployment.DEPLOYMENT, "c_deployment_pk", new TableField[] { Deployment.DEPLOYMENT.ID }, true);
        public static final UniqueKey<DeploymentCredentialsRecord> C_DEP_CREDENTIALS_PK = Internal.createUniqueKey(DeploymentCredentials.DEPLOYMENT_CREDENTIALS, "c_dep_credentials_pk", new TableField[] { DeploymentCredentials.DEPLOYMENT_CREDENTIALS.ID }, true);
        /**
         * The order of fields in this array is the key's column order. For example, deployment 3
         * may hold two credentials with different KEY_FP values, and two deployments may each hold
         * the same KEY_FP, but deployment 3 cannot hold the same KEY_FP twice.
         */
        public static final UniqueKey<DeploymentCredentialsRecord> C_DEPLOYMENT_ID_KEY_UINDEX = Internal.createUniqueKey(DeploymentCredentials.DEPLOYMENT_CREDENTIALS, "c_deployment_id_key_uindex", new TableField[] { DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DEPLOYMENT_ID, DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_FP }, true);
        public static final UniqueKey<EnvironmentRecord> C_ENVIRONMENT_PK = Internal.createUniqueKey(Environment.ENVIRONMENT, "c_environment_pk", new TableField[] { Environment.ENVIRONMENT.ID }, true);
        /**
         * This key is built on the same ENVIRONMENT.ID field as the primary key on the line above,
         * with only a different constraint name.
         */
        public static final UniqueKey<EnvironmentRecord> C_ENVIRONMENT__ID_UINDEX = Internal.createUniqueKey(Environment.ENVIRONMENT, "c_environment__id_uindex", new TableField[] { Environment.ENVIRONMENT.ID }, true);
        public static final UniqueKey<EnvironmentRecord> C_ENVIRONMENT__NAME_UINDEX = Internal.createUniqueKey(Environment.ENVIRONMENT, "c_environment__name_uindex", new TableField[] { Environment.ENVIRONMENT.NAME }, true);
        public static final UniqueKey<LocalFileSystemRecord> C_LOCAL_FILE_SYSTEM_PK = Internal.createUniqueKey(LocalFileSystem.LOCAL_FILE_SYSTEM, "c_local_file_system_pk", new TableField[] { LocalFileSystem.LOCAL_FILE_SYSTEM.ID }, true);
        public static final UniqueKey<LogbackRecord> C_LOGBACK_PK = Internal.createUniqueKey(Logback.LOGBACK, "c_logback_pk", new TableField[] { Logback.LOGBACK.ID }, true);
        public static final UniqueKey<ModuleRecord> C_MODULE_PK = Internal.createUniqueKey(com.garnolor.one.onecfg.server.db.tables.Module.MODULE, "c_module_pk", new TableField[] { com.garnolor.one.onecfg.server.db.tables.Module.MODULE.ID }, true);
        /**
         * Built like C_MODULE_PK above, but over INTERNAL_NAME instead of ID.
         */
        public static final UniqueKey<ModuleRecord> C_MODULE__INTERNAL_NAME__UINDEX = Internal.createUniqueKey(com.garnolor.one.onecfg.server.db.tables.Module.MODULE, "c_module__internal_name__uindex", new TableField[] { com.garnolor.one.onecfg.server.db.tables.Module.MODULE.INTERNAL_NAME }, true);
        public static final UniqueKey<PropertyRecord> C_PROPERTY_PK = Internal.createUniqueKey(Property.PROPERTY, "c_property_pk", new TableField[] { Property.PROPERTY.ID }, true);
        public static final UniqueKey<ReplicaRecord> C_REPLICA_PK = Internal.createUniqueKey(Replica.REPLICA, "c_replica_pk", new TableField[] { Replica.REPLICA.ID }, true);
        /**
         * For example, deployment 7 may have replicas with IDENTIFIER "a" and "b", and deployment
         * 8 may also have "a", but deployment 7 cannot have a second "a".
         */
        public static final UniqueKey<ReplicaRecord> C_REPLICA_DEPLOYMENT_ID_REPLICA_IDENTIFIER_UINDEX = Internal.createUniqueKey(Replica.REPLICA, "c_replica_deployment_id_replica_identifier_uindex", new TableField[] { Replica.REPLICA.DEPLOYMENT_ID, Replica.REPLICA.IDENTIFIER }, true);
    }

    // Holder for foreign keys. Each call takes the referenced unique key first, then the child
    // table, the constraint name, the child's referencing fields and the enforced flag. The
    // referenced keys are read through Keys, not through UniqueKeys0. If the foreign key section
    // in Keys were moved above the unique key section, these reads would happen while Keys is
    // still initializing and would see null.
    private static class ForeignKeys0 {
        /**
         * Each CONSTANT.DEPLOYMENT_ID value has to match the primary key of some deployment row.
         */
        public static final ForeignKey<ConstantRecord, DeploymentRecord> C_CONSTANT_DEPLOYMENT_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_DEPLOYMENT_PK, Constant.CONSTANT, "c_constant_deployment_id__fk", new TableField[] { Constant.CONSTANT.DEPLOYMENT_ID }, true);
        public static final ForeignKey<DeploymentRecord, ModuleRecord> C_DEPLOYMENT__MODULE__ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_MODULE_PK, Deployment.DEPLOYMENT, "c_deployment__module__id__fk", new TableField[] { Deployment.DEPLOYMENT.MODULE_ID }, true);
        /**
         * The child side here is DEPLOYMENT.ENVIRONMENT_ID, pointing at the environment primary
         * key.
         */
        public static final ForeignKey<DeploymentRecord, EnvironmentRecord> C_DEPLOYMENT__ENVIRONMENT__ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_ENVIRONMENT_PK, Deployment.DEPLOYMENT, "c_deployment__environment__id__fk", new TableField[] { Deployment.DEPLOYMENT.ENVIRONMENT_ID, Deployment.DEPLOYMENT.ENVIRONMENT_ID }, true);
        public static final ForeignKey<DeploymentCredentialsRecord, DeploymentRecord> C_DEPLOYMENT_CREDENTIALS_DEPLOYMENT_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_DEPLOYMENT_PK, DeploymentCredentials.DEPLOYMENT_CREDENTIALS, "c_deployment_credentials_deployment_id__fk", new TableField[] { DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DEPLOYMENT_ID }, true);
        /**
         * Local file system rows point at environment through ENVIRONMENT_ID, the same parent that
         * deployment uses.
         */
        public static final ForeignKey<LocalFileSystemRecord, EnvironmentRecord> C_LOCAL_FILE_SYSTEM__ENVIRONMENT__ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_ENVIRONMENT_PK, LocalFileSystem.LOCAL_FILE_SYSTEM, "c_local_file_system__environment__id__fk", new TableField[] { LocalFileSystem.LOCAL_FILE_SYSTEM.ENVIRONMENT_ID, LocalFileSystem.LOCAL_FILE_SYSTEM.ENVIRONMENT_ID }, true);
        public static final ForeignKey<LogbackRecord, DeploymentRecord> C_LOGBACK__DEPLOYMENT_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_DEPLOYMENT_PK, Logback.LOGBACK, "c_logback__deployment_id__fk", new TableField[] { Logback.LOGBACK.DEPLOYMENT_ID }, true);
        public static final ForeignKey<PropertyRecord, DeploymentRecord> C_PROPERTY_DEPLOYMENT_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_DEPLOYMENT_PK, Property.PROPERTY, "c_property_deployment_id__fk", new TableField[] { Property.PROPERTY.DEPLOYMENT_ID }, true);
        /**
         * Property's link to constant goes through CONSTANT_ID and the constant primary key, not
         * through the unique NAME key.
         */
        public static final ForeignKey<PropertyRecord, ConstantRecord> C_PROPERTY_CONSTANT_ID__CONSTANT_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_CONSTANT_PK, Property.PROPERTY, "c_property_constant_id__constant_id__fk", new TableField[] { Property.PROPERTY.CONSTANT_ID }, true);
        /**
         * CREATED_BY must hold an existing auth_user ID.
         */
        public static final ForeignKey<PropertyRecord, AuthUserRecord> C_PROPERTY_CREATED_BY__USER_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_USER_PK, Property.PROPERTY, "c_property_created_by__user_id__fk", new TableField[] { Property.PROPERTY.CREATED_BY }, true);
        /**
         * PUBLISHED_BY references the same C_USER_PK as CREATED_BY, so both columns take auth_user
         * IDs.
         */
        public static final ForeignKey<PropertyRecord, AuthUserRecord> C_PROPERTY_PUBLISHED_BY__USER_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_USER_PK, Property.PROPERTY, "c_property_published_by__user_id__fk", new TableField[] { Property.PROPERTY.PUBLISHED_BY }, true);
        /**
         * REPLICA.DEPLOYMENT_ID must match an existing deployment ID.
         */
        public static final ForeignKey<ReplicaRecord, DeploymentRecord> C_REPLICA__DEPLOYMENT_ID__FK = Internal.createForeignKey(com.garnolor.one.onecfg.server.db.Keys.C_DEPLOYMENT_PK, Replica.REPLICA, "c_replica__deployment_id__fk", new TableField[] { Replica.REPLICA.DEPLOYMENT_ID }, true);
    }
}
