/*
 * Resolves the GraphQL root reads and mutations for one metadata node type: fetching a single node
 * or a listing, and updating, creating or deleting nodes, with optional publishing in the same
 * request. Each entry point runs its work inside auditProcessor.auditOperation, tagged with an
 * action type and the GraphQL field name, and takes the transaction from the
 * DataFetchingEnvironment. Reads turn the field selection into fetch requirements through a
 * per-user RequirementsExtractor and map the fetched result to wrapper types. Mutations edit the
 * transaction first, publish after that when asked, and finally re-fetch the affected node through
 * fetchMutationResult, so the response shows the state inside that same transaction.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.audit.AuditedActionType;
import com.garnolor.one.metadata.fetch.FetchRequirements.CrudRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.NodeRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RootNodesRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.fetch.FetchTransaction.FetchTransactionFactory;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.OperationCreator;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.graphql.operations.internal.GQLDeleteOperation;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor.RequirementsExtractorFactory;
import com.garnolor.one.metadata.graphql.types.exception.EditFailedException;
import com.garnolor.one.metadata.graphql.types.exception.PublishFailedException;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.EditOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.IndirectEditOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.NewOperation;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResultException;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode.PropertySource;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.internal.PublishOperation;
import com.garnolor.one.metadata.search.SearchType;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@AllArgsConstructor
class RootNodeResolvers {
    /**
     * Schema model, used only by doCreate to look up the parent node type by name.
     */
    private final IMmdModel model;
    /**
     * Node type these resolvers serve; it drives requirement extraction, selectors, edit
     * operations, publishing and the audit record.
     */
    private final IMmdNode node;
    private final OperationCreator operationCreator;
    private final OperationExecutor operationExecutor;
    /**
     * Supplies a fresh alias in doCreate when the input gives none.
     */
    private final Id.IdFactory idFactory;
    private final RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransactionFactory fetchTransactionFactory;
    private final AuditProcessor auditProcessor;

    /**
     * Fetches one node by id, shaped by the requirements extracted from the query selection for
     * the current user, and maps it with Mappers.toNode.
     */
    @SneakyThrows
    NodeWrapperGT root(DataFetchingEnvironment env,
                       Id id) {

        return auditProcessor.auditOperation(AuditedActionType.READ, env.getFieldDefinition().getName(), node, () -> {
            RequirementsExtractor requirementsExtractor = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env));
            NodeRequirements nodeRequirements = requirementsExtractor.extractNodeRequirements(env, node);

            IMdTransaction transaction = GQLUtils.getTransaction(env);
            FetchTransaction fetchTransaction = fetchTransactionFactory.getFetchTransaction(transaction);
            final var mdNode = fetchTransaction.fetch(nodeRequirements, id);
            return Mappers.toNode(mdNode);
        });
    }

    @SneakyThrows
    NodeListWrapperType rootList(DataFetchingEnvironment env) {
        return auditProcessor.auditOperation(AuditedActionType.READ, env.getFieldDefinition().getName(), node, () -> {
            RequirementsExtractor requirementsExtractor = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env));
            RootNodesRequirements nodesRequirements = requirementsExtractor.extractNodesRequirements(env, node, new SearchType.EntityListing(node));

            IMdTransaction transaction = GQLUtils.getTransaction(env);
            FetchTransaction fetchTransaction = fetchTransactionFactory.getFetchTransaction(transaction);
            var mdNodes = fetchTransaction.fetch(nodesRequirements);
            return Mappers.toNodeList(mdNodes);
        });
    }

    /**
     * Applies the patch as an edit without publishing, then returns the node as re-read from the
     * same transaction.
     */
    NodeMutationResultDTO update(DataFetchingEnvironment env,
                                 Id id,
                                 PatchType patch) {
        return auditProcessor.auditOperation(AuditedActionType.UPDATE, env.getFieldDefinition().getName(), node, () -> {
            IMdTransaction transaction = GQLUtils.getTransaction(env);
            doUpdate(transaction, id, patch);
            return fetchMutationResult(id, env, transaction);
        });
    }

    /**
     * Publishing runs after the update on the same transaction and id, so the published version
     * includes the patch.
     */
    NodeMutationResultDTO updateAndPublish(DataFetchingEnvironment env,
                                           Id id,
                                           PatchType patch) {
        return auditProcessor.auditOperation(AuditedActionType.UPDATE, env.getFieldDefinition().getName(), node, () -> {
            IMdTransaction transaction = GQLUtils.getTransaction(env);
            doUpdate(transaction, id, patch);
            doPublish(transaction, id);
            return fetchMutationResult(id, env, transaction);
        });
    }

    /**
     * Turns the patch into indirect edit operations for this node type, loads the target node in
     * its draft or published version, and applies the operations to it.
     */
    private void doUpdate(IMdTransaction transaction, Id id, PatchType patch) {
        Collection<IndirectEditOperation> operations = operationCreator.editOperations(node, patch.getPatch());
        // Permission requirements cover every property of the type from the MERGED source, not
        // only the patched ones.
        NodeByIdSelector<?> selector = transaction.getNodeByIdSelector(TypeRequest.forNode(node), id)
                .version(VersionType.DRAFT_OR_PUBLISHED)
                .withPermissionRequirements(r ->
                        r.setProperties(node.getProperties(PropertySource.MERGED).collect(Collectors.toSet())));
        IMdNode toBeUpdated = transaction.getRequiredNode(selector);
        try {
            transaction.edit(toBeUpdated, operations);
        } catch (PermissionNotAllowedException e) {
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    /**
     * Creates a node under the given parent property without publishing and returns the result
     * fetched by the new node's alias.
     */
    NodeMutationResultDTO create(DataFetchingEnvironment env,
                                 String parentNodeName,
                                 String parentPropertyName,
                                 Id parentId,
                                 NewInput newValue) {
        return auditProcessor.auditOperation(AuditedActionType.CREATE, env.getFieldDefinition().getName(), node, () -> {
            IMdTransaction transaction = GQLUtils.getTransaction(env);
            Id id = doCreate(transaction, parentNodeName, parentPropertyName, parentId, newValue);
            return fetchMutationResult(id, env, transaction);
        });
    }

    /**
     * Publishing runs on the alias returned by doCreate, after the new node has been added to the
     * parent.
     */
    NodeMutationResultDTO createAndPublish(DataFetchingEnvironment env,
                                           String parentNodeName,
                                           String parentPropertyName,
                                           Id parentId,
                                           NewInput newValue) {
        return auditProcessor.auditOperation(AuditedActionType.CREATE, env.getFieldDefinition().getName(), node, () -> {
            IMdTransaction transaction = GQLUtils.getTransaction(env);
            Id id = doCreate(transaction, parentNodeName, parentPropertyName, parentId, newValue);
            doPublish(transaction, id);
            return fetchMutationResult(id, env, transaction);
        });
    }

    /**
     * Checks that the requested type fits the parent property, builds an add-node operation with
     * the child data and an alias, and applies it as an edit of the parent node; the alias is
     * returned as the new node's id.
     */
    private Id doCreate(IMdTransaction transaction,
                        String parentNodeName,
                        String parentPropertyName,
                        Id parentId,
                        NewInput newValue) {
        IMmdNode givenParentNode = model.getRequiredNode(parentNodeName);
        IMmdProperty parentProperty = givenParentNode.getRequiredProperty(parentPropertyName);
        // The concrete type is picked by name from this node's subnodes, so the input can ask for
        // a subtype of the resolved node.
        IMmdNode concreteType = node.getRequiredSubNode(newValue.getType());
        // Example: if the parent property holds objects of type A and the input asks for type B,
        // which is neither A nor a subnode of A, an IllegalArgumentException is thrown before
        // anything is edited.
        if (!concreteType.isSameOrSubNodeOf(parentProperty.getType().asObject().getNode())) {
            throw new IllegalArgumentException(String.format("The node %s is not a child of %s.", concreteType, givenParentNode));
        }
        // The parent is selected by the node that defines the property, which may differ from the
        // node named by parentNodeName; orElseThrow fails with NoSuchElementException if no
        // definer is found.
        IMmdNode parentNode = givenParentNode.getPropertyDefiner(parentProperty).orElseThrow();
        Collection<NewOperation> newOperations = operationCreator.newOperations(concreteType, newValue.getData());
        // A caller-given alias is kept; otherwise a new one is generated, so the returned id is
        // never null.
        Id alias = newValue.getAlias();
        if (alias == null) {
            alias = idFactory.newAlias();
        }
        EditOperation editOperation = parentProperty.addNode(concreteType)
                .childOperations(newOperations)
                .alias(alias)
                .build();
        // Only the parent property receiving the child is added to the permission requirements of
        // the parent selector.
        NodeByIdSelector<?> parentSelector = transaction.getNodeByIdSelector(TypeRequest.forNode(parentNode), parentId)
                .version(VersionType.DRAFT_OR_PUBLISHED)
                .withPermissionRequirements(r -> r.getProperties().add(parentProperty));
        IMdNode toBeUpdated = transaction.getRequiredNode(parentSelector);
        try {
            transaction.edit(toBeUpdated, editOperation);
        } catch (PermissionNotAllowedException e) {
            throw EditFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
        // The alias doubles as the id passed to publish and to fetchMutationResult.
        return alias;
    }

    /**
     * Deletes the node through GQLDeleteOperation, then publishes only if the draft now records a
     * DELETE change.
     */
    NodeMutationResultDTO deleteAndPublish(DataFetchingEnvironment env,
                                           Id id) {
        return auditProcessor.auditOperation(AuditedActionType.DELETE, env.getFieldDefinition().getName(), node, () -> {
            IMdTransaction transaction = GQLUtils.getTransaction(env);
            GQLDeleteOperation deleteOp = new GQLDeleteOperation(
                    node,
                    operationExecutor,
                    requirementsExtractorFactory,
                    fetchTransactionFactory
            );
            deleteOp.doDelete(transaction, id);
            // The local variable shadows the field, hence this.node for the type request; only the
            // DRAFT version is read here.
            LevelMdNode node = transaction.getNode(transaction.getNodeByIdSelector(TypeRequest.forNode(this.node), id).version(VersionType.DRAFT));
            // When no draft is found or its change type is not DELETE, publishing is skipped and
            // the result is fetched directly.
            if (node != null && node.getChangeType() == ChangeType.DELETE) {
                doPublish(transaction, id);
            }

            return fetchMutationResult(id, env, transaction);
        });
    }

    /**
     * Executes a publish command for the id within the transaction; validation failures become
     * PublishFailedException with the validation errors, permission failures become
     * PublishFailedException with the disallowed items.
     */
    private void doPublish(IMdTransaction transaction, Id gid) {
        try {
            operationExecutor.execute(node, new PublishOperation.Command(gid, transaction));
        } catch (ValidationsResultException e) {
            throw PublishFailedException.validationFailed(e.getValidationErrors());
        } catch (PermissionNotAllowedException e) {
            throw PublishFailedException.permissionsFailed(e.getNotAllowedCollector());
        }
    }

    /**
     * Builds CRUD requirements from the mutation's selection for the id as resolved by the
     * transaction, then fetches and maps them with Mappers.toCrudResult.
     */
    private NodeMutationResultDTO fetchMutationResult(Id id, DataFetchingEnvironment env, IMdTransaction transaction) {
        CrudRequirements crudRequirements = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env))
                .extractCrudRequirements(env, node, transaction.resolveId(id));
        FetchTransaction fetchTransaction = fetchTransactionFactory.getFetchTransaction(transaction);

        return Mappers.toCrudResult(fetchTransaction.fetch(crudRequirements));
    }
}
