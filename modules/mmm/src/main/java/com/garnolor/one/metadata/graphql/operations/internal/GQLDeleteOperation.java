/*
 * Serves a GraphQL mutation field that deletes the metadata node with the given gid. The executor
 * runs a DeleteOperation.Command in the request's transaction through doDelete, which turns a
 * PermissionNotAllowedException into an EditFailedException. Afterwards, fetch requirements for
 * the same gid are built for the current user and fetched in that transaction, and the result is
 * mapped to a NodeMutationResultDTO. isSupported offers the field only for node types whose public
 * API capability is standalone editable.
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
import com.garnolor.one.metadata.graphql.types.exception.EditFailedException;
import com.garnolor.one.metadata.graphql.types.node.GQLNodeTypeUtils;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.DeleteOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

/**
 * Operation deletes a metadata node.
 */
@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLDeleteOperation extends InternalGQLOperation<GQLDeleteOperation.Args, NodeMutationResultDTO, DeleteOperation> {

    /**
     * Field name template: the node's name followed by the Delete suffix.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}Delete";

    private final IMmdNode node;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    @GraphQLField(FIELD_NAME_EXPR)
    @Override
    public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);

        // Deletion runs first; the later fetch reads the node's state in this transaction after
        // the delete.
        doDelete(transaction, arguments.gid());

        // Delete creates no new id, so the requested gid itself is resolved for the fetch.
        FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env))
                .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
        var fetchResult = fetchTransactionFactory.getFetchTransaction(transaction).fetch(crudRequirements);
        return Mappers.toCrudResult(fetchResult);
    }

    /**
     * Public, so it can be called apart from the GraphQL field; only permission failures are
     * translated, and any other exception propagates unchanged.
     */
    public void doDelete(IMdTransaction transaction, Id id) {
        try {
            executor.execute(node, new DeleteOperation.Command(id, transaction));
        } catch (PermissionNotAllowedException e) {
            // The collector of rejected permissions is passed on so the error can report what was
            // not allowed.
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    @Override
    public boolean isSupported(IMmdNode node) {
        // Depends only on the capability flag, not on the node's operation list.
        return GQLNodeTypeUtils.publicApiCapability(node).standaloneEditable();
    }


    public interface Args {
        @Argument("gid")
        @GraphQLNonNull
        Id gid();
    }
}
