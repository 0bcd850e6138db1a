package com.garnolor.one.metadata.search;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * Operators allowed in the search.
 */
public enum SearchOperator {

	/**
	 * Less than - &lt;.
	 */
	LT("<"),

	/**
	 * Less than or equal - &lt;=, lte.
	 */
	LE("<=", "lte"),

	/**
	 * Greater than - &gt;.
	 */
	GT(">"),

	/**
	 * Greater than or equal - &gt;=, gte.
	 */
	GE(">=", "gte"),

	/**
	 * Equal - =, ==, is.
	 */
	EQ("=", "==", "is"),

	/**
	 * Not equal - !=, <>, is not, neq
	 */
	NE("!=", "<>", "is not", "neq"),

	/**
	 * Matching - match, ~.
	 */
	LIKE("match", "~");

	/**
	 * Aliases are compared case-insensitively, so the set needs no lower-cased copies.
	 */
	private final Set<String> aliases;

	SearchOperator(String... aliases) {
		this.aliases = new HashSet<>(Arrays.asList(aliases));
	}

	/**
	 * The constant name and every alias match ignoring case; "LE", "<=" and "LTE" all give LE. A
	 * null or unknown function gives empty.
	 */
	public static Optional<SearchOperator> find(String function) {
		return Arrays.stream(values())
				.filter(f -> f.name().equalsIgnoreCase(function) || f.aliases.stream().anyMatch(fa -> fa.equalsIgnoreCase(function)))
				.findFirst();
	}

}
