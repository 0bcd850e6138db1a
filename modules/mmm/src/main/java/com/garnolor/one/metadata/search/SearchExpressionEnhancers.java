/*
 * Builds the final search Filter by running the free-text query and the structured query parts
 * through chains of enhancers that rewrite them into AQL. enhance parses the plain filters and
 * creates one Context that both chains share. It runs the expression chain (built-ins first, then
 * registered beans) for a non-blank query, and the parts chain when parts exist, then ANDs all
 * resulting filters. In each chain an enhancer is polled from a queue and handed the chain; later
 * enhancers run only if it calls next. After a chain the context must no longer be UNRESOLVED and
 * must parse, or a SearchEnhancementException is thrown with a reason code.
 */
package com.garnolor.one.metadata.search;

import static com.garnolor.one.metadata.search.Context.SearchExpressionKind.UNRESOLVED;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.search.error.SearchParserException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ObjectProvider;

@RequiredArgsConstructor
public class SearchExpressionEnhancers {

    private final SearchParser parser;
    /**
     * Registered enhancer beans, taken in Spring's ordered-stream order after the defaults.
     */
    private final ObjectProvider<SearchExpressionEnhancer> searchExpressionEnhancers;
    private final List<SearchExpressionEnhancer> defaultSearchExpressionEnhancers;
    /**
     * The query-parts chain uses only these beans and has no built-in defaults.
     */
    private final ObjectProvider<SearchQueryPartsEnhancer> searchQueryPartsEnhancers;

    public SearchInfo enhance(SearchType searchType, InternalUser user, QueryAndFilter queryAndFilter, TypeRequest request) {
        Filter filters = parser.parse(queryAndFilter.getFilters(), request);
        // One Context serves both chains, so compiled conditions added by the expression chain
        // stay in place during the query-parts chain.
        Context context = createContext(searchType, user, queryAndFilter, request);

        Filter enhancedExpressionFilter = null;
        String originalQuery = queryAndFilter.getQuery();
        // A null or blank query skips the expression chain, and enhancedExpressionFilter stays
        // null.
        if (originalQuery != null && !originalQuery.isBlank()) {
            context.setSearchExpression(queryAndFilter.getQuery(), UNRESOLVED);
            enhancedExpressionFilter = createFilterByEnhancing(new EnhancerChainImpl(expressionEnhancerQueue(), context), originalQuery);
        }
        Filter enhancedQueryPartsFilter = null;
        if (queryAndFilter.getQueryParts() != null && !queryAndFilter.getQueryParts().getQueryParts().isEmpty()) {
            // The expression is cleared for the parts chain, whose enhancers read the parts from
            // the context; the toString form is used only in error messages.
            context.setSearchExpression(null, UNRESOLVED);
            enhancedQueryPartsFilter = createFilterByEnhancing(new EnhancerChainImpl(queryPartsEnhancerQueue(), context),
                    queryAndFilter.getQueryParts().toString());
        }

        // The candidate node sets come from the context and reflect any changes the enhancers made
        // there.
        return new SearchInfo(context.getSearchId(), context.getQueryParts(),
                context.getSearchExpression(),
                Filter.and(filters, Filter.and(enhancedExpressionFilter, enhancedQueryPartsFilter)),
                context.getCandidateConcreteNodes(), context.getCandidateNodeInstances());
    }

    private Context createContext(SearchType searchType, InternalUser user, QueryAndFilter queryAndFilter, TypeRequest request) {
        // The candidate sets are copied, so changes made through the context leave the request's
        // collections untouched; each call gets a new random SearchId.
        return new Context(parser, SearchId.randomId(), user, searchType, request.getRootSuperNode(),
                new HashSet<>(request.getConcreteNodes()), new HashSet<>(request.getNodeInstances()),
                queryAndFilter.getFilters(), queryAndFilter.getQueryParts(), queryAndFilter.getQuery(), UNRESOLVED);
    }

    private Filter createFilterByEnhancing(EnhancerChainImpl chain, String originalQuery) {
        try {
            // Starts only the first enhancer; any exception it or later enhancers throw is wrapped
            // as ENHANCEMENT_ERROR.
            chain.next();
        } catch (Exception e) {
            throw new SearchEnhancementException("ENHANCEMENT_ERROR", "Error during enhancing query " + originalQuery + ".", originalQuery, chain.getContext(), e);
        }

        // UNRESOLVED after the chain means no enhancer rewrote the expression, which gives
        // NOT_ENHANCED; otherwise a parse failure gives INCORRECT_ENHANCEMENT.
        if (chain.getContext().getSearchExpressionKind() == UNRESOLVED) {
            throw new SearchEnhancementException("NOT_ENHANCED",
                    "The search query " + originalQuery + " was not enhanced.", originalQuery, chain.getContext(), null);
        } else {
            try {
                return chain.getContext().tryParse();
            } catch (SearchParserException e) {
                throw new SearchEnhancementException("INCORRECT_ENHANCEMENT",
                        "The original query " + originalQuery + " was transformed to an expression which is not a valid AQL.", originalQuery, chain.getContext(), e);
            }
        }
    }

    /**
     * A new queue is built on each call because polling empties it; a shared queue would leave
     * later searches with no enhancers.
     */
    private LinkedList<SearchExpressionEnhancer> expressionEnhancerQueue() {
        return Stream.concat(defaultSearchExpressionEnhancers.stream(), searchExpressionEnhancers.orderedStream())
                .collect(Collectors.toCollection(LinkedList::new));
    }

    private LinkedList<SearchQueryPartsEnhancer> queryPartsEnhancerQueue() {
        return searchQueryPartsEnhancers.orderedStream().collect(Collectors.toCollection(LinkedList::new));
    }

    @Getter
    protected static class Context implements com.garnolor.one.metadata.search.Context {

        private final SearchParser parser;
        private final SearchId searchId;
        private final InternalUser user;
        private final SearchType searchType;
        private final IMmdNode rootSuperNode;
        private final Set<IMmdNode> candidateConcreteNodes;
        private final Set<IMmdNodeInstance> candidateNodeInstances;
        private final List<String> filters;
        private final QueryParts queryParts;
        /**
         * Per-node conditions compiled by enhancers; while any are present, the expression kind is
         * reported as AQL.
         */
        private final Map<IMmdNode, Search.NodeConditionWrapper> compiledConditions = new HashMap<>();

        private String searchExpression;

        @NonNull
        private SearchExpressionKind searchExpressionKind;

        /**
         * Reset by setSearchExpression, so the next tryParse parses the new expression.
         */
        private Filter cachedParseResult;

        public Context(SearchParser parser, SearchId searchId, InternalUser user, SearchType searchType, IMmdNode rootSuperNode,
                       Set<IMmdNode> candidateConcreteNodes, Set<IMmdNodeInstance> candidateNodeInstances, List<String> filters,
                       QueryParts queryParts, String searchExpression, @NonNull SearchExpressionKind searchExpressionKind) {
            this.parser = parser;
            this.searchId = searchId;
            this.user = user;
            this.searchType = searchType;
            this.rootSuperNode = rootSuperNode;
            this.candidateConcreteNodes = candidateConcreteNodes;
            this.candidateNodeInstances = candidateNodeInstances;
            this.filters = filters;
            this.queryParts = queryParts;
            this.searchExpression = searchExpression;
            this.searchExpressionKind = searchExpressionKind;
        }

        @Override
        public SearchExpressionKind getSearchExpressionKind() {
            // For example, if the stored kind is UNRESOLVED and one compiled condition was added,
            // this returns AQL, which passes the NOT_ENHANCED check.
            return compiledConditions.isEmpty() ? searchExpressionKind : SearchExpressionKind.AQL;
        }

        @Override
        public void setSearchExpression(@Nullable String expression, @Nonnull SearchExpressionKind kind) {
            this.searchExpression = expression;
            this.searchExpressionKind = kind;
            this.cachedParseResult = null;
        }

        /**
         * Invalid conditions are dropped silently. A second condition for the same node is ANDed
         * onto the first, so two calls for node N give wrapper1.and(wrapper2). This method does
         * not clear the cache, so conditions added after a tryParse call are missing from later
         * tryParse results until setSearchExpression runs.
         */
        public void addCompiledCondition(@NonNull IMmdNode node, @NotNull Search.NodeCondition nodeCondition) {
            if (!nodeCondition.isValid()) {
                return;
            }

            compiledConditions.compute(node, (mmdNode, oldCondition) -> {
                Search.NodeConditionWrapper conditionWrapper = new Search.NodeConditionWrapper(TypeRequest.forNode(mmdNode), nodeCondition);
                return oldCondition == null ? conditionWrapper : oldCondition.and(conditionWrapper);
            });
        }

        @Override
        @Nonnull
        public Filter tryParse() {
            if (cachedParseResult != null) {
                return cachedParseResult;
            }

            TypeRequest typeRequest;
            // Without a root super node, the partial request is built from the candidate sets
            // alone.
            if (rootSuperNode == null) {
                typeRequest = TypeRequest.partial(candidateConcreteNodes, candidateNodeInstances);
            } else {
                typeRequest = TypeRequest.partial(rootSuperNode, candidateConcreteNodes, candidateNodeInstances);
            }

            cachedParseResult = parser.parse(searchExpression, typeRequest);
            if (!compiledConditions.isEmpty()) {
                // Compiled conditions are ANDed onto the parsed expression and cached together
                // with it.
                cachedParseResult = Filter.and(cachedParseResult, Filter.fromCondition(compiledConditions));
            }

            return cachedParseResult;
        }
    }

    @RequiredArgsConstructor
    private static class EnhancerChainImpl implements EnhancerChain {

        /**
         * Consumed as enhancers are polled; each enhancer runs at most once per chain.
         */
        private final Queue<? extends SearchEnhancer> enhancerQueue;
        @Getter
        private final Context context;

        @Override
        public void next() {
            // On an empty queue next does nothing, so the last enhancer's call to next ends the
            // chain.
            if (!enhancerQueue.isEmpty()) {
                enhancerQueue.poll().enhance(context, this);
            }
        }
    }

    private static class SearchEnhancementException extends CoreRuntimeException {

        /**
         * Every failure uses the code SEARCH_FAILED and attaches the original query, the current
         * expression and the kind; the kind is read through the getter, so compiled conditions
         * appear as AQL.
         */
        protected SearchEnhancementException(String reason, String message, String originalQuery, Context context, @Nullable Throwable cause) {
            super("SEARCH_FAILED", reason, message, cause);
            additionalInfo("original-query", originalQuery);
            additionalInfo("enhanced-query", context.getSearchExpression());
            additionalInfo("expression-type", context.getSearchExpressionKind());
            if (cause != null && cause.getMessage() != null) {
                additionalInfo("cause", cause.getMessage());

            }

            if (cause instanceof SearchParserException) {
                // The parser's structured errors are copied from the cause's additional info under
                // the same "errors" key.
                additionalInfo("errors", ((SearchParserException) cause).getAdditionalInfo().get("errors"));
            }
        }
    }
}
