/*
 * Resolves the global search query field. It builds a requirements extractor for the requesting
 * user, extracts the search requirements from the GraphQL environment, logs the parsed search and
 * wraps its SearchInfo into a GlobalSearchResultDTO.
 */
package com.garnolor.one.metadata.graphql.types.node.search;

import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.GlobalSearchResultDTO;
import com.garnolor.one.metadata.graphql.dto.NodeDTO;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.search.SearchInfo;

import graphql.schema.DataFetchingEnvironment;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@AllArgsConstructor
@Slf4j
class SearchResolvers {

    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    /**
     * The extractor is created on every call because the factory takes the user read from env.
     */
    GlobalSearchResultGT<NodeDTO> search(DataFetchingEnvironment env) {
        RequirementsExtractor.SearchRequirements searchRequirements = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env))
                .extractSearchNodesRequirements(env);
        SearchInfo searchInfo = searchRequirements.getSearchInfo();
        // SearchInfo may be null, so only the log statement is guarded; a null value is still
        // passed into the result.
        if (searchInfo != null) {
            log.debug("Global search invoked, originalExpression='{}', resultFilter='{}'", searchInfo.getOriginalSearchExpression(),
                    searchInfo.getResultFilter());
        }
        // TODO doesn't do anything at the moment
        return new GlobalSearchResultDTO(ListResult._EMPTY_RESULT, searchInfo);
    }

}
