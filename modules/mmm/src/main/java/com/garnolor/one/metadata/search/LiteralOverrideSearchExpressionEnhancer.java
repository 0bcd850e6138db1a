/*
 * When the trimmed expression ends with "!", strips the marker, skips the rest of the enhancer
 * chain and either parses the text as AQL or turns it into a fulltext query. Any other expression
 * is passed on down the chain.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;

import java.util.Optional;

public class LiteralOverrideSearchExpressionEnhancer implements SearchExpressionEnhancer {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(LiteralOverrideSearchExpressionEnhancer.class);
    private static final String LITERAL_OVERRIDE_MARKER = "!";
    /**
     * A chain whose next step does nothing.
     */
    private static final EnhancerChain EMPTY_ENHANCER_CHAIN = () -> {};

    @Override
    public void enhance(Context context, EnhancerChain chain) {
        // A null expression is treated as empty, and an empty expression does not end with the
        // marker, so it goes down the chain.
        var expression = Optional.ofNullable(context.getSearchExpression()).orElse("").trim();
        if (!expression.endsWith(LITERAL_OVERRIDE_MARKER)) {
            chain.next();
            return;
        }

        log.eventId("literalOverride")
                .param("message", String.format("Literal override marker (%s) found in expression; skipping all other enhancers and trying to parse it as is.", LITERAL_OVERRIDE_MARKER))
                .debug();
        // For example, "name = 'x' !" becomes "name = 'x'"; trimming again drops the space before
        // the marker.
        var trimmedExpression = expression.substring(0, expression.length() - LITERAL_OVERRIDE_MARKER.length()).trim();

        // The kind is set to UNRESOLVED because the fallback only acts on unresolved expressions.
        context.setSearchExpression(trimmedExpression, Context.SearchExpressionKind.UNRESOLVED);
        // only the fulltext fallback is applied, with an empty chain so no other enhancer runs
        new FulltextFallbackExpressionEnhancer().enhance(context, EMPTY_ENHANCER_CHAIN);
    }
}
