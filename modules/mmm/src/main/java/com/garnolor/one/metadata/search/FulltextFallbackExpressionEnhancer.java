package com.garnolor.one.metadata.search;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;

/**
 * A fallback {@link SearchExpressionEnhancer}; if after the other enhancers the search expression is still
 * unresolved and cannot be parsed as AQL, then this enhancer transforms the query into literal fulltext search;
 * essentially it wraps the principal search expression into a {@code $fulltext LIKE} statement.
 */
public class FulltextFallbackExpressionEnhancer implements SearchExpressionEnhancer {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(FulltextFallbackExpressionEnhancer.class);

    @Override
    public void enhance(Context context, EnhancerChain chain) {
        // Unlike the AQL detector, this runs the rest of the chain first, so it only acts on what
        // is still unresolved once every later enhancer is done.
        chain.next();

        if (context.getSearchExpressionKind() == Context.SearchExpressionKind.UNRESOLVED) {
            // If the expression still parses as AQL, it is kept unchanged, and the fulltext
            // wrapping is used only when parsing throws.
            try {
                context.tryParse();
                context.setSearchExpression(context.getSearchExpression(), Context.SearchExpressionKind.AQL);
            } catch (Exception e) {
                log.eventId("fallbackToFulltext")
                        .param("message",
                                "No AQL was returned from enhancers, transforming the request to fulltext.")
                        .debug();
                // For example, the input it's becomes $fulltext LIKE 'it\'s'.
                String fulltextExpression = FulltextUtils.toFulltextExpression(context.getSearchExpression());
                context.setSearchExpression(fulltextExpression, Context.SearchExpressionKind.AQL);
            }
        }
    }
}
