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

/**
 * Convenience access to all tables in onecfg.
 */
public class Tables {

    /**
     * The table onecfg.auth_user.
     */
    public static final AuthUser AUTH_USER = AuthUser.AUTH_USER;

    /**
     * The table onecfg.constant.
     */
    public static final Constant CONSTANT = Constant.CONSTANT;

    /**
     * The table onecfg.deployment.
     */
    public static final Deployment DEPLOYMENT = Deployment.DEPLOYMENT;

    /**
     * The table onecfg.deployment_credentials.
     */
    public static final DeploymentCredentials DEPLOYMENT_CREDENTIALS = DeploymentCredentials.DEPLOYMENT_CREDENTIALS;

    /**
     * The table onecfg.environment.
     */
    public static final Environment ENVIRONMENT = Environment.ENVIRONMENT;

    /**
     * The table onecfg.local_file_system.
     */
    public static final LocalFileSystem LOCAL_FILE_SYSTEM = LocalFileSystem.LOCAL_FILE_SYSTEM;

    /**
     * The table onecfg.logback.
     */
    public static final Logback LOGBACK = Logback.LOGBACK;

    /**
     * The table onecfg.module.
     */
    public static final com.garnolor.one.onecfg.server.db.tables.Module MODULE = com.garnolor.one.onecfg.server.db.tables.Module.MODULE;

    /**
     * The table onecfg.property.
     */
    public static final Property PROPERTY = Property.PROPERTY;

    /**
     * The table onecfg.replica.
     */
    public static final Replica REPLICA = Replica.REPLICA;
}
