/*
 * Cancels a node set through a GraphQL mutation, attaching the given comment. It then returns the
 * node set re-read through the same transaction. The command runs first, and only after it
 * succeeds are fetch requirements extracted and the node set fetched. A permission refusal raised
 * in either step is rethrown as an EditFailedException built from the refusals it collected.
 */
package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.exception.EditFailedException;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetCancelOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@GraphQLTemplateContext(NodeTemplateContext.class)
public class GQLNodeSetCancelOperation extends AbstractGQLNodeSetOperation<GQLNodeSetCancelOperation.Args, NodeMutationResultDTO, NodeSetCancelOperation> {

    /**
     * Resolved per node type, so a node named x exposes xCancel.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}Cancel";

    /**
     * Both the command and the result fetch use this node type.
     */
    private final IMmdNode node;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    @Override
    @GraphQLField(FIELD_NAME_EXPR)
    public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        try {
            // The comment from the arguments travels with the cancel command; the command receives
            // gid, comment and transaction in that order.
            executor.execute(node, new NodeSetCancelOperation.Command(
                    arguments.gid(),
                    arguments.comment(),
                    transaction));

            //prepare result
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
            // The fetch reads through the request's transaction, so the returned record shows the
            // node set as the command left it.
            return Mappers.toCrudResult(fetchTransactionFactory
                    .getFetchTransaction(transaction)
                    .fetch(crudRequirements));
        } catch (PermissionNotAllowedException e) {
            // Maps the refusal into the GraphQL-level edit failure with the collected details.
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    /**
     * Takes only the gid and comment inherited from IdAndCommentArgs.
     */
    public interface Args extends IdAndCommentArgs {
    }
}
