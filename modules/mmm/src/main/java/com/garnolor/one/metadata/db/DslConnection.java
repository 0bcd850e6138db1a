/*
 * Pairs a JDBC connection with the jOOQ DSLContext bound to it, and closes the connection after
 * running registered cleanup callbacks.
 */
package com.garnolor.one.metadata.db;

import java.io.Closeable;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import lombok.Data;

import org.jooq.DSLContext;

@Data
public final class DslConnection implements Closeable {
    private final Connection connection;
    private final DSLContext dsl;
    private final Collection<Runnable> onCloseListeners = new ArrayList<Runnable>();

    public void addOnCloseListener(Runnable l) {
        // Listeners run at close in the order they were added.
        this.onCloseListeners.add(l);
    }

    @Override
    public void close() throws IOException {
        try {
            // listener failures are ignored so the connection is always closed
            this.onCloseListeners.forEach(r -> {
                try {
                    r.run();
                } catch (Throwable e) {
                }
            });
        } finally {
            try {
                this.connection.close();
            } catch (SQLException e) {
                // Wrapped to fit Closeable; it is thrown only after all listeners have run.
                throw new IOException(e);
            }
        }
    }
}
