package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.NonNull;

/**
 * Context for full text search parsing and processing.<br>
 * It is threadsafe and is expected to be used during the {@link SearchEnhancer#enhance}
 * method call.
 */
public interface Context
{

	/**
	 * Get the input query parts.
	 *
	 * @return the query parts, or null if there are none.
	 * For AQL it should return a proper AQL + additional filters.
	 */
	@Nullable
	QueryParts getQueryParts();

	/**
	 * Return what kind of AQL will be used as the input for the enhancers.
	 */
	@Nonnull
	Context.SearchExpressionKind getSearchExpressionKind();

	/**
	 * Returns the search expression in AQL. Or null if it cannot be resolved
	 */
	@Nullable
	String getSearchExpression();

	/**
	 * Set the resolved search expression in AQL and change the search expression kind according to it.
	 *
	 * @param expression
	 * 		the AQL expression to be searched
	 * @param kind
	 * 		what kind of expression it is
	 */
	void setSearchExpression(@Nonnull String expression, Context.SearchExpressionKind kind);

	/**
	 * Registers a compiled condition for the given node.
	 */
	void addCompiledCondition(@NonNull IMmdNode node, @Nonnull Search.NodeCondition condition);

	/**
	 * Get any extra filters that would be ANDed to the other expressions.
	 * If these filters are modified, it does not affect the result.
	 * The final filter expression should be resolved in the end by the framework.
	 */
	@Nonnull
	List<String> getFilters();

	/**
	 * The user, who is doing the search.
	 */
	InternalUser getUser();

	/**
	 * The identity of this search, also used for logging.
	 */
	SearchId getSearchId();

	/**
	 * Type of search asked to be done
	 */
	SearchType getSearchType();

	/**
	 * A pool of concrete nodes that are used for the search.
	 * Filtering should not depend on these as they are not reliable.
	 */
	@Nonnull
	Set<IMmdNode> getCandidateConcreteNodes();

	/**
	 * A pool of node instances that are used for the search.
	 * Filtering should not depend on these as they are not reliable.
	 */
	@Nonnull
	Set<IMmdNodeInstance> getCandidateNodeInstances();

	/**
	 * Tries to parse the right side of search filters.
	 *
	 * @return the parsed expression. Could be empty if unable to parse at the moment.
	 */
	@Nonnull
	Filter tryParse();

	/**
	 * Enhancers check this kind: UNRESOLVED means no enhancer has produced AQL yet, and
	 * setSearchExpression switches it.
	 */
	enum SearchExpressionKind
	{
		UNRESOLVED,
		AQL
	}
}
