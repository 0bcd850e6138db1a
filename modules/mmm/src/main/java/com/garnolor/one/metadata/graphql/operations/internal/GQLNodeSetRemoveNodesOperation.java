/*
 * Exposes a mutation, one per node type, that removes the nodes matched by a selection from a node
 * set and returns the updated node set. operationField turns the selection argument into filters
 * against the model and hands them with the gid and comment to the executor as one command. It
 * then fetches the result within the same transaction, using requirements taken from the query for
 * the calling user. Permission refusals become edit-failed errors.
 */
package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.commons.NodeSelectionGT;
import com.garnolor.one.metadata.graphql.types.exception.EditFailedException;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.NodeSelectionFilter;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetRemoveNodesOperation;

import graphql.schema.DataFetchingEnvironment;

import java.util.Set;

import lombok.RequiredArgsConstructor;

@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLNodeSetRemoveNodesOperation extends AbstractGQLNodeSetOperation<GQLNodeSetRemoveNodesOperation.Args, NodeMutationResultDTO, NodeSetRemoveNodesOperation> {

    /**
     * With a node named term this would resolve to termRemoveNodes, since the placeholder is
     * filled from the node template context.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}RemoveNodes";
    private final IMmdNode node;
    /**
     * Held only so the selection argument can be turned into filters; the workflow operations do
     * not need it.
     */
    private final IMmdModel model;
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
            // The filters are built before the command, because the command takes them ready-made
            // rather than the raw selection.
            Set<NodeSelectionFilter> filters = arguments
                    .selection()
                    .toNodeSelectionFilters(model);
            // Execution comes before the fetch so that the returned node set already lacks the
            // removed nodes.
            executor.execute(node, new NodeSetRemoveNodesOperation.Command(
                    arguments.gid(),
                    arguments.comment(),
                    filters,
                    transaction));

            // The gid is resolved through the transaction for the fetch.
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
            return Mappers.toCrudResult(fetchTransactionFactory.getFetchTransaction(transaction).fetch(crudRequirements));
        } catch (PermissionNotAllowedException e) {
            // Maps a refusal from any step in the try block to an edit-failed error with its
            // collected refusals.
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    public interface Args extends AbstractGQLNodeSetOperation.IdAndCommentArgs {
        /**
         * Required, so the schema rejects a removal request that does not say which nodes to
         * remove.
         */
        @Argument("selection")
        @GraphQLNonNull
        NodeSelectionGT selection();
    }
}
