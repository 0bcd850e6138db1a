/*
 * Serves a GraphQL mutation field that discards the metadata node with the given gid in the
 * request's transaction. The executor runs a DiscardOperation.Command. Fetch requirements for that
 * gid are then built for the current user and fetched in the same transaction, and the result is
 * mapped to a NodeMutationResultDTO. A PermissionNotAllowedException is turned into a
 * DiscardFailedException. isSupported offers the field only for node types whose public API
 * capability is publishable.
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
import com.garnolor.one.metadata.graphql.types.exception.DiscardFailedException;
import com.garnolor.one.metadata.graphql.types.node.GQLNodeTypeUtils;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.DiscardOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

/**
 * Operation executes a discard on metadata node.
 */
@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLDiscardOperation
        extends InternalGQLOperation<GQLDiscardOperation.Args, NodeMutationResultDTO, DiscardOperation> {

    /**
     * Field name template: the node's name followed by the Discard suffix.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}Discard";

    private final IMmdNode node;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    @GraphQLField(FIELD_NAME_EXPR)
    @Override
    public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);

        // The try covers the discard, the requirement extraction and the fetch, so a permission
        // failure in any of them becomes DiscardFailedException; the delete operation wraps only
        // the execution.
        try {

            executor.execute(node, new DiscardOperation.Command(arguments.gid(), transaction));

            // The original gid is resolved, as discard creates no new node id.
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
            var fetchResult = fetchTransactionFactory.getFetchTransaction(transaction)
                    .fetch(crudRequirements);
            return Mappers.toCrudResult(fetchResult);
        } catch (PermissionNotAllowedException e) {
            // The collector of rejected permissions is carried into the GraphQL error.
            throw DiscardFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    @Override
    public boolean isSupported(IMmdNode node) {
        // Discard is offered only when the capability reports the node type as publishable.
        return GQLNodeTypeUtils.publicApiCapability(node).publishable();
    }

    public interface Args {
        @Argument("gid")
        @GraphQLNonNull
        Id gid();
    }
}
