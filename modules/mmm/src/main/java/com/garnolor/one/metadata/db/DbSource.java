package com.garnolor.one.metadata.db;

import java.util.function.Consumer;
import java.util.function.Function;

import org.jooq.DSLContext;

/**
 * Provides database accesses. It decides about the connections and about closing them.
 *
 * @see DbConnection
 */
public interface DbSource {

	/**
	 * Creates new connection tha always corectly closes, even if handled by DI.
	 * Most cases we use this with try-with-resources.
	 *
	 * @return new connection which closes on exception or when {@link DbConnection#close()} is called
	 */
	DbConnection getConnection();

	/**
	 * Creates new connection which stays open iff no exception was thrown.
	 * Otherwise, closes it. This way users can decide when should the connection be closed.
	 */
	<R> R processInConnection(Function<DbConnection, R> executor);

	/**
	 * See {@link #processInConnection(Function)}
	 */
	void processInConnection(Consumer<DbConnection> executor);

	/**
	 * Creates new connection and wraps it in dsl. Closes either do to exception or when connection is closed if no exception and connection not returned from the function.
	 */
	<R> R processInDsl(Function<DSLContext, R> executor);

	/**
	 * See {@link #processInDsl(Function)}
	 */
	void processInDsl(Consumer<DSLContext> executor);

	/**
	 * Exposes the version layer used for database specific behavior.
	 */
	DbVersionLayer getVersionLayer();
}
