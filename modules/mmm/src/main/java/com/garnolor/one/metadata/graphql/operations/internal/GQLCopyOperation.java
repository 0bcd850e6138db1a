/*
 * Serves a GraphQL mutation field that copies the metadata node with the given gid and returns the
 * copy. The request's transaction is taken from the environment, the executor runs a
 * CopyOperation.Command in it, and the id it returns is resolved in that transaction. Fetch
 * requirements are then built for the current user and fetched through the same transaction, and
 * the result is mapped to a NodeMutationResultDTO. isSupported offers the field only for nodes
 * that list COPY among inherited operations and also carry the copyable trait.
 */
package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.internal.CopyOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

/**
 * Operation executes a copy on metadata node. Operation is enabled by {@link InternalOperations#COPY} operation.
 */
@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLCopyOperation extends InternalGQLOperation<GQLCopyOperation.Args, NodeMutationResultDTO, CopyOperation> {

    /**
     * Field name template: the node's name followed by the Copy suffix.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}Copy";

    private final IMmdNode node;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    @GraphQLField(FIELD_NAME_EXPR)
    @Override
    public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);

        // The executor returns the id of the new node, and the later fetch uses that id, so the
        // response describes the copy, not the source.
        Id copiedId = executor.execute(node, new CopyOperation.Command(arguments.gid(), transaction));

        // Requirements are built by an extractor obtained for the request's user from the
        // environment, the node type and the resolved copy id.
        FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env))
                .extractCrudRequirements(env, node, transaction.resolveId(copiedId));
        // The fetch uses the same transaction the copy ran in.
        var fetchResult = fetchTransactionFactory.getFetchTransaction(transaction).fetch(crudRequirements);
        return Mappers.toCrudResult(fetchResult);
    }

    @Override
    public boolean isSupported(IMmdNode node) {
        // Both conditions must hold; a node without the COPY operation is rejected before its
        // traits are checked.
        if (!node.getOperations(IMmdNode.PropertySource.INHERITED).contains(InternalOperations.COPY)) {
            return false;
        }

        return node.getTraits().hasTrait(CoreTraits.COPYABLE_TRAIT_NAME);
    }

    public interface Args {
        @Argument("gid")
        @GraphQLNonNull
        Id gid();
    }
}
