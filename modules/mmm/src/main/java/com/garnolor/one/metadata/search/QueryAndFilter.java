package com.garnolor.one.metadata.search;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Getter;
import lombok.NonNull;
import lombok.Value;

/**
 * Class holding the query and filters that will be used to search.
 * Query can indicate either AQL or simple free text search.
 */
@Value
public class QueryAndFilter
{

	/**
	 * The query that can be freeText search words at the moment. Can be null if only queryParts exist.
	 */
	@Nullable
	String query;
	/**
	 * In case a full query was resolved already into AQL, query contents are ignored, unless this is missing.
	 */
	@Nullable
	QueryParts queryParts;

	/**
	 * Non null list of search filters. To get a non-null string representation of the non-empty filters joined
	 * with AND use {@link #getConcatFilters()} instead.
	 */
	@NonNull
	List<String> filters;

	/**
	 * Filters joined with AND, computed on first access.
	 */
	@NonNull
	@Getter(lazy = true)
	String concatFilters = concatFilters();

	/**
	 * The filters list is kept as passed in, without a copy; callers must pass a non-null list,
	 * and the of factories turn null into an empty list.
	 */
	private QueryAndFilter(@Nullable String query, @Nullable QueryParts queryParts, @Nonnull List<String> filters)
	{
		this.queryParts = queryParts;
		this.query = query;
		this.filters = Objects.requireNonNull(filters);
	}

	/**
	 * Null and empty filters are dropped and the rest are wrapped in parentheses; for ["a=1", "",
	 * "b OR c"] the result is "(a=1) AND (b OR c)". With no usable filters the result is an empty
	 * string.
	 */
	private String concatFilters()
	{
		return filters.stream()
				.filter(str -> str != null && !str.isEmpty())
				.map(str -> "(" + str + ")")
				.collect(Collectors.joining(" AND "));
	}

	/**
	 * Null filters become an immutable empty list, so the filters of the result can never be null.
	 */
	public static QueryAndFilter of(@Nullable String query, @Nullable QueryParts queryParts, @Nullable List<String> filters)
	{
		return new QueryAndFilter(query, queryParts, filters == null ? Collections.emptyList() : filters);
	}

	public static QueryAndFilter of(@NonNull String query)
	{
		return of(query, null, null);
	}

	public static QueryAndFilter of(@NonNull QueryParts queryParts)
	{
		return of(null, queryParts, null);
	}
}
