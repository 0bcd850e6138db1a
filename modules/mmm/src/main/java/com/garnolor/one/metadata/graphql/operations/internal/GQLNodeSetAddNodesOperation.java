/*
 * Adds the nodes matched by a GraphQL selection to an existing node set and returns that node set
 * re-read in the same transaction. The selection argument is turned into node selection filters
 * against the model, and these filters, the gid and a comment go into a NodeSetAddNodesOperation
 * command. After the executor runs, fetch requirements are taken from the caller's selection and
 * the node set is fetched. A permission refusal is rethrown as an EditFailedException.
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
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetAddNodesOperation;

import graphql.schema.DataFetchingEnvironment;

import java.util.Set;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@GraphQLTemplateContext(NodeTemplateContext.class)
public class GQLNodeSetAddNodesOperation extends AbstractGQLNodeSetOperation<GQLNodeSetAddNodesOperation.Args, NodeMutationResultDTO, NodeSetAddNodesOperation> {

    /**
     * Resolved per node type, so a node named x exposes xAddNodes.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}AddNodes";

    private final IMmdNode node;
    /**
     * Used only to turn the selection argument into filters; it is not the target of the command.
     */
    private final IMmdModel model;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    @Override
    @GraphQLField(FIELD_NAME_EXPR)
    public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        try {
            // requirement for filter construction
            Set<NodeSelectionFilter> filters = arguments.selection().toNodeSelectionFilters(model);

            // The filters go to the command as a set, so the command receives no duplicate
            // filters.
            executor.execute(node, new NodeSetAddNodesOperation.Command(
                    arguments.gid(),
                    arguments.comment(),
                    filters,
                    transaction));

            //prepare result
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));

            // The record returned is the node set named by gid, resolved through the transaction
            // after the nodes were added.
            return Mappers.toCrudResult(fetchTransactionFactory
                    .getFetchTransaction(transaction)
                    .fetch(crudRequirements));
        } catch (PermissionNotAllowedException e) {
            // Only PermissionNotAllowedException is converted; other failures pass through
            // unchanged.
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    public interface Args extends IdAndCommentArgs {

        /**
         * Non-null in the schema, so a request without a selection is rejected before this method
         * runs.
         */
        @Argument("selection")
        @GraphQLNonNull
        NodeSelectionGT selection();
    }
}
