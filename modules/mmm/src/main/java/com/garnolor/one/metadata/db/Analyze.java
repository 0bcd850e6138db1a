/*
 * Collects the tables for a database analyze request: either an insertion-ordered set of table
 * names or an "all" flag. Table objects are reduced to their names, and nulls are dropped before
 * anything is stored.
 */
package com.garnolor.one.metadata.db;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.Getter;

import org.jooq.Table;

public class Analyze {

	@Nonnull
	@Getter
	private final Set<String> tables = new LinkedHashSet<>();

	@Getter
	private boolean all = false;

	/**
	 * Clears names collected so far, so a later tableNames call starts from an empty set with the
	 * flag off.
	 */
	public Analyze all() {
		tables.clear();
		all = true;
		return this;
	}

	public Analyze tables(Table<?>... tables) {
		return tables(Arrays.asList(tables));
	}

	public Analyze tables(Collection<? extends Table<?>> tables) {
		List<String> tableNames = tables.stream().map(table -> table == null ? null : table.getName()).collect(Collectors.toList());
		return tableNames(tableNames);
	}

	public Analyze tableNames(String... tableNames) {
		return tableNames(Arrays.asList(tableNames));
	}

	public Analyze tableNames(Collection<String> tableNames) {
		// Adding names turns the all flag off but keeps earlier names, so repeated calls
		// accumulate.
		all = false;
		for(String table : tableNames) {
			if(table != null) {
				tables.add(table);
			}
		}
		return this;
	}



}
