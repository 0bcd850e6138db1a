/*
 * Holds a query's records in a collection, together with its sub-result, which is a temporary
 * table or a memory table.
 */
package com.garnolor.one.metadata.db;

import java.util.Collection;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jooq.Record;
import org.jooq.Table;

@AllArgsConstructor
public class StreamWithSubResult<R> {

	@Getter
	Collection<R> records;
	DbConnection.SubResult subResult;

	/**
	 * Each call opens a fresh stream over the stored collection, so the records can be iterated
	 * repeatedly.
	 */
	public Stream<R> getStream() {
		return records.stream();
	}

	public Table<Record> getTemporaryTable() {
		return subResult.getTemporaryTable();
	}

	public DbConnection.MemoryTable getMemoryTable() {
		return subResult.getMemoryTable();
	}
}
