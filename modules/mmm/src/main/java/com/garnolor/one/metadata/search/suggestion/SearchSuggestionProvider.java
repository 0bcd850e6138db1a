/*
 * Collects search suggestions by asking each StructuredSearchSuggestionContributor that the
 * ObjectProvider yields, either for query parts or for values, and merging the non-null answers
 * into one result. Each contributor call runs inside a debug-logged action. A contributor that
 * throws SearchSuggestionException is logged as an error and skipped, and the remaining
 * contributors are still asked.
 */
package com.garnolor.one.metadata.search.suggestion;

import java.util.ArrayList;
import java.util.List;

import lombok.CustomLog;
import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;

@CustomLog
@RequiredArgsConstructor
public class SearchSuggestionProvider {

    /**
     * Contributors are resolved through the ObjectProvider at call time. If there are none,
     * forEach does nothing and merge receives an empty list.
     */
    private final ObjectProvider<StructuredSearchSuggestionContributor> structuredSuggestionContributors;


    public QueryPartSearchSuggestionResult getQueryParts(QueryPartSearchSuggestionRequest request) {
        List<QueryPartSearchSuggestionResult> contributorResults = new ArrayList<>();
        structuredSuggestionContributors.forEach(contributor -> log.actionId("searchSuggestionContributeQueryParts")
                .run(() -> {
                    try {
                        QueryPartSearchSuggestionResult result = contributor.contributeQueryParts(request);
                        // A null result means the contributor has nothing to add, so it is left
                        // out and merge only sees real results.
                        if (result != null) {
                            contributorResults.add(result);
                        }
                    } catch (SearchSuggestionException e) {
                        log.messageId("searchSuggestionContributeQueryPartsFailed")
                                .param("contributor", contributor.getClass().getSimpleName())
                                .param("request", request)
                                .throwable(e)
                                .error();
                    }
                })
                .param("request", request)
                .param("contributor", contributor.getClass().getSimpleName())
                .debug());

        return QueryPartSearchSuggestionResult.merge(contributorResults);
    }


    /**
     * Follows the same steps as getQueryParts, but calls contributeValues, merges with
     * ValueSearchSuggestionResult and uses its own log ids. A change to error handling or
     * filtering must be made in both methods.
     */
    public ValueSearchSuggestionResult getValues(ValueSearchSuggestionRequest request) {
        List<ValueSearchSuggestionResult> contributorResults = new ArrayList<>();

        structuredSuggestionContributors.forEach(contributor -> log.actionId("searchSuggestionContributeValues")
                .run(() -> {
                    try {
                        ValueSearchSuggestionResult result = contributor.contributeValues(request);
                        if (result != null) {
                            contributorResults.add(result);
                        }
                    } catch (SearchSuggestionException e) {
                        log.messageId("searchSuggestionContributeValuesFailed")
                                .param("contributor", contributor.getClass().getSimpleName())
                                .param("request", request)
                                .throwable(e)
                                .error();
                    }
                })
                .param("request", request)
                .param("contributor", contributor.getClass().getSimpleName())
                .debug());

        return ValueSearchSuggestionResult.merge(contributorResults);
    }
}
