/*
 * Wraps a jOOQ DataAccessException in an unchecked exception and rebuilds the underlying SQL error
 * text from its chain of SQLExceptions.
 */
package com.garnolor.one.metadata.db.impl;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.Getter;

import org.jooq.exception.DataAccessException;

public class DebugSqlPersistenceException extends RuntimeException {
	@Getter
	private final DataAccessException dataAccessException;

	public DebugSqlPersistenceException(DataAccessException e) {
		super(e);
		dataAccessException = e;
	}

	public String getOriginalSqlMessage() {
		// Returns null when no SQLException appears among the causes.
		return Optional.ofNullable(dataAccessException.getCause(SQLException.class))
			.map(this::sqlCausesToStringFromFirstToLast)
			.orElse(null);
	}

	private String sqlCausesToStringFromFirstToLast(SQLException e) {
		// The LinkedList allows a reverse walk: a chain A, B, C yields "C\nB\nA", with the
		// last-reached message first.
		var causes = new LinkedList<Throwable>();
		e.iterator().forEachRemaining(c -> causes.add(c));
		return StreamSupport.stream(((Iterable<Throwable>) () -> causes.descendingIterator()).spliterator(), false)
			.map(Throwable::getMessage)
			.collect(Collectors.joining("\n"));
	}
}
