/*
 * Spring configuration, active only at application level MMD_MODEL or above, that wires the search
 * stack. It provides the parser, the enhancer pipeline, the suggestion provider and the
 * model-scoped SearchableNodes. SearchableNodes starts from the model and then removes the root
 * plus every node and node instance listed in SearchConfig.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;
import com.garnolor.one.metadata.search.suggestion.SearchSuggestionProvider;
import com.garnolor.one.metadata.search.suggestion.StructuredSearchSuggestionContributor;

import java.util.List;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class SearchConfiguration {

    @Bean
    SearchParser searchParser(SearchableNodes searchableNodes, ScalarTypeContainer scalarTypeContainer) {
        // The parser looks up AQL converters through the scalar type container on demand.
        return new SearchParser(scalarTypeContainer::getAQLConverter);
    }

    @Bean
    SearchExpressionEnhancers searchExpressionEnhancers(SearchParser parser, ObjectProvider<SearchExpressionEnhancer> searchExpressionEnhancers,
                                                        ObjectProvider<SearchQueryPartsEnhancer> searchExpressionCreatorEnhancers, SearchableNodes searchableNodes) {
        // These five built-in enhancers keep this list order and run ahead of any enhancer beans,
        // because SearchExpressionEnhancers puts this list first in its queue.
        return new SearchExpressionEnhancers(parser, searchExpressionEnhancers,
                List.of(new SearchableNodeSearchExpressionEnhancer(searchableNodes), new TrivialTrueExpressionEnhancer(),
                        new LiteralOverrideSearchExpressionEnhancer(), new AQLDetectorSearchExpressionEnhancer(),
                        new FulltextFallbackExpressionEnhancer()),
                searchExpressionCreatorEnhancers);
    }

    @Bean
    SearchSuggestionProvider searchTermSuggestion(ObjectProvider<StructuredSearchSuggestionContributor> structuredContributors) {
        return new SearchSuggestionProvider(structuredContributors);
    }

    @Bean
    @ModelScope
    SearchableNodes searchableNodes(IMmdModel model, SearchConfig searchConfig, ScalarTypeContainer scalarTypeContainer) {
        // A scalar type counts as fulltext-searchable when the container returns a non-null
        // fulltext coercion for it.
        SearchableNodes searchableNodes = new SearchableNodes(s -> scalarTypeContainer.getFulltextCoercion(s) != null);
        searchableNodes.excludeFromSearch(model.getRoot()); // also exclude meta-root

        // Names that the model does not contain are skipped silently through ifPresent.
        for (String name : searchConfig.getExcludedNodes()) {
            excludeByName(model, searchableNodes, name);
        }

        for (String nodeInstance : searchConfig.getExcludedNodeInstances()) {
            // Each entry is parsed with NodePath.fromString, and instances the model lacks are
            // skipped silently.
            excludeByNodeInstance(model, searchableNodes, nodeInstance);
        }

        return searchableNodes;
    }

    private void excludeByName(IMmdModel model, SearchableNodes searchableNodes, String name) {
        model.getNode(name).ifPresent(searchableNodes::excludeFromSearch);
    }

    private void excludeByNodeInstance(IMmdModel model, SearchableNodes searchableNodes, String nodeInstance) {
        model.getNodeInstance(NodePath.fromString(nodeInstance)).ifPresent(searchableNodes::excludeFromSearch);
    }
}
