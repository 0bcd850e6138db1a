/*
 * Replaces a null or blank search expression with the AQL expression "true" and stops the chain
 * there; any other expression passes unchanged to the next enhancer.
 */
package com.garnolor.one.metadata.search;

/**
 * Enhance empty search expression with a simple "true" condition.
 */
class TrivialTrueExpressionEnhancer implements SearchExpressionEnhancer {
    @Override
    public void enhance(Context context, EnhancerChain chain) {
        if ((context.getSearchExpression() == null) || context.getSearchExpression().isBlank()) {
            context.setSearchExpression("true", Context.SearchExpressionKind.AQL);
        } else {
            chain.next();
        }
    }
}
