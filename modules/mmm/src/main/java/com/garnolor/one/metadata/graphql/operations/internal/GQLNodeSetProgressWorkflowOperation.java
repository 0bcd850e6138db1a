/*
 * Exposes a mutation, one per node type, that moves a node set forward in its workflow and returns
 * the updated node. operationField takes the request's transaction and runs a progress-workflow
 * command built from the gid and comment arguments through the shared executor. It then derives
 * fetch requirements from the query for the calling user and fetches the node in that same
 * transaction, so the response shows the new state.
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
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetProgressWorkflowOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLNodeSetProgressWorkflowOperation extends AbstractGQLNodeSetOperation<GQLNodeSetProgressWorkflowOperation.Args, NodeMutationResultDTO, NodeSetProgressWorkflowOperation> {
    /**
     * The #{node.name} placeholder is filled from the node template context, so a node named term
     * would get a field named termProgressWorkflow.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}ProgressWorkflow";
    private final IMmdNode node;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    @GraphQLField(FIELD_NAME_EXPR)
    @Override
    public NodeMutationResultDTO operationField(
            DataFetchingEnvironment env,
            @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        try {
            // The command must run before the fetch below, otherwise the response would show the
            // node as it was before the workflow step.
            executor.execute(node, new NodeSetProgressWorkflowOperation.Command(
                    arguments.gid(),
                    arguments.comment(),
                    transaction));

            // The gid is resolved through the transaction, and the extractor is chosen for the
            // current user, so the fetch follows both the query's selection and that user.
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
            return Mappers.toCrudResult(fetchTransactionFactory.getFetchTransaction(transaction).fetch(crudRequirements));
        } catch (PermissionNotAllowedException e) {
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    /**
     * Needs no arguments beyond the inherited gid and comment.
     */
    public interface Args extends AbstractGQLNodeSetOperation.IdAndCommentArgs {
    }
}
