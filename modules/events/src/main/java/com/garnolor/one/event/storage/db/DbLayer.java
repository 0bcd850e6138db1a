package com.garnolor.one.event.storage.db;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.event.storage.EventStorageProperties;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;

import lombok.Getter;

import org.jooq.Schema;
import org.jooq.impl.DSL;

/**
 * Base database layer for event database.
 *
 * @param <E> type of an event
 */
public abstract class DbLayer<E> {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(DbLayer.class);
    @Getter
    private final Schema schema;
    @Getter
    final HikariDataSource dataSource;
    private final int maxRetries;
    /**
     * Consecutive failed connection attempts; not synchronized, so concurrent callers may
     * miscount.
     */
    private int actualRetries;

    /**
     * @param params properties of database storage like JDBC url, user and password
     */
    DbLayer(EventStorageProperties params) {
        this.dataSource = new HikariDataSource();
        dataSource.setDriverClassName(params.getDriverClassName());
        dataSource.setJdbcUrl(params.getJdbcUrl());
        dataSource.setUsername(params.getUser());
        dataSource.setPassword(params.getPassword());
        dataSource.setMaximumPoolSize(params.getMaxConnectionCount());

        this.maxRetries = params.getConnectionRetries();
        // Null or empty schema leaves both the pool and the table unqualified, using the
        // connection's default schema.
        if (params.getSchema() != null && !params.getSchema().isEmpty()) {
            dataSource.setSchema(params.getSchema());
            schema = DSL.schema(DSL.name(params.getSchema()));
        } else {
            schema = null;
        }
        this.actualRetries = 0;
    }

    /**
     * Gets a connection to the database.
     *
     * @return connection or <b>null</b>, if there is <b>maxRetries > 0</b> and <b>actualRetries >= maxRetries</b>
     * @throws SQLException JDBC exception
     */
    public Connection getConnection() throws SQLException {
        // A maxRetries of zero or less means retry forever; otherwise, e.g. maxRetries 3, the
        // fourth call after three failures returns null without trying.
        if (this.actualRetries >= this.maxRetries && this.maxRetries > 0) {
            // no more retries
            return null;
        }
        try {
            var connection = dataSource.getConnection();
            // Only a success clears the counter, so failures must be consecutive to hit the limit.
            this.actualRetries = 0; // reset after successful connection
            return connection;
        } catch (SQLException e) {
            this.actualRetries++;
            var msg = log.messageId("getConnection").param("retryCount", actualRetries);
            if (this.maxRetries > 0) {
                msg = msg.param("maxRetries", maxRetries);
            }
            msg.debug();
            // The failure is still thrown; the counter only decides when later calls stop trying.
            throw e;
        }
    }

    /**
     * Insert events into the database.
     *
     * @param connection database connection
     * @param batch      batch of events
     * @param eventCount number of events in {@code batch} array
     */
    public abstract void insertEvents(Connection connection, E[] batch, int eventCount);

    /**
     * Closes database connection pool.
     */
    public abstract void close();
}
