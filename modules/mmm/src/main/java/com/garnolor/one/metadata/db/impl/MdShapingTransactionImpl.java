/*
 * Wraps a core shaping transaction so that callers work with typed proxy shapes instead of raw
 * metadata nodes. Reads fetch raw nodes from the core transaction and hand each one to a proxy
 * factory from the proxy container, chosen by the requested shape and the node's concrete type.
 * Writes go the other way: a shape is turned into a node coordinate plus an edit operation, which
 * is passed to the core transaction's edit. Creation reserves an alias first and resolves it to an
 * Id after the edit, so the caller gets the new node's identifier.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdEditShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.ProxyFactory;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class MdShapingTransactionImpl implements MdReadOnlyShapingTransaction, MdEditShapingTransaction {
    /**
     * Source of raw nodes, edits, aliases, copies and publishing; it is also passed into every
     * proxy so that proxies can work inside this same transaction.
     */
    private final MdCoreShapingTransaction coreShapingTransaction;
    /**
     * Looks up proxy, builder and properties factories by shape class and node type; it is shared
     * with callers through the generated getter.
     */
    @Getter
    private final ProxyContainer proxyContainer;

    @Override
    public <S> S getNode(NodeSelector<?> selector, Class<S> shape) {
        // A selector that matches nothing yields null here, and the method returns null instead of
        // asking for a factory.
        IMdNode node = coreShapingTransaction.getNode(selector);
        if (node == null) {
            return null;
        }
        // The factory depends on both the requested shape and the node's concrete type, so one
        // shape class can map to different proxy implementations for different node types.
        ProxyFactory<S> factory = proxyContainer.getFactory(shape, node.getConcreteType());
        return factory.proxy(node, coreShapingTransaction);
    }

    @Override
    public <S> S as(IMdNode node, Class<S> shape) {
        if (node == null) {
            return null;
        }
        ProxyFactory<S> factory = proxyContainer.getFactory(shape, node.getConcreteType());
        return factory.proxy(node, coreShapingTransaction);
    }

    @Override
    public <S> S as(FutureFetch.Node node, VersionRequirement versionRequirement, Class<S> shape) {
        if (node == null) {
            return null;
        }
        // This factory is chosen from the fetched node itself rather than a concrete type, and
        // proxyTree also receives the version requirement.
        ProxyFactory<S> factory = proxyContainer.getFactory(shape, node);
        return factory.proxyTree(node, versionRequirement, coreShapingTransaction);
    }

    @Override
    public <S> ListResult<S> getNodes(MetadataSelector<?> selector, ListResultSelector resultSelector, Class<S> shape) {
        // Every node in the result is wrapped through a factory looked up from its own concrete
        // type, so a mixed list can contain different proxy implementations of the same shape.
        return coreShapingTransaction.getNodes(selector, resultSelector)
                .map(node -> proxyContainer.getFactory(shape, node.getConcreteType()).proxy(node, coreShapingTransaction));
    }

    @Override
    public <S> S getParent(IMdNode node, VersionRequirement version, Class<S> shape) {
        var parent = coreShapingTransaction.getParent(node, version);
        // Reuses as, so a missing parent comes back as null rather than failing in the factory
        // lookup.
        return as(parent, shape);
    }

    @Override
    public <S> S createNode(Class<S> shape, IMmdNode node) {
        // The factory comes from the metamodel node, not from a stored node, and proxy is called
        // without arguments.
        return proxyContainer.getFactory(shape, node).proxy();
    }

    @Override
    public <S> S createBuilder(Class<S> builder, IMmdNode node) {
        // The builder proxy is given null in place of a node but still receives the core
        // transaction.
        return proxyContainer.getBuilderFactory(builder, node).proxy(null, coreShapingTransaction);
    }

    @Override
    public <S> S getProperties(Class<S> propertiesShape, IMmdNode node) {
        return proxyContainer.getPropertiesProxy(propertiesShape, node);
    }

    @Override
    public void update(MdNodeShape nodeToUpdate) {
        // The shape supplies both the target coordinate and the update operation built from its
        // own state.
        coreShapingTransaction.edit(nodeToUpdate.toNodeCoordinate(), nodeToUpdate.update());
    }

    @Override
    public Id create(MdNodeCoordinate nodeCoordinate, IMmdProperty property, MdNodeShape nodeToCreate) {
        // The alias must be reserved before the add operation is built, because the operation
        // carries it and the Id is only known after the edit has been applied.
        var alias = coreShapingTransaction.newAlias();
        var addNode = nodeToCreate.create(property, alias);
        coreShapingTransaction.edit(nodeCoordinate, addNode);
        // Looks up the Id that the core transaction assigned to the alias during the edit above.
        return coreShapingTransaction.resolveAlias(alias);
    }

    @Override
    public Id create(MdNodeCoordinate nodeCoordinate, EditOperations.AddNode.AddNodeBuilder addNodeBuilder) {
        var alias = coreShapingTransaction.newAlias();
        // The alias must be set on the builder before build, so that the built operation carries
        // it.
        addNodeBuilder.alias(alias);
        var addNode = addNodeBuilder.build();
        coreShapingTransaction.edit(nodeCoordinate, addNode);
        return coreShapingTransaction.resolveAlias(alias);
    }

    @Override
    public Id create(MdNodeShape parentNode, IMmdProperty property, MdNodeShape nodeToCreate) {
        return create(parentNode.toNodeCoordinate(), property, nodeToCreate);
    }

    @Override
    public void delete(MdNodeShape nodeToDelete) {
        // The delete operation is built with no fields set; the target node comes only from the
        // coordinate passed to edit.
        var deleteNode = EditOperations.DirectDeleteNode.builder().build();
        coreShapingTransaction.edit(nodeToDelete.toNodeCoordinate(), deleteNode);
    }

    @Override
    public Id copy(MdNodeShape nodeToCopy, VersionRequirement versionRequirement) {
        // The concrete type and Id of the source are passed, so the copy is resolved from stored
        // data under the given version requirement.
        return coreShapingTransaction.copy(nodeToCopy.getConcreteType(), nodeToCopy.getId(), versionRequirement);
    }

    @Override
    public Id copy(MdNodeShape nodeToCopy, MdNodeCoordinate parent, IMmdProperty parentProperty, VersionRequirement versionRequirement) {
        return coreShapingTransaction.copy(nodeToCopy.getConcreteType(), nodeToCopy.getId(), parent, parentProperty, versionRequirement);
    }

    @Override
    public Id copy(MdNodeShape nodeToCopy, MdNodeShape parent, IMmdProperty parentProperty, VersionRequirement versionRequirement) {
        // The parent shape is reduced to its coordinate before being passed on to the core copy.
        return coreShapingTransaction.copy(nodeToCopy.getConcreteType(), nodeToCopy.getId(), parent.getNodeCoordinate(), parentProperty, versionRequirement);
    }

    @Override
    public PublishResult publish(MdNodeShape nodeToPublish) {
        // Starts a publish request, adds only this one node and performs it at once, returning the
        // outcome.
        return coreShapingTransaction.publish()
                .publish(nodeToPublish)
                .perform();
    }

}
