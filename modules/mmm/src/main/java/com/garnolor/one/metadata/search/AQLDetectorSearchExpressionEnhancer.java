package com.garnolor.one.metadata.search;

/**
 * A {@link SearchExpressionEnhancer} that detects whether the expression is AQL by {@link  Context#tryParse()} and sets {@link
 * Context#setSearchExpression(String, Context.SearchExpressionKind)} to {@link Context.SearchExpressionKind#AQL} if it is valid.
 */
public class AQLDetectorSearchExpressionEnhancer implements SearchExpressionEnhancer {

    @Override
    public void enhance(Context context, EnhancerChain chain) {
        // Only an expression no earlier enhancer has resolved is probed, so a kind set before this
        // point is never overwritten.
        if (context.getSearchExpressionKind() == Context.SearchExpressionKind.UNRESOLVED) {
            try {
                context.tryParse();
                context.setSearchExpression(context.getSearchExpression(), Context.SearchExpressionKind.AQL);
            } catch (Exception ignored) {
            }
        }
        // The chain continues whether or not parsing succeeded, and a parse failure only leaves
        // the kind UNRESOLVED for later enhancers.
        chain.next();
    }
}
