/*
 * Base for GraphQL responses that carry one result as the non-null edge field; subclasses pass it
 * in through the protected constructor.
 */
package com.garnolor.one.onecfg.server.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.util.List;

public abstract class ResponseWrapper<T> {

    /**
     * Set once at construction; there is no setter.
     */
    private final T edge;

    protected ResponseWrapper(final T edge) {
        this.edge = edge;
    }

    @GraphQLNonNull
    @GraphQLField("edge")
    public T getEdge() {
        return edge;
    }

    /**
     * @deprecated Always returns null.
     */
    @Deprecated
    @GraphQLField("constraintViolations")
    public List<ConstraintViolation> getConstraintViolations(){
        return null;
    }
}
