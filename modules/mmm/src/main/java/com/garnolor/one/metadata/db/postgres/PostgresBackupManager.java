package com.garnolor.one.metadata.db.postgres;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.lock.ExtendableLock;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.db.BackupConfigurationProperties;
import com.garnolor.one.metadata.db.BackupManager;

import java.beans.ConstructorProperties;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.time.OffsetDateTime;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.sql.DataSource;

import lombok.Generated;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.exception.DataAccessException;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;
import org.postgresql.PGProperty;
import org.springframework.jdbc.datasource.SimpleDriverDataSource;
import org.springframework.scheduling.annotation.Async;

import static java.util.Objects.requireNonNullElse;
import static org.jooq.impl.DSL.asterisk;
import static org.jooq.impl.DSL.count;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.quotedName;
import static org.jooq.impl.DSL.sql;
import static org.jooq.impl.DSL.table;
import static org.jooq.impl.DSL.using;
import static org.jooq.impl.DSL.value;

public class PostgresBackupManager implements BackupManager {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PostgresBackupManager.class);
    private static final int ATTEMPTS_COUNT = 10;
    public static final String LOCK_NAME = "BACKUP_MANAGER";

    private static class InfoTable extends TableImpl<Record> {
        private static final String NAME = "_databaseInfo";
        private static final Name CREATED_AT = quotedName("createdAt");
        private static final Name VERSION = quotedName("version");
        private static final Name USER = quotedName("user");
        private static final Name COMMENT = quotedName("comment");
        private static final Name DATABASE_SIZE = quotedName("dbSize");

        private final TableField<Record, OffsetDateTime> createdAt;
        private final TableField<Record, String> version;
        private final TableField<Record, String> user;
        private final TableField<Record, String> comment;
        private final TableField<Record, Long> databaseSize;

        public InfoTable() {
            super(quotedName("public", NAME));
            createdAt = createField(CREATED_AT, SQLDataType.OFFSETDATETIME);
            version = createField(VERSION, SQLDataType.VARCHAR);
            user = createField(USER, SQLDataType.VARCHAR);
            comment = createField(COMMENT, SQLDataType.VARCHAR);
            databaseSize = createField(DATABASE_SIZE, SQLDataType.BIGINT);
        }
    }

    private static class LastOperationState {
        final BackupOperationState backupOperationState;
        final BackupManager.RestoreOperationState restoreOperationState;

        @ConstructorProperties({"backupOperationState", "restoreOperationState"})
        @Generated
        public LastOperationState(BackupOperationState backupOperationState, BackupManager.RestoreOperationState restoreOperationState) {
            this.backupOperationState = backupOperationState;
            this.restoreOperationState = restoreOperationState;
        }
    }

    private static class UrlProperties {
        String host;
        String dbName;
        String port;
        String schema;

        static UrlProperties parse(String url) {
            Properties urlProperties = org.postgresql.Driver.parseURL(url, null);
            if (urlProperties == null) {
                throw new IllegalArgumentException(String.format("Could not parse url (%s).", url));
            }

            String host = PGProperty.PG_HOST.get(urlProperties);
            String dbName = PGProperty.PG_DBNAME.get(urlProperties);
            String port = PGProperty.PG_PORT.get(urlProperties);
            String schema = PGProperty.CURRENT_SCHEMA.get(urlProperties);
            return new UrlProperties(host, dbName, port, schema);
        }

        @ConstructorProperties({"host", "dbName", "port", "schema"})
        @Generated
        public UrlProperties(String host, String dbName, String port, String schema) {
            this.host = host;
            this.dbName = dbName;
            this.port = port;
            this.schema = schema;
        }
    }

    private static class GetConnectionException extends RuntimeException {
        public GetConnectionException(Exception e) {
            super(e);
        }
    }

    public static BackupManager create(DataSource dataSource, LockRegistry lockRegistry, BackupConfigurationProperties backupProperties, String version) {
        String errorMessage = hasRequiredPrivileges(dataSource);
        if (errorMessage != null) {
            log.messageId("creating-backup-manager-failed")
                    .param("message", errorMessage)
                    .error();
            return BackupManager.createErrorBackupManager(errorMessage);
        } else {
            return new PostgresBackupManager(backupProperties, lockRegistry, version);
        }
    }

    private static final String BACKUP_DATABASE_NAME_PREFIX = "backup_";

    private final Supplier<Connection> mainDatabaseConnectionProvider;
    private final Supplier<Connection> backupDatabaseConnectionProvider;
    private final LockRegistry lockRegistry;
    private final String mainDatabaseName;
    private final String backupDatabaseName;
    private final String version;

    private final AtomicReference<LastOperationState> lastOperationState =
            new AtomicReference<>(
                    new LastOperationState(BackupOperationState.NOT_RUN_YET,
                            BackupManager.RestoreOperationState.NOT_RUN_YET
                    )
            );


    private PostgresBackupManager(
            @Nonnull BackupConfigurationProperties backupProperties,
            @Nonnull LockRegistry lockRegistry,
            @Nonnull String version
    ) {
        BackupConfigurationProperties.PostgresProperties postgresProperties =
                backupProperties.getPostgres();
        String backupDatabaseName = postgresProperties.getDatabaseName();
        String backupUrl = postgresProperties.getUrl();
        String backupUsername = postgresProperties.getUsername();
        String backupPassword = postgresProperties.getPassword();

        String mainUrl = backupProperties.getJdbcUrl();
        String mainUsername = backupProperties.getUsername();
        String mainPassword = backupProperties.getPassword();
        UrlProperties mainUrlProperties = UrlProperties.parse(mainUrl);
        this.mainDatabaseName = mainUrlProperties.dbName;

        this.version = version;

        this.mainDatabaseConnectionProvider = connectionProvider(mainUrl, mainUsername, mainPassword);

        String derivedBackupUrl;
        if (backupUrl != null) {
            derivedBackupUrl = backupUrl;
            UrlProperties backupUrlProperties = UrlProperties.parse(backupUrl);
            this.backupDatabaseName = backupUrlProperties.dbName;
            if (backupDatabaseName != null) {
                log.messageId("backup-manager-different-backup-database-names")
                        .param(
                                "message",
                                String.format(
                                        "The backup database name (%s) extracted from url (%s) is different from the backup database (%s) name found in application"
                                                + " properties.",
                                        backupUrlProperties.dbName, backupUrl, backupDatabaseName
                                )
                        )
                        .warn();
            }
        } else {
            this.backupDatabaseName = requireNonNullElse(backupDatabaseName, BACKUP_DATABASE_NAME_PREFIX + mainDatabaseName);
            derivedBackupUrl =
                    url(
                            mainUrlProperties.host,
                            mainUrlProperties.port,
                            this.backupDatabaseName,
                            mainUrlProperties.schema
                    );
        }
        this.backupDatabaseConnectionProvider =
                connectionProvider(
                        derivedBackupUrl,
                        requireNonNullElse(backupUsername, mainUsername),
                        requireNonNullElse(backupPassword, mainPassword)
                );
        this.lockRegistry = lockRegistry;
    }

    @Async
    @Override
    public void backup(String comment, @Nonnull String userDescription) {
        ExtendableLock lock = lockRegistry.obtain(LOCK_NAME);
        lock.lock();
        try {
            updateBackupOperationState(BackupOperationState.RUNNING);
            switch (mainDatabaseInfo().getState()) {
                case DOESNT_EXIST:
                    updateBackupOperationState(BackupOperationState.MAIN_DATABASE_DOESNT_EXIST);
                    return;
                case CORRUPT:
                case NO_INFO:
                default:
                    // proceed
                    break;
            }

            try {
                dropDatabase(mainDatabaseConnectionProvider, backupDatabaseName, backupDatabaseConnectionProvider);
            } catch (DataAccessException e) {
                log.messageId("backup-manager-backup-dropping-backup-database")
                        .param(
                                "message",
                                String.format(
                                        "Error when dropping backup database %s.",
                                        backupDatabaseName
                                )
                        )
                        .throwable(e)
                        .error();
                updateBackupOperationState(BackupOperationState.ERROR_DROPPING_DATABASE);
                return;
            }

            try {
                createDatabaseWithTemplate(
                        mainDatabaseConnectionProvider, backupDatabaseName, mainDatabaseName
                );
            } catch (DataAccessException e) {
                log.messageId("backup-manager-backup-creating-copy-backup")
                        .param(
                                "message",
                                String.format(
                                        "Error when creating database %s as copy of %s during backup.",
                                        backupDatabaseName, mainDatabaseName
                                )
                        )
                        .throwable(e)
                        .error();
                updateBackupOperationState(BackupOperationState.ERROR_CREATING_DATABASE);
                return;
            }

            ensureDatabaseInfoTable(backupDatabaseConnectionProvider, backupDatabaseName, userDescription, comment, true);
            updateBackupOperationState(BackupOperationState.OK);
            log.messageId("backup-manager-backup-success")
                    .param("message", String.format("%s database backed up to %s.",
                            mainDatabaseName,
                            backupDatabaseName
                    ))
                    .info();
        } catch (Exception e) {
            log.messageId("backup-manager-backup-other-error")
                    .param(
                            "message",
                            String.format(
                                    "Error when backing up database %s to %s.",
                                    mainDatabaseName, backupDatabaseName
                            )
                    )
                    .throwable(e)
                    .error();
            updateBackupOperationState(BackupOperationState.OTHER_ERROR);
        } finally {
            lock.unlock();
        }
    }


    @Async
    @Override
    public void restore(String comment, @Nonnull String userDescription) {
        ExtendableLock lock = lockRegistry.obtain(LOCK_NAME);
        lock.lock();
        try {
            updateRestoreOperationState(BackupManager.RestoreOperationState.RUNNING);
            switch (backupDatabaseInfo().getState()) {
                case DOESNT_EXIST:
                    updateRestoreOperationState(RestoreOperationState.BACKUP_DOESNT_EXIST);
                    return;
                case CORRUPT:
                    updateRestoreOperationState(RestoreOperationState.BACKUP_CORRUPT);
                    return;
                case NO_INFO:
                case OK:
                default:
                    // proceed
                    break;
            }

            // drop main database
            try {
                dropDatabase(backupDatabaseConnectionProvider, mainDatabaseName, mainDatabaseConnectionProvider);
            } catch (DataAccessException e) {
                log.messageId("backup-manager-restore-dropping-main-database")
                        .param(
                                "message",
                                String.format(
                                        "Error when dropping of main database %s.",
                                        mainDatabaseName
                                )
                        )
                        .throwable(e)
                        .error();
                updateRestoreOperationState(RestoreOperationState.ERROR_DROPPING_DATABASE);
                return;
            }

            // create main database as a copy of backup database
            try {
                createDatabaseWithTemplate(
                        backupDatabaseConnectionProvider, mainDatabaseName, backupDatabaseName
                );
            } catch (DataAccessException e) {
                log.messageId("backup-manager-restore-creating-main-database")
                        .param(
                                "message",
                                String.format(
                                        "Error when creating database %s as copy of %s during backup.",
                                        mainDatabaseName, backupDatabaseName
                                )
                        )
                        .throwable(e)
                        .error();
                updateRestoreOperationState(RestoreOperationState.ERROR_CREATING_DATABASE);
                return;
            }

            ensureDatabaseInfoTable(mainDatabaseConnectionProvider, mainDatabaseName, userDescription, comment, false);
            updateRestoreOperationState(RestoreOperationState.OK);
            log.messageId("backup-manager-restore-success")
                    .param("message", String.format("%s database restored from %s.",
                            mainDatabaseName,
                            backupDatabaseName
                    ))
                    .info();
        } catch (Exception e) {
            log.messageId("backup-manager-restore-other-error")
                    .param(
                            "message",
                            String.format(
                                    "Error when restoring database %s as copy of %s.",
                                    mainDatabaseName, backupDatabaseName
                            )
                    )
                    .throwable(e)
                    .error();
            updateRestoreOperationState(RestoreOperationState.OTHER_ERROR);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public BackupRestoreOperationsInfo operationsInfo() {
        LastOperationState lastOperationStateNow = lastOperationState.get();
        return new BackupRestoreOperationsInfo(lastOperationStateNow.backupOperationState, lastOperationStateNow.restoreOperationState);
    }

    @Override
    public DatabaseInfo backupDatabaseInfo() {
        try {
            return runInDsl(backupDatabaseConnectionProvider,
                    dsl -> {
                        if (existsInfoTable(dsl)) {
                            InfoTable t = new InfoTable();
                            return dsl.select(t.createdAt, t.version, t.comment, t.user, t.databaseSize)
                                    .from(t)
                                    .fetchSingle(row -> {
                                        return new DatabaseInfo(
                                                row.value1(),
                                                row.value2(),
                                                row.value3(),
                                                row.value4(),
                                                row.value5(),
                                                DatabaseState.OK
                                        );
                                    });
                        } else {
                            return DatabaseInfo.error(DatabaseState.CORRUPT);
                        }
                    }
            );
        } catch (DataAccessException e) {
            return DatabaseInfo.error(DatabaseState.CORRUPT);
        } catch (GetConnectionException e) {
            return DatabaseInfo.error(DatabaseState.DOESNT_EXIST);
        }
    }

    @Override
    public DatabaseInfo mainDatabaseInfo() {
        try {
            return runInDsl(mainDatabaseConnectionProvider,
                    dsl -> {
                        if (existsInfoTable(dsl)) {
                            InfoTable t = new InfoTable();
                            return dsl.select(t.createdAt, t.version, t.comment, t.user, databaseSizeField(mainDatabaseName))
                                    .from(t)
                                    .fetchSingle(row -> {
                                        return new DatabaseInfo(
                                                row.value1(),
                                                row.value2(),
                                                row.value3(),
                                                row.value4(),
                                                row.value5(),
                                                DatabaseState.OK
                                        );
                                    });
                        } else {
                            return dsl.select(databaseSizeField(mainDatabaseName))
                                    .fetchOne(row ->
                                            new DatabaseInfo(
                                                    null,
                                                    version,
                                                    null,
                                                    null,
                                                    row.value1(),
                                                    DatabaseState.NO_INFO
                                            )
                                    );
                        }
                    }
            );
        } catch (GetConnectionException e) {
            log.messageId("backup-manager-main-database-info")
                    .param("message", "Error connecting to the main database.")
                    .throwable(e)
                    .error();
            return DatabaseInfo.error(DatabaseState.DOESNT_EXIST);
        }
    }

    /**
     * Checks whether a table with name {@link InfoTable#NAME} exist in the database using dsl context `dsl`.
     */
    private boolean existsInfoTable(DSLContext dsl) {
        Table<Record> tablesTable = table(quotedName("pg_catalog", "pg_tables")).as("t");
        int count = dsl.fetchCount(
                dsl.selectFrom(tablesTable).where(field(quotedName("t", "tablename"), SQLDataType.VARCHAR).eq(InfoTable.NAME))
        );
        return count > 0;
    }

    /**
     * Drop database in the `droppedDatabaseConnectionProvider` via connection in `otherDatabaseConnectionProvider`.
     * Connections opened after the attempt to drop the database can block this dropping.
     * Because of it, when execution to drop a database fails
     * all connections to `droppedDatabaseConnectionProvider` are closed and dropping is done again (up to
     * {@link PostgresBackupManager#ATTEMPTS_COUNT} attempts).
     */
    private void dropDatabase(Supplier<Connection> otherDatabaseConnectionProvider, String name, Supplier<Connection> droppedDatabaseConnectionProvider) {
        DataAccessException[] lastException = new DataAccessException[1];
        for (int i = 0; i < ATTEMPTS_COUNT; i++) {
            try {
                runInDsl(
                        otherDatabaseConnectionProvider,
                        dsl -> {
                            dsl.dropDatabaseIfExists(name).execute();
                        }
                );
                return;
            } catch (DataAccessException e) {
                lastException[0] = e;
                closeAllConnections(droppedDatabaseConnectionProvider);
            }
        }
        throw lastException[0];
    }

    /**
     * Same as {@link PostgresBackupManager#dropDatabase} but copy database in `templatedDatabaseConnectionProvider` is created.
     */
    private void createDatabaseWithTemplate(Supplier<Connection> templatedDatabaseConnectionProvider, String createdDatabaseName, String templateDatabaseName) {
        DataAccessException[] lastException = new DataAccessException[1];
        for (int i = 0; i < ATTEMPTS_COUNT; i++) {
            try {
                runInDsl(
                        templatedDatabaseConnectionProvider,
                        dsl -> {
                            dsl.execute(
                                    "create database {0} with template {1}",
                                    quotedName(createdDatabaseName), quotedName(templateDatabaseName)
                            );
                        }
                );
                return;
            } catch (DataAccessException e) {
                lastException[0] = e;
                closeAllConnections(templatedDatabaseConnectionProvider);
            }
        }
        throw lastException[0];
    }

    /**
     * Ensures that database `databaseName` contains `_databaseInfo` table which is populated.
     */
    private void ensureDatabaseInfoTable(Supplier<Connection> connectionSupplier, String databaseName, String userDescription, String comment, boolean computeDatabaseSize) {
        runInDsl(
                connectionSupplier,
                dsl -> {
                    InfoTable table = new InfoTable();
                    dsl.dropTableIfExists(table).execute();
                    dsl.createTable(table).columns(table.fields()).execute();
                    Field<Long> databaseSizeField = databaseSizeField(databaseName);
                    dsl.insertInto(table)
                            .columns(table.createdAt, table.version, table.user, table.comment, table.databaseSize)
                            .select(
                                    DSL.select(
                                            value(OffsetDateTime.now()),
                                            value(version),
                                            value(userDescription),
                                            value(comment),
                                            computeDatabaseSize ? databaseSizeField : DSL.castNull(table.databaseSize)
                                    )
                            )
                            .execute();
                }
        );
    }

    /**
     * Closes all other connections to database that provides connections using `connectionProvider` except current connections
     * (the same that is returned by `connectionProvider`).
     */
    private void closeAllConnections(Supplier<Connection> connectionProvider) {
        Connection conn = connectionProvider.get();
        try {
            PostgreSQLTransactionCloser transactionCloser = new PostgreSQLTransactionCloser(using(conn));
            transactionCloser.closeAllConnectionsExceptCurrent();
        } finally {
            close(conn);
        }
    }

    private static void runInDsl(Supplier<Connection> connectionProvider, Consumer<DSLContext> runner) {
        runInDsl(
                connectionProvider,
                dsl -> {
                    runner.accept(dsl);
                    return null;
                }
        );
    }

    private static <T> T runInDsl(Supplier<Connection> connectionProvider, Function<DSLContext, T> runner) {
        Connection conn = connectionProvider.get();
        try {
            return runner.apply(using(conn));
        } finally {
            close(conn);
        }
    }

    private static <T> T runInDataSource(DataSource dataSource, Function<DSLContext, T> runner) {
        return runInDsl(() -> {
            try {
                return dataSource.getConnection();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }, runner);
    }

    private static void close(Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            log.messageId("backup-manager-closing-connection")
                    .param("message", "Error when closing connection.")
                    .warn();
        }
    }

    private Supplier<Connection> connectionProvider(String url, String username, String password) {
        Driver driver;
        try {
            driver = DriverManager.getDriver(url);
        } catch (Exception e) {
            log.messageId("backup-manager-getting-driver")
                    .param("message", String.format("Error getting driver for url %s.", url))
                    .throwable(e)
                    .error();
            throw new RuntimeException(e);
        }
        return () -> {
            try {
                return new SimpleDriverDataSource(driver, url, username, password).getConnection();
            } catch (Exception e) {
                throw new GetConnectionException(e);
            }
        };
    }

    private static String url(String hostName, String port, String databaseName, String schema) {
        return String.format("jdbc:postgresql://%s:%s/%s?currentSchema=%s",
                hostName, port, databaseName, schema
        );
    }

    /**
     * Returns field for calculating database size.
     */
    private Field<Long> databaseSizeField(String databaseName) {
        return field(sql("pg_database_size({0})", databaseName), SQLDataType.BIGINT);
    }

    private void updateBackupOperationState(BackupOperationState operationState) {
        lastOperationState.getAndUpdate(prev -> new LastOperationState(operationState, prev.restoreOperationState));
    }

    private void updateRestoreOperationState(BackupManager.RestoreOperationState operationState) {
        lastOperationState.getAndUpdate(
                prev -> new LastOperationState(prev.backupOperationState, operationState)
        );
    }

    /**
     * Checks whether PostgreSQL user has `createdb` privileges. Such privileges can be given either directly
     * to the user, or to any group that has been granted to the user.
     */
    private static String hasRequiredPrivileges(DataSource dataSource) {
        return runInDataSource(dataSource, dsl -> {
            Table<Record> pgRoles = table("pg_roles");
            Field<Object> pgRolesOid = field(quotedName(pgRoles.getName(), "oid"));
            Field<Object> pgRolesRolName = field(quotedName(pgRoles.getName(), "rolname"));
            Field<Object> pgRolesRolCreateDb = field(quotedName(pgRoles.getName(), "rolcreatedb"));

            Table<Record> pgAuthMembers = table("pg_auth_members");
            Field<Object> pgAuthMembersRoleId = field(quotedName(pgAuthMembers.getName(), "roleid"));
            Field<Object> pgAuthMembersMember = field(quotedName(pgAuthMembers.getName(), "member"));

            Field<Object> currentUser = field("current_user");

            Table<Record> cte = table("cte");
            Field<Boolean> cteRolCreateDb = field(quotedName(cte.getName(), "rolcreatedb"), SQLDataType.BOOLEAN);

            boolean hasCreateDbPrivilege =
                    !dsl.withRecursive(cte.getName())
                            .as(
                                    dsl.select(pgRolesOid, pgRolesRolName, pgRolesRolCreateDb)
                                            .from(pgRoles)
                                            .where(pgRolesRolName.eq(currentUser))
                                            .unionAll(
                                                    dsl.select(pgAuthMembersRoleId, pgRolesRolName, pgRolesRolCreateDb)
                                                            .from(cte)
                                                            .join(pgAuthMembers).on(pgAuthMembersMember.eq(field(quotedName(cte.getName(), "oid"))))
                                                            .join(pgRoles).on(pgRolesOid.eq(pgAuthMembersRoleId))
                                            )
                            ).select(value(0)).from(cte).where(cteRolCreateDb).having(count(asterisk()).gt(0)).fetch().isEmpty();
            return hasCreateDbPrivilege ? null : "The connected database user misses createdb privilege.";
        });
    }
}
