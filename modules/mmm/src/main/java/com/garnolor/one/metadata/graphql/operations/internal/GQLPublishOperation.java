/*
 * Exposes a mutation, one per publishable node type, that publishes a node and returns it
 * afterwards. operationField runs a publish command for the gid through the executor, then fetches
 * the node in the same transaction, with requirements taken from the query for the calling user.
 * Unlike the node-set operations it takes no comment. Both validation failures and permission
 * refusals are turned into publish-failed errors. isSupported limits the field to nodes whose
 * public API capability allows publishing.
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
import com.garnolor.one.metadata.graphql.types.exception.PublishFailedException;
import com.garnolor.one.metadata.graphql.types.node.GQLNodeTypeUtils;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResultException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.PublishOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLPublishOperation extends InternalGQLOperation<GQLPublishOperation.Args, NodeMutationResultDTO, PublishOperation> {

    /**
     * With a node named term this yields termPublish.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}Publish";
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
            // The command carries only the gid and the transaction, because this operation takes
            // no comment argument.
            executor.execute(node, new PublishOperation.Command(
                    arguments.gid(),
                    transaction));
            // Fetching after execution, in the same transaction, returns the node as published.
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
            return Mappers.toCrudResult(fetchTransactionFactory.getFetchTransaction(transaction).fetch(crudRequirements));
        } catch (ValidationsResultException e) {
            throw PublishFailedException.validationFailed(e.getValidationErrors());
        } catch (PermissionNotAllowedException e) {
            // Permission refusals here become publish-failed rather than edit-failed errors.
            throw PublishFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    @Override
    public boolean isSupported(IMmdNode node) {
        // Support depends on the node's public API capability flag, not on its list of operations.
        return GQLNodeTypeUtils.publicApiCapability(node).publishable();
    }

    /**
     * The only argument is gid, required by the schema.
     */
    public interface Args {
        @Argument("gid")
        @GraphQLNonNull
        Id gid();
    }
}
