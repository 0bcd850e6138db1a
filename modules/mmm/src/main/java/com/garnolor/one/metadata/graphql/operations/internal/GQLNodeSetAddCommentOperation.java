/*
 * Adds a comment to a node set through a GraphQL mutation. It returns the newly created comment
 * record rather than the node set itself. A fresh alias is reserved from the transaction before
 * the command runs and is handed to it. After execution that alias is resolved and fetched as a
 * record of commentLogNode. A permission refusal from any step in the try block is rethrown as an
 * EditFailedException carrying the collected refusals.
 */
package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.exception.EditFailedException;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetAddCommentOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@GraphQLTemplateContext(NodeTemplateContext.class)
public class GQLNodeSetAddCommentOperation extends AbstractGQLNodeSetOperation<GQLNodeSetAddCommentOperation.Args, NodeMutationResultDTO, NodeSetAddCommentOperation> {

    /**
     * Resolved per node type, so a node named x exposes the field xAddComment.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}AddComment";

    private final IMmdNode node;
    /**
     * Type of the created comment record. The result is fetched as this type, while node is only
     * the target the command runs against.
     */
    private final IMmdNode commentLogNode;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    /**
     * The result type is overridden because the returned record belongs to commentLogNode, not to
     * node.
     */
    @Override
    @GraphQLField(FIELD_NAME_EXPR)
    @GraphQLTypeOverride("mdNodeSetCommentedLogMutationResult")
    public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        try {
            //process
            Id commentId = transaction.newAlias();

            // Argument order here is gid, comment, alias id, then transaction, and it must match
            // the Command constructor.
            executor.execute(
                    node,
                    new NodeSetAddCommentOperation.Command(arguments.gid(), arguments.comment(), commentId, transaction)
            );

            //prepare result
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, commentLogNode, transaction.resolveId(commentId));
            // Only the comment record named by the resolved alias is fetched; the node set itself
            // is not re-read.
            return Mappers.toCrudResult(fetchTransactionFactory
                    .getFetchTransaction(transaction)
                    .fetch(crudRequirements));
        } catch (PermissionNotAllowedException e) {
            // Turns the refusals collected by the permission check into the GraphQL-facing edit
            // failure.
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    /**
     * Adds nothing of its own, so the field takes only the gid and comment inherited from
     * IdAndCommentArgs.
     */
    public interface Args extends IdAndCommentArgs {
    }
}
