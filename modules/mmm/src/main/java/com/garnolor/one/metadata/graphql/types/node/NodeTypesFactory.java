/*
 * Registers the GraphQL schema types for every node in the metadata model. Shared interfaces,
 * wrapper and input types go in first. Next, every node is added to NodeTypesImpl, and only then
 * does a second pass build each node's version, wrapper, patch and permission types and add its
 * root mutation and query fields. Two interface type resolvers are created once and filled per
 * node with node-to-type mappings during that pass. Type extension registrars run last, after all
 * node types exist.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.OperationCreator;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.spi.TypeExtensionRegistrar;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.commons.ArbitraryNodeReferencePatch;
import com.garnolor.one.metadata.graphql.types.commons.ArbitraryReferenceInputGT;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.GQLOperationsContainer;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@RequiredArgsConstructor
@Order(-2147483608)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class NodeTypesFactory implements TypeRegistrar {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(NodeTypesFactory.class);

    IMmdModel model;
    Id.IdFactory idFactory;
    OperationCreator operationCreator;
    NodeVersionTypeFactory nodeVersionTypeFactory;
    WrapperTypesFactory wrapperTypesFactory;
    NodePatchTypesFactory nodePatchTypesFactory;
    NodeOperationPermissionTypesFactory nodeOperationPermissionTypesFactory;
    NodeTypesImpl nodeTypes;
    ObjectProvider<TypeExtensionRegistrar> typeExtensionRegistrars;
    GQLOperationsContainer gqlOperationsContainer;
    RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    FetchTransaction.FetchTransactionFactory fetchTransactionFactory;
    OperationExecutor operationExecutor;
    AuditProcessor auditProcessor;

    @Override
    public void registerTypes(TypeRegistry registry) {
        // Operations are collected once, before any types or root resolvers are built in this
        // call.
        gqlOperationsContainer.collectOperations();
        // Both resolvers start empty and are registered for their interfaces at once.
        // createTypesForNode later adds each node's concrete type, so every node must pass through
        // that method for its versions and permission wrappers to resolve.
        NodeVersionTypeResolverImpl nodeVersionTypeResolver = new NodeVersionTypeResolverImpl(registry);
        registry.registerInterface(NodeVersionInterface.class, nodeVersionTypeResolver);
        OperationPermissionsTypeResolverImpl permissionsTypeResolver = new OperationPermissionsTypeResolverImpl(registry);
        registry.registerInterface(OperationPermissionsWrapperInterfaceGT.class, permissionsTypeResolver);
        registry.registerObjectType(AncestorWrapperGT.class);
        registry.registerObjectType(PerNodeWrapperGT.class);
        registry.registerObjectType(PerNodeEdgeWrapperType.class);
        registry.registerObjectType(PerNodeListWrapperType.class);
        registry.registerInputObjectType(ArbitraryReferenceInputGT.class);
        registry.registerInputObjectType(ArbitraryNodeReferencePatch.class);

        // References to the root types, which each node's RootNodeMutation and RootNodeQuery
        // extend below.
        TypeReference mutation = registry.typeReference(Mutation.class);
        TypeReference query = registry.typeReference(Query.class);

        registry.registerInputObjectType(RootListVersionSelector.class);

        // all node types are added first so that nodes can refer to each other
        model.getNodes().forEach(node -> nodeTypes.add(node, registry));

        // Second pass: every node's template context is already available from the first pass.
        model.getNodes().forEach(node -> {
            var context = nodeTypes.getTemplateContext(node);
            // One resolvers instance per node, shared by that node's mutation and query fields.
            var resolvers = new RootNodeResolvers(
                model, node, operationCreator, operationExecutor, idFactory, requirementsExtractorFactory, fetchTransactionFactory, auditProcessor);
            createTypesForNode(registry, node, context, nodeVersionTypeResolver, permissionsTypeResolver);

            RootNodeMutation rootNodeMutation = new RootNodeMutation(resolvers);
            // Mutation fields are added for every node, but query fields only for nodes whose
            // public API is standalone accessible.
            rootNodeMutation.apply(mutation, context);
            RootNodeQuery rootNodeQuery = new RootNodeQuery(resolvers);
            if (GQLNodeTypeUtils.publicApiCapability(node).standaloneAccessible()) {
                rootNodeQuery.apply(query, context);
            }
        });

        registerTypeExtensions(registry);
    }

    /**
     * Registrars run in Spring order, each with a new TypeExtensionRegistryImpl over the same
     * registry and node types. A failure is logged and the remaining registrars still run.
     */
    private void registerTypeExtensions(TypeRegistry registry) {
        this.typeExtensionRegistrars.orderedStream()
                .forEach(r -> {
                    try {
                        r.extendNodeTypes(new TypeExtensionRegistryImpl(registry, this.nodeTypes));
                    } catch (Throwable t) {
                        log.eventId("nodeTypeExtensionRegistrarFailed")
                                .param("class", r::getClass)
                                .throwable(t)
                                .warn();
                    }
                });
    }

    private void createTypesForNode(
        TypeRegistry typeRegistry, IMmdNode node, NodeTemplateContext context,
        NodeVersionTypeResolverImpl nodeVersionTypeResolver, OperationPermissionsTypeResolverImpl permissionsTypeResolver) {

        // The version type is created first and recorded in the version resolver. The permission
        // type reference is recorded only after the wrapper and patch types are defined.
        TypeReference version = nodeVersionTypeFactory.version(typeRegistry, node, context);
        nodeVersionTypeResolver.addNodeContext(node, version);
        wrapperTypesFactory.defineWrapperTypes(typeRegistry, context);
        nodePatchTypesFactory.definePatchTypes(typeRegistry, context);
        TypeReference permissionReference = nodeOperationPermissionTypesFactory.definePermissionTypes(typeRegistry, context);
        permissionsTypeResolver.addNodeContext(node, permissionReference);
    }
}
