/*
 * Builds DbSource and BackupManager objects for a DataSource, choosing implementations by the SQL
 * dialect family detected from the database. Detection opens and closes one connection up front.
 * After that, the source opens a connection per use through a supplier, and each connection gets
 * its own DSLContext with performance and introspection listeners attached. Initializing the class
 * first patches jOOQ's internal render context.
 */
package com.garnolor.one.metadata.db;

import com.garnolor.one.metadata.db.defaultsource.DefaultDbSource;
import com.garnolor.one.metadata.db.oracle.OracleDbSource;
import com.garnolor.one.metadata.performance.JooqIntrospectionListener;
import com.garnolor.one.metadata.performance.JooqPerformanceListener;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.sql.DataSource;

import lombok.experimental.UtilityClass;

import org.jooq.DSLContext;
import org.jooq.ExecuteListener;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.jooq.impl.DefaultConfiguration;

@UtilityClass
public class DbSourceFactory {

    static {
        // Runs once at class initialization, before any source from this factory builds a
        // DSLContext; it swaps jOOQ's static Tools.CTX for a proxy.
        FixJooqSlowAliasing.fix();
    }

    public static DbSource createSource(DataSource dataSource) {
        SQLDialect sqlDialect = DbVersionFactory.detectDialect(dataSource);
        DbVersionLayer dbVersionLayer = DbVersionFactory.createDbLayer(sqlDialect);
        return createSource(dataSource, sqlDialect, dbVersionLayer);
    }

    public static DbSource createSource(DataSource dataSource, SQLDialect dialect, DbVersionLayer dbVersionLayer) {
        return createSource(
            () -> {
                try {
                    return dataSource.getConnection();
                } catch (SQLException e) {
                    throw new RuntimeException("Cannot get connection from source.", e);
                }
            },
            dialect,
            dbVersionLayer
        );
    }

    public static BackupManager createBackupManager(DataSource dataSource, Supplier<BackupManager> postgresBackupManagerSupplier) {
        SQLDialect sqlDialect = DbVersionFactory.detectDialect(dataSource);
        // Matches on the family's enum name. The Postgres supplier is called only for Postgres and
        // Aurora Postgres; any other family gets a manager built from an error message.
        return switch (sqlDialect.family().name()) {
            case "POSTGRES", "AURORA_POSTGRES" -> postgresBackupManagerSupplier.get();
            default -> BackupManager.createErrorBackupManager(
                    String.format("No implementation for %s sql dialect.", sqlDialect.family())
            );
        };
    }

    private DbSource createSource(
        Supplier<Connection> connectionsProvider,
        SQLDialect dialect,
        DbVersionLayer dbVersionLayer
    ) {
        Function<Connection, DSLContext> dslProvider = connection -> createDsl(connection, dialect);
        // Only the Oracle family gets its own source class; all others, Postgres included, use
        // DefaultDbSource.
        return switch (dialect.family().name()) {
            case "ORACLE" -> new OracleDbSource(connectionsProvider, dbVersionLayer, dslProvider);
            default -> new DefaultDbSource(connectionsProvider, dbVersionLayer, dslProvider);
        };
    }

    /**
     * Builds a new configuration and new listener instances for each connection, so no DSLContext
     * is shared between connections.
     */
    private DSLContext createDsl(Connection connection, SQLDialect dialect) {
        var conf = new DefaultConfiguration()
            .set(new ExecuteListener[]{
                new JooqPerformanceListener(),
                new JooqIntrospectionListener()
            })
            .set(connection)
            .set(dialect);
        return DSL.using(conf);
    }

}
