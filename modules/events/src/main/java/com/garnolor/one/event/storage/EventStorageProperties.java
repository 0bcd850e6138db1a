package com.garnolor.one.event.storage;

import lombok.Getter;
import lombok.Setter;

/**
 * Connection settings of one event database.
 */
@Getter
@Setter
public class EventStorageProperties {
    /**
     * Defaults to the PostgreSQL JDBC driver.
     */
    private String driverClassName = "org.postgresql.Driver";
    private String jdbcUrl;
    private String user;
    private String password;
    /**
     * Schema of the tables; empty means the connection's default schema.
     */
    private String schema;
    /**
     * Put before the table names, e.g. "ev_" gives the tables "ev_backend" and "ev_frontend".
     */
    private String tablePrefix = "";
    /**
     * Maximum connections per client database, ten by default.
     */
    private int maxConnectionCount = 10;
    /**
     * Consecutive failed connection attempts after which writes are dropped; zero or less retries forever.
     */
    private int connectionRetries;
}
