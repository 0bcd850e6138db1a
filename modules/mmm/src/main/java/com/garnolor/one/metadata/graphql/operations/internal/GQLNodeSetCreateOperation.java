/*
 * Creates a node set from an optional summary and an optional alias, then returns the new record
 * fetched through the same transaction. Unlike the other node-set fields, it extends
 * InternalGQLOperation directly. It also takes the new id from the executor's return value instead
 * of from an argument. That id is resolved through the transaction before the fetch requirements
 * are built. A permission refusal is rethrown as an EditFailedException.
 */
package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.graphql.annotations.Argument;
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
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetCreateOperation;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@GraphQLTemplateContext(NodeTemplateContext.class)
public class GQLNodeSetCreateOperation extends InternalGQLOperation<GQLNodeSetCreateOperation.Args, NodeMutationResultDTO, NodeSetCreateOperation> {

    /**
     * Resolved per node type, so a node named x exposes xCreate2.
     */
    private static final String FIELD_NAME_EXPR = "#{node.name}Create2";
    private final IMmdNode node;
    private final OperationExecutor executor;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;


    @Override
    @GraphQLField(FIELD_NAME_EXPR)
    public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        try {
            // The id returned by execute is the one that gets resolved and fetched. The alias
            // argument is only passed into the command.
            Id id = executor.execute(node, new NodeSetCreateOperation.Command(transaction, arguments.summary(), arguments.aliasId()));

            //prepare result
            FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                    .getRequirementsExtractor(GQLUtils.getUser(env))
                    .extractCrudRequirements(env, node, transaction.resolveId(id));
            // The fetch uses the caller's selection on this field, so it returns only the fields
            // the client requested for the new node set.
            return Mappers.toCrudResult(fetchTransactionFactory
                    .getFetchTransaction(transaction)
                    .fetch(crudRequirements));
        } catch (PermissionNotAllowedException e) {
            // Same conversion of permission refusals as in the other node-set fields.
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    /**
     * Neither argument is marked non-null, so both may be absent and reach the command as null.
     */
    public interface Args {

        @Argument("summary")
        String summary();

        /**
         * Exposed in the schema under the name _alias, not aliasId.
         */
        @Argument("_alias")
        Id aliasId();
    }
}
