/*
 * For global searches only, removes the candidate nodes and node instances that SearchableNodes
 * rejects, and in every case passes control to the next enhancer.
 */
package com.garnolor.one.metadata.search;

import java.util.function.Predicate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SearchableNodeSearchExpressionEnhancer implements SearchExpressionEnhancer {

    private final SearchableNodes searchableNodes;

    @Override
    public void enhance(Context context, EnhancerChain chain) {
        if (context.getSearchType() instanceof SearchType.Global) {
            // removeIf changes the context's collections in place, so later enhancers see the
            // narrowed candidates.
            context.getCandidateConcreteNodes().removeIf(Predicate.not(searchableNodes::isSearchable));
            context.getCandidateNodeInstances().removeIf(Predicate.not(searchableNodes::isSearchable));
        }
        // Runs on both paths, so non-global searches pass through unchanged.
        chain.next();
    }
}
