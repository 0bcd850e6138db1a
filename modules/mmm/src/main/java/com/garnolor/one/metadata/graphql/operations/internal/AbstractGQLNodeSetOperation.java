package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.commons.MutationResultGT;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;

/**
 * Base class for operations which have {gid} and {comment} arguments.
 *
 * @param <I> type of operation's runtime arguments. They inherit from {@link AbstractGQLNodeSetOperation.IdAndCommentArgs}
 * @param <O> type of the resulting value
 * @param <D> {@link NodeOperation} type which enabled this operation.
 */
abstract class AbstractGQLNodeSetOperation<I, O extends MutationResultGT, D extends NodeOperation<?, ?, ?>>
        extends InternalGQLOperation<I, O, D> {

    /**
     * The same constant names the comment argument, so subclasses and the schema agree on it.
     */
    private static final String COMMENT_ARG = "comment";

    /**
     * gid is non-null in the schema, so operations can read it without a null check.
     */
    public interface IdArg {
        @Argument("gid")
        @GraphQLNonNull
        Id gid();
    }

    /**
     * Adds an optional comment argument on top of gid.
     */
    public interface IdAndCommentArgs extends IdArg {
        @Argument(COMMENT_ARG)
        String comment();
    }

}
