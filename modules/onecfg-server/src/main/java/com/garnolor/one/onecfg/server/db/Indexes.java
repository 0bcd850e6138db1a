/*
 * Declares the seven index definitions jOOQ knows for the server tables, three unique and four
 * non-unique. Each public constant in Indexes only aliases a field of the private nested Indexes0,
 * where Internal.createIndex builds the definition from an index name, the owning table, the
 * columns in index order and a uniqueness flag. Initializing Indexes reads every Indexes0 field,
 * which initializes Indexes0 and the table classes its columns come from.
 */
package com.garnolor.one.onecfg.server.db;

import com.garnolor.one.onecfg.server.db.tables.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.Deployment;
import com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials;
import com.garnolor.one.onecfg.server.db.tables.LocalFileSystem;
import com.garnolor.one.onecfg.server.db.tables.Property;
import com.garnolor.one.onecfg.server.db.tables.Replica;

import org.jooq.Index;
import org.jooq.OrderField;
import org.jooq.impl.Internal;

public class Indexes {

    // -------------------------------------------------------------------------
    // INDEX definitions
    // -------------------------------------------------------------------------

    public static final Index C_DEPLOYMENT__URI_ENVIRONMENT_ID__UINDEX = Indexes0.C_DEPLOYMENT__URI_ENVIRONMENT_ID__UINDEX;
    public static final Index C_DEPLOYMENT_CREDENTIALS__DESCRIPTION__UINDEX = Indexes0.C_DEPLOYMENT_CREDENTIALS__DESCRIPTION__UINDEX;
    public static final Index C_LOCAL_FILE_SYSTEM__URI__UINDEX = Indexes0.C_LOCAL_FILE_SYSTEM__URI__UINDEX;
    public static final Index I_PROPERTY_PUBLISHED_AT = Indexes0.I_PROPERTY_PUBLISHED_AT;
    public static final Index I_PROPERTY_STATE = Indexes0.I_PROPERTY_STATE;
    public static final Index I_REPLICA_DEPLOYMENT_ID_IDENTIFIER = Indexes0.I_REPLICA_DEPLOYMENT_ID_IDENTIFIER;
    public static final Index I_USER_USERNAME = Indexes0.I_USER_USERNAME;

    private static class Indexes0 {
        /**
         * The flag true marks a unique index, and its column list holds the deployment URI alone.
         */
        public static Index C_DEPLOYMENT__URI_ENVIRONMENT_ID__UINDEX = Internal.createIndex("c_deployment__uri_environment_id__uindex", Deployment.DEPLOYMENT, new OrderField[] { Deployment.DEPLOYMENT.URI }, true);
        /**
         * Uniqueness applies to the (DESCRIPTION, DEPLOYMENT_ID) pair: one description may repeat
         * under different deployment ids, but not twice for the same one.
         */
        public static Index C_DEPLOYMENT_CREDENTIALS__DESCRIPTION__UINDEX = Internal.createIndex("c_deployment_credentials__description__uindex", DeploymentCredentials.DEPLOYMENT_CREDENTIALS, new OrderField[] { DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DESCRIPTION, DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DEPLOYMENT_ID }, true);
        public static Index C_LOCAL_FILE_SYSTEM__URI__UINDEX = Internal.createIndex("c_local_file_system__uri__uindex", LocalFileSystem.LOCAL_FILE_SYSTEM, new OrderField[] { LocalFileSystem.LOCAL_FILE_SYSTEM.URI }, true);
        /**
         * This and the following definitions pass false, so they describe lookup indexes in which
         * duplicate values are allowed.
         */
        public static Index I_PROPERTY_PUBLISHED_AT = Internal.createIndex("i_property_published_at", Property.PROPERTY, new OrderField[] { Property.PROPERTY.PUBLISHED_AT }, false);
        public static Index I_PROPERTY_STATE = Internal.createIndex("i_property_state", Property.PROPERTY, new OrderField[] { Property.PROPERTY.STATE }, false);
        /**
         * Composite and non-unique: several replicas may share one (DEPLOYMENT_ID, IDENTIFIER)
         * pair, and deployment id is the leading column.
         */
        public static Index I_REPLICA_DEPLOYMENT_ID_IDENTIFIER = Internal.createIndex("i_replica_deployment_id_identifier", Replica.REPLICA, new OrderField[] { Replica.REPLICA.DEPLOYMENT_ID, Replica.REPLICA.IDENTIFIER }, false);
        /**
         * Named for users but built on AUTH_USER.USERNAME, with uniqueness set to false.
         */
        public static Index I_USER_USERNAME = Internal.createIndex("i_user_username", AuthUser.AUTH_USER, new OrderField[] { AuthUser.AUTH_USER.USERNAME }, false);
    }
}
