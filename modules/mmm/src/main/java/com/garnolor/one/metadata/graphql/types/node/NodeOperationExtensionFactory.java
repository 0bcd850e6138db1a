/*
 * Spring component, active from the MMD model application level upward, that tells the GraphQL
 * operation registry how to build a GraphQL operation for each internal node operation class. Each
 * registration pairs an internal operation class with a factory taking a node, so a new GraphQL
 * operation object is created every time the registry invokes that factory. Every factory receives
 * the same operation executor, requirements extractor factory and fetch transaction factory
 * injected here. Only the node set add and remove operations also receive the model. The comment
 * operation additionally receives a comment log node looked up from the model.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.operations.internal.GQLCopyOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLDeleteOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLDiscardOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLManageAccessOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLNodeSetAddCommentOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLNodeSetAddNodesOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLNodeSetCancelOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLNodeSetCreateOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLNodeSetProgressWorkflowOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLNodeSetRemoveNodesOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLNodeSetRollbackWorkflowOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLPublishOperation;
import com.garnolor.one.metadata.graphql.operations.internal.GQLRevertOperation;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.spi.GQLOperationRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLOperationRegistry;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.internal.CopyOperation;
import com.garnolor.one.metadata.operations.internal.DeleteOperation;
import com.garnolor.one.metadata.operations.internal.DiscardOperation;
import com.garnolor.one.metadata.operations.internal.ManageAccessOperation;
import com.garnolor.one.metadata.operations.internal.PublishOperation;
import com.garnolor.one.metadata.operations.internal.RevertOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetAddCommentOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetAddNodesOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetCancelOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetCreateOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetProgressWorkflowOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetRemoveNodesOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetRollbackWorkflowOperation;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Registers the GQL counterparts of the internal node operations.
 */
@Component
@AllArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class NodeOperationExtensionFactory implements GQLOperationRegistrar {

    /**
     * Metadata model handed to the node set add and remove operations and used to find the comment
     * log node for the add-comment operation.
     */
    private final IMmdModel model;

    /**
     * Passed unchanged into every GraphQL operation built by the factories below.
     */
    private final OperationExecutor operationExecutor;

    /**
     * Like the executor, it is shared by every factory and forwarded as is to each GraphQL
     * operation.
     */
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;

    /**
     * Also forwarded unchanged to each GraphQL operation, always as the last constructor argument.
     */
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;


    /**
     * The registrations take the node supplied by the registry and capture the injected services
     * in their lambdas. Publish, discard, delete, copy and revert all follow the same
     * four-argument pattern.
     */
    @Override
    public void registerGQLOperations(GQLOperationRegistry registry) {
        // internal
        registry.registerGQLOperation(PublishOperation.class, node ->
                new GQLPublishOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(DiscardOperation.class, node ->
                new GQLDiscardOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(DeleteOperation.class, node ->
                new GQLDeleteOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        // ManageAccessOperation is registered twice, once here for assigning access and once below
        // for unassigning it. One internal operation class therefore maps to two GraphQL
        // operations.
        registry.registerGQLOperation(ManageAccessOperation.class, node ->
                new GQLManageAccessOperation.GQLAssignAccessOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(ManageAccessOperation.class, node ->
                new GQLManageAccessOperation.GQLUnassignAccessOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(CopyOperation.class, node ->
                new GQLCopyOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(RevertOperation.class, node ->
                new GQLRevertOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        // Workflow node set registrations start here. Create, progress, rollback and cancel need
        // only the node and the shared services.
        registry.registerGQLOperation(NodeSetCreateOperation.class, node ->
                new GQLNodeSetCreateOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        // Adding and removing nodes are the only registrations that also receive the model, passed
        // right after the node.
        registry.registerGQLOperation(NodeSetAddNodesOperation.class, node ->
                new GQLNodeSetAddNodesOperation(
                        node,
                        model,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(NodeSetRemoveNodesOperation.class, node ->
                new GQLNodeSetRemoveNodesOperation(
                        node,
                        model,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(NodeSetProgressWorkflowOperation.class, node ->
                new GQLNodeSetProgressWorkflowOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(NodeSetRollbackWorkflowOperation.class, node ->
                new GQLNodeSetRollbackWorkflowOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        registry.registerGQLOperation(NodeSetCancelOperation.class, node ->
                new GQLNodeSetCancelOperation(
                        node,
                        operationExecutor,
                        requirementsExtractorFactory,
                        fetchTransactionFactory));

        // This factory needs a block body because it looks up the comment log node before
        // constructing the operation.
        registry.registerGQLOperation(NodeSetAddCommentOperation.class, node -> {
            // The lookup runs each time this factory is invoked for a node, not once at
            // registration. The model is therefore consulted only when an add-comment operation is
            // actually built.
            IMmdNode commentLogNode = model.getRequiredNode("mdNodeSetCommentedLog");
            return new GQLNodeSetAddCommentOperation(
                    node,
                    commentLogNode,
                    operationExecutor,
                    requirementsExtractorFactory,
                    fetchTransactionFactory);
        });

    }
}
