/*
 * Exposes a mutation, one per node type, that sends a node set back a step in its workflow and
 * returns the node afterwards. operationField reads the transaction from the request environment
 * and runs a rollback command from the gid and comment. Inside the same transaction it fetches the
 * node with requirements taken from the query for the calling user, so the result already reflects
 * the rollback. A permission refusal from either step is reported as an edit-failed error.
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
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetRollbackWorkflowOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLNodeSetRollbackWorkflowOperation extends AbstractGQLNodeSetOperation<GQLNodeSetRollbackWorkflowOperation.Args, NodeMutationResultDTO, NodeSetRollbackWorkflowOperation> {

    /**
     * With a node named term this yields termRollbackWorkflow.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}RollbackWorkflow";
    private final IMmdNode node;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;


    @Override
    @GraphQLField(FIELD_NAME_EXPR)
    public NodeMutationResultDTO operationField(
            DataFetchingEnvironment env,
            @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        try {
            // The rollback runs first so that the fetch afterwards sees the rolled-back state in
            // this transaction.
            executor.execute(node, new NodeSetRollbackWorkflowOperation.Command(
                    arguments.gid(),
                    arguments.comment(),
                    transaction));
            // The gid goes through transaction.resolveId before the fetch, and the extractor is
            // chosen for the current user.
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
            return Mappers.toCrudResult(fetchTransactionFactory.getFetchTransaction(transaction).fetch(crudRequirements));
        } catch (PermissionNotAllowedException e) {
            // Only permission refusals are translated; any other failure reaches the caller
            // unchanged.
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    /**
     * gid and comment come from the inherited interface; rollback adds none.
     */
    public interface Args extends AbstractGQLNodeSetOperation.IdAndCommentArgs {
    }
}
