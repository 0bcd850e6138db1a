/*
 * Exposes a mutation, one per node type, that reverts a node to the version at a given history
 * change number and returns the reverted node. operationField pairs the gid with the versionAt
 * number and runs a revert command through the executor. It then fetches the node by the id the
 * command returns, using requirements taken from the query for the calling user, in the same
 * transaction. No exception mapping is done, so failures propagate unchanged. isSupported offers
 * the field only for nodes whose inherited operations include revert.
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
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.internal.RevertOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@GraphQLTemplateContext(NodeTemplateContext.class)
@RequiredArgsConstructor
public class GQLRevertOperation extends InternalGQLOperation<GQLRevertOperation.Args, NodeMutationResultDTO, RevertOperation> {

    /**
     * With a node named term this yields termRevert.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}Revert";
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

        // The revert operation returns the id of the reverted node; the fetch below uses that id,
        // not the argument gid.
        Id revertedId = executor.execute(node, new RevertOperation.Command(
                IdWithHcn.of(arguments.gid(), LongHistoryChangeNumber.of(arguments.hcn())),
                transaction));


        // The returned id goes through transaction.resolveId just as the gid does in the other
        // operations, and the requirements come from the current user's extractor.
        FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                .getRequirementsExtractor(GQLUtils.getUser(env))
                .extractCrudRequirements(env, node, transaction.resolveId(revertedId));
        return Mappers.toCrudResult(fetchTransactionFactory.getFetchTransaction(transaction).fetch(crudRequirements));

    }

    @Override
    public boolean isSupported(IMmdNode node) {
        // Inherited operations are checked, so a node that gets revert from a parent type is
        // supported too.
        return node.getOperations(IMmdNode.PropertySource.INHERITED).contains(InternalOperations.REVERT);
    }


    public interface Args {
        @Argument("gid")
        @GraphQLNonNull
        Id gid();

        /**
         * Exposed to clients as versionAt, but read here as hcn and wrapped as a
         * LongHistoryChangeNumber, e.g. versionAt 42 becomes LongHistoryChangeNumber.of(42).
         */
        @Argument("versionAt")
        @GraphQLNonNull
        Long hcn();
    }
}
