/*
 * Base for every renderable GraphQL piece. Subclasses produce compact text, and toString passes
 * that text through GQLUtils.formatGQL for readable output.
 */
package com.garnolor.one.client.gql;

/**
 * Abstract GraphQL query element.
 */
public abstract class GQLQueryElement {

    public abstract String getAsString();

    @Override
    public String toString() {
        return GQLUtils.formatGQL(getAsString());
    }

}
