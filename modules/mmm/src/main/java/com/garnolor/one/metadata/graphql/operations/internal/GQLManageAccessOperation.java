/*
 * Turns a GraphQL mutation into a ManageAccessOperation command that grants or revokes access, and
 * answers with the affected node re-read in the same transaction. The abstract base holds the
 * shared dependencies and the process method. Its two nested subclasses differ only in their field
 * name template and in whether they pass ASSIGN or UNASSIGN. process runs the command through the
 * executor first and only then builds the fetch requirements and fetches, so the result shows the
 * state after the change. isSupported limits both fields to node types whose public API capability
 * has standalone permissions.
 */
package com.garnolor.one.metadata.graphql.operations.internal;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.node.GQLNodeTypeUtils;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.ManageAccessOperation;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;

import lombok.RequiredArgsConstructor;

/**
 * Connected to ManageAccessOperation which grants or revoke privileges.
 */
@RequiredArgsConstructor
public abstract class GQLManageAccessOperation extends InternalGQLOperation<GQLManageAccessOperation.Args, NodeMutationResultDTO, ManageAccessOperation> {

    /**
     * The node type the field is generated for: the executor runs the command against it, and the
     * result is fetched as a record of this same type.
     */
    protected final IMmdNode node;
    protected final OperationExecutor executor;
    protected final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    protected final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    /**
     * Shared body of both mutation fields. There is no catch here, so any exception from the
     * executor, the extractor or the fetch reaches the caller unchanged.
     */
    protected NodeMutationResultDTO process(DataFetchingEnvironment env, Args arguments, ManageAccessOperation.Command.ManageAction action) {
        // One transaction serves the command, the id resolution and the fetch, so the fetch reads
        // through the transaction the command just wrote into.
        IMdTransaction transaction = GQLUtils.getTransaction(env);
        //process
        executor.execute(node, new ManageAccessOperation.Command(
                arguments.gid(),
                transaction,
                action,
                arguments.users(),
                arguments.roles(),
                arguments.capabilities(),
                arguments.grantingStrategy()
        ));

        //prepare result
        FetchRequirements.CrudRequirements crudRequirements = requirementsExtractorFactory
                .getRequirementsExtractor(GQLUtils.getUser(env))
                .extractCrudRequirements(env, node, transaction.resolveId(arguments.gid()));
        // The requirements come from the caller's selection on this field, for the user taken from
        // the environment and for the id the transaction resolves from gid. The fetched data is
        // then mapped into the mutation result DTO.
        return Mappers.toCrudResult(fetchTransactionFactory
                .getFetchTransaction(transaction)
                .fetch(crudRequirements));
    }

    @Override
    public boolean isSupported(IMmdNode node) {
        // A node type whose capability lacks standalone permissions gets neither the assign field
        // nor the unassign field.
        return GQLNodeTypeUtils.publicApiCapability(node).hasStandalonePermissions();
    }

    /**
     * Only gid, capabilities and grantingStrategy are non-null in the schema, so roles and users
     * may arrive as null and are passed to the command unchanged. The Command constructor takes
     * users before roles, which is the reverse of the order declared here, so keep the positional
     * order in process in step with the constructor.
     */
    public interface Args {

        @Argument("gid")
        @GraphQLNonNull
        Id gid();

        @Argument("capabilities")
        @GraphQLNonNull
        @GraphQLDescription("Capabilities names.")
        Collection<String> capabilities();

        @Argument("roles")
        @GraphQLDescription("Roles names.")
        Collection<String> roles();

        @Argument("users")
        @GraphQLDescription("User ids.")
        Collection<String> users();

        @Argument("grantingStrategy")
        @GraphQLNonNull
        @GraphQLDescription("Granting strategy.")
        GrantingStrategy grantingStrategy();
    }

    @GraphQLTemplateContext(NodeTemplateContext.class)
    public static class GQLAssignAccessOperation extends GQLManageAccessOperation {

        /**
         * The template is resolved against NodeTemplateContext, so each node type gets its own
         * field; a node named x yields xAssignCapabilities.
         */
        private static final String FIELD_NAME_EXPR = "#{node.name}AssignCapabilities";

        /**
         * Written out by hand because the base class's Lombok constructor is not inherited by
         * subclasses.
         */
        public GQLAssignAccessOperation(IMmdNode node,
                                        OperationExecutor executor,
                                        RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory,
                                        FetchTransaction.FetchTransactionFactory fetchTransactionFactory) {
            super(node, executor, requirementsExtractorFactory, fetchTransactionFactory);
        }

        @Override
        @GraphQLField(FIELD_NAME_EXPR)
        public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
            // The only thing that sets this field apart from the unassign field is the ASSIGN
            // action.
            return process(env, arguments, ManageAccessOperation.Command.ManageAction.ASSIGN);
        }
    }

    @GraphQLTemplateContext(NodeTemplateContext.class)
    public static class GQLUnassignAccessOperation extends GQLManageAccessOperation {

        /**
         * Same template scheme as the assign field, so a node named x yields
         * xUnassignCapabilities.
         */
        private static final String FIELD_NAME_EXPR = "#{node.name}UnassignCapabilities";

        public GQLUnassignAccessOperation(IMmdNode node,
                                          OperationExecutor executor,
                                          RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory,
                                          FetchTransaction.FetchTransactionFactory fetchTransactionFactory) {
            super(node, executor, requirementsExtractorFactory, fetchTransactionFactory);
        }

        @Override
        @GraphQLField(FIELD_NAME_EXPR)
        public NodeMutationResultDTO operationField(DataFetchingEnvironment env, @Arguments Args arguments) {
            // Same flow as assign, but with UNASSIGN, so the command removes the listed
            // capabilities instead of granting them.
            return process(env, arguments, ManageAccessOperation.Command.ManageAction.UNASSIGN);
        }
    }
}
