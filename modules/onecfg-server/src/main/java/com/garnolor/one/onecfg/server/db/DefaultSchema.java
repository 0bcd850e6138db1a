/*
 * Describes the server database's single jOOQ schema as a singleton that lists its ten tables and
 * points back to DefaultCatalog. Each table appears twice: as an instance field copied from the
 * table class's static constant, and in the list getTables builds from those same constants.
 * DefaultCatalog.getSchemas returns DEFAULT_SCHEMA and getCatalog returns DEFAULT_CATALOG, so code
 * can navigate between the two singletons in either direction.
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

import java.util.Arrays;
import java.util.List;

import org.jooq.Catalog;
import org.jooq.Table;
import org.jooq.impl.SchemaImpl;

public class DefaultSchema extends SchemaImpl {

    /**
     * The reference instance of <code>DEFAULT_SCHEMA</code>
     */
    public static final DefaultSchema DEFAULT_SCHEMA = new DefaultSchema();
    private static final long serialVersionUID = -1099833819;
    /**
     * The table <code>AUTH_USER</code>.
     */
    public final AuthUser AUTH_USER = com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER;
    /**
     * The table <code>CONSTANT</code>.
     */
    public final Constant CONSTANT = com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT;
    /**
     * The table <code>DEPLOYMENT</code>.
     */
    public final Deployment DEPLOYMENT = com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT;
    /**
     * The table <code>DEPLOYMENT_CREDENTIALS</code>.
     */
    public final DeploymentCredentials DEPLOYMENT_CREDENTIALS = com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS;
    /**
     * The table <code>ENVIRONMENT</code>.
     */
    public final Environment ENVIRONMENT = com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT;
    /**
     * The table <code>LOCAL_FILE_SYSTEM</code>.
     */
    public final LocalFileSystem LOCAL_FILE_SYSTEM = com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM;
    /**
     * The table <code>LOGBACK</code>.
     */
    public final Logback LOGBACK = com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK;
    /**
     * The table <code>MODULE</code>.
     */
    public final com.garnolor.one.onecfg.server.db.tables.Module MODULE = com.garnolor.one.onecfg.server.db.tables.Module.MODULE;
    /**
     * The table <code>PROPERTY</code>.
     */
    public final Property PROPERTY = com.garnolor.one.onecfg.server.db.tables.Property.PROPERTY;
    /**
     * The table <code>REPLICA</code>.
     */
    public final Replica REPLICA = Replica.REPLICA;

    /**
     * No further instances allowed
     */
    private DefaultSchema() {
        // The catalog argument is null, so the link to DefaultCatalog comes only from the
        // getCatalog override below; being private, this constructor runs just once, for
        // DEFAULT_SCHEMA.
        super("", null);
    }

    @Override
    public Catalog getCatalog() {
        // Returns the static catalog singleton, whose getSchemas lists DEFAULT_SCHEMA as its only
        // schema.
        return DefaultCatalog.DEFAULT_CATALOG;
    }

    @Override
    public final List<Table<?>> getTables() {
        // Builds a new fixed-size list on each call, in the same order as the fields above, so a
        // table added to the schema must appear in both places. Module is written fully qualified
        // because the simple name would otherwise mean java.lang.Module, which every Java file
        // imports implicitly.
        return Arrays.<Table<?>>asList(
            AuthUser.AUTH_USER,
            Constant.CONSTANT,
            Deployment.DEPLOYMENT,
            DeploymentCredentials.DEPLOYMENT_CREDENTIALS,
            Environment.ENVIRONMENT,
            LocalFileSystem.LOCAL_FILE_SYSTEM,
            Logback.LOGBACK,
            com.garnolor.one.onecfg.server.db.tables.Module.MODULE,
            Property.PROPERTY,
            Replica.REPLICA);
    }
}
