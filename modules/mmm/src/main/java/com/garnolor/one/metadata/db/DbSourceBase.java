/*
 * Hands out connections with auto-commit off, each paired with a jOOQ DSLContext, and runs work
 * inside one connection per call. Every processIn* variant funnels into
 * processInConnection(Function), which opens a connection, runs the work, commits and closes.
 * Subclasses can change the connection type through createConnectionInj.
 */
package com.garnolor.one.metadata.db;

import com.garnolor.one.metadata.db.defaultsource.DefaultConnection;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jooq.DSLContext;

public abstract class DbSourceBase implements DbSource {
    protected final DbVersionLayer dbVersionLayer;
    protected final Supplier<DslConnection> dslProvider;


    public DbSourceBase(
            Supplier<Connection> dataSource,
            DbVersionLayer dbVersionLayer,
            Function<Connection, DSLContext> dslProvider) {
        this.dbVersionLayer = dbVersionLayer;
        // Each get() opens a fresh JDBC connection and builds a DSLContext bound to it; with
        // auto-commit off, nothing persists until processInConnection commits.
        this.dslProvider = () -> {
            Connection connection = dataSource.get();
            try {
                connection.setAutoCommit(false);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            var dslContext = dslProvider.apply(connection);
            return new DslConnection(connection, dslContext);
        };
    }

    @Override
    public DbConnection getConnection() {
        var connection = this.dslProvider.get();
        return this.createConnectionInj(connection);
    }

    protected DefaultConnection createConnectionInj(DslConnection dslConnection) {
        // this::getConnection lets the connection obtain further connections from this same
        // source.
        return new DefaultConnection(dslConnection, dbVersionLayer, this::getConnection);
    }

    protected Supplier<DslConnection> getDslProvider() {
        return this.dslProvider;
    }

    @Override
    public <R> R processInConnection(Function<DbConnection, R> runner) {
        // The connection is closed on every path. A RuntimeException from runner skips the commit
        // and propagates, and a close failure becomes IllegalStateException.
        try (DbConnection conn = getConnection()) {
            try {
                R r = runner.apply(conn);
                conn.getConnection().commit();
                return r;
            } catch (SQLException e) {
                // the commit failure is always reported as unchecked, after rolling back
                try {
                    conn.getConnection().rollback();
                    throw e;
                } catch (SQLException ex) {
                    // If the rollback fails too, the rollback error ex is dropped and the commit
                    // error e is wrapped.
                    throw new RuntimeException(e);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(String.format("Error %s when closing connection.", e.getLocalizedMessage()), e);
        }
    }

    @Override
    public void processInConnection(Consumer<DbConnection> runner) {
        processInConnection(conn -> {
            runner.accept(conn);
            return null;
        });
    }

    @Override
    public DbVersionLayer getVersionLayer() {
        return this.dbVersionLayer;
    }

    @Override
    public <R> R processInDsl(Function<DSLContext, R> runner) {
        return processInConnection((DbConnection conn) -> runner.apply(conn.getDsl()));
    }

    @Override
    public void processInDsl(Consumer<DSLContext> runner) {
        processInDsl(dsl -> {
            runner.accept(dsl);
            return null;
        });
    }

}
