/*
 * Builds a NodeCondition for each root super node found among the candidate types, paired with a
 * type request cut down to the types the condition does not reject. TypeTracker.track groups the
 * candidates. NodeConditionVisitor then evaluates the parsed condition against each tracker,
 * marking rejected types and sending errors to the shared reporter. The results, the trackers and
 * the reporter go back together in a SearchWrapper, which callers open with returnOrThrow.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.Search.NodeCondition;
import com.garnolor.one.metadata.search.Search.NodeConditionWrapper;
import com.garnolor.one.metadata.search.Search.TrueCondition;
import com.garnolor.one.metadata.search.error.SearchParserException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import lombok.Value;

class SearchVisitor {

    private final NodeConditionVisitor nodeConditionVisitor;

    /**
     * The trackers are kept next to the results so a caller can explain why a root node has no
     * entry.
     */
    @Value
    static class SearchWrapper {

        Map<IMmdNode, NodeConditionWrapper> search;
        Map<IMmdNode, TypeTracker> typeTrackers;
        AbstractErrorReporter errorReporter;

        /**
         * Throws with every error collected so far. Otherwise it returns the map, which may lack
         * root nodes whose types were all rejected.
         */
        Map<IMmdNode, NodeConditionWrapper> returnOrThrow(String input) {
            if (errorReporter.hasErrors()) {
                throw new SearchParserException(input, errorReporter.getErrors());
            }
            return search;
        }
    }

    SearchVisitor(ScalarTypeContainer.ScalarTypeAQLConverterProvider scalarTypeAQLConverters) {
        this.nodeConditionVisitor = new NodeConditionVisitor(scalarTypeAQLConverters);
    }

    SearchWrapper search(com.garnolor.one.metadata.search.antlr.SearchParser.SearchContext ctx, Collection<? extends IMmdNode> candidateConcreteNodes, Collection<? extends IMmdNodeInstance> candidateNodeInstances, NodeErrorReporter errorReporter) {
        final Map<IMmdNode, TypeTracker> typeTrackers = TypeTracker.track(candidateConcreteNodes, candidateNodeInstances);

        Map<IMmdNode, NodeConditionWrapper> results = new HashMap<>();

        for (TypeTracker typeTracker : typeTrackers.values()) {
            // A search without a node condition matches everything: TrueCondition with the
            // tracker's full type request.
            NodeCondition condition = TrueCondition.INSTANCE;
            TypeTracker withoutRejected = typeTracker;
            if (ctx.nodeConditionWithAlias() != null) {
                condition = nodeConditionVisitor.nodeConditionWithAlias(ctx.nodeConditionWithAlias(), errorReporter, typeTracker);

                // A fully rejected root node gets no entry in the results. A partly rejected one
                // is evaluated a second time against a tracker holding only the accepted types,
                // and that second condition is the one kept.
                if (typeTracker.isAllRejected()) {
                    continue;
                } else if (typeTracker.isAnyRejected()) {
                    // re-evaluate the condition against the types that were not rejected
                    withoutRejected = typeTracker.withoutRejected();
                    condition = nodeConditionVisitor.nodeConditionWithAlias(ctx.nodeConditionWithAlias(), errorReporter, withoutRejected);
                }
            }

            var nodeTypeRequest = withoutRejected.toTypeRequest();
            // The key is always the root super node of the original tracker, so narrowing never
            // changes which node the entry belongs to.
            results.put(typeTracker.getRootSuperNode(), new NodeConditionWrapper(nodeTypeRequest, condition));
        }

        return new SearchWrapper(results, typeTrackers, errorReporter);
    }
}
