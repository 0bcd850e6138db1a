/*
 * Search-scope argument with three alternatives: a global flag, an entity listing or a value
 * provider, the last two each naming a node. assertExactlyOne checks that one alone is chosen.
 */
package com.garnolor.one.metadata.graphql.types.node.search;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.graphql.exception.InvalidArgumentCombinationException;

public interface SearchTypeGT {
    String GLOBAL = "global";
    String ENTITY_LISTING = "entityListing";
    String VALUE_PROVIDER = "valueProvider";

    @GraphQLField(GLOBAL)
    Boolean getGlobal();

    @GraphQLField(ENTITY_LISTING)
    EntityListing getEntityListing();

    @GraphQLField(VALUE_PROVIDER)
    ValueProvider getValueProvider();

    default void assertExactlyOne() {
        int cnt = 0;
        // Global counts only when it is Boolean.TRUE, so null and false both count as absent. For
        // example, global=false with an entityListing gives a count of 1 and passes, while
        // global=true with a valueProvider gives 2 and throws.
        cnt += Boolean.TRUE.equals(getGlobal()) ? 1 : 0;
        cnt += getEntityListing() != null ? 1 : 0;
        cnt += getValueProvider() != null ? 1 : 0;

        if (cnt != 1) {
            throw new InvalidArgumentCombinationException("Exactly one of global, entityListing, or valueProvider must be present.");
        }
    }

    interface EntityListing {
        @GraphQLField("node")
        String getNode();
    }

    interface ValueProvider {
        @GraphQLField("node")
        String getNode();
    }
}
