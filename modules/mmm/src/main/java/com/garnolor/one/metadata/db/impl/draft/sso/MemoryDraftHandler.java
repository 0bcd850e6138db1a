/*
 * Applies batches of edit operations to an in-memory node tree kept in a subclass-supplied
 * NodesStorage, and records refused or invalid edits in a shared EditResult. Each operation is
 * first checked against its parent node's concrete type, then sent on by kind: field mutations
 * change property values, child-node operations create, replace, update or delete child nodes, and
 * arbitrary-reference operations are rewritten into child-node operations on a reference node.
 * That reference node holds referencedNodePath, referencedId and referencedHcn. While such a
 * rewrite runs, the ignorePermissions flag turns off later permission checks. Subclasses supply
 * storage, node creation, update, deletion and change notification, and AliasHolder resolves
 * operation aliases to ids.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import com.garnolor.one.metadata.db.impl.AliasHolder;
import com.garnolor.one.metadata.db.impl.draft.EditResult;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.PermissionsContainer;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.AddArbitraryReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.AddNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.ArbitraryReferenceOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.ChildNodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.DeleteArbitraryReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.DeleteNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.IndirectOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.IndirectProducesNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.MutatesField;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.NewOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.ReplaceArbitraryReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.ReplaceNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.SetArbitraryReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.SetNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.SetReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.SetValue;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.UpdateNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.UpdateReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.UpdateValue;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Handles edit operations and applies them to in-memory nodes.
 */
@AllArgsConstructor
abstract class MemoryDraftHandler {

    /**
     * Resolves target ids of references and assigns or pairs ids for nodes created by produceNode,
     * so later operations can refer to new nodes by alias.
     */
    private final AliasHolder aliasHolder;

    /**
     * While true, both checkPermissions overloads return true without checking or recording
     * anything. The Lombok constructor sets its first value, and processArbitraryReference changes
     * it only for the length of a rewrite.
     */
    private boolean ignorePermissions;

    /**
     * Collects missing-property and not-allowed entries across every processed operation; callers
     * read it through the generated getter once processing is done.
     */
    @Getter
    protected final EditResult editResult = new EditResult();

    /**
     * Single source for every lookup and every new node in this class; subclasses decide which
     * storage is primary.
     */
    protected abstract NodesStorage getPrimaryNodesStorage();

    public void processOperation(Collection<? extends IndirectOperation> operations) {
        // The root is a node whose parent id is null; findAny takes one such node, and an
        // IllegalStateException is thrown if there is none.
        MemoryNode outerNode = this.getPrimaryNodesStorage().getAllNodesByParentId(null).stream()
                .findAny()
                .orElseThrow(() -> new IllegalStateException("The outer node was not found."));

        // The per-operation boolean results are dropped at this top level; only nested update
        // processing uses them.
        operations.forEach(operation -> this.processOperation(operation, outerNode));
    }

    /**
     * Returns true only for field and arbitrary-reference operations whose property exists, even
     * when a later permission check blocked the change. Child-node operations and missing
     * properties return false. The instanceof checks run in order, so a type implementing several
     * interfaces is handled by the first that matches.
     */
    private boolean processOperation(IndirectOperation operation, MemoryNode parentNode) {
        if (!parentNode.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, operation.getProperty())) {
            this.editResult.propertyDoesNotExist(parentNode.getConcreteType(), operation.getProperty());
            return false;
        }
        if (operation instanceof MutatesField) {
            this.processFieldOperation((MutatesField) operation, parentNode);
            return true;
        } else if (operation instanceof ArbitraryReferenceOperation) {
            this.processArbitraryReference((ArbitraryReferenceOperation) operation, parentNode);
            return true;
        } else if (operation instanceof ChildNodeOperation) {
            this.processChildNodeOperation(operation, parentNode);
            return false;
        } else {
            throw new IllegalArgumentException("Unknown or unsupported edit operation: " + operation);
        }
    }

    /**
     * Needs VIEW and then EDIT on the property. Set and Update variants behave the same: values
     * are stored as given, and references are resolved through the alias holder and paired with
     * the operation's history change number. Each applied change triggers nodeUpdated.
     */
    private void processFieldOperation(MutatesField operation, MemoryNode parentNode) {
        IMmdProperty property = operation.getProperty();
        if (!this.checkPermissions(parentNode, property, InternalOperations.VIEW, InternalOperations.EDIT)) {
            return;
        }
        if (operation instanceof SetValue) {
            SetValue setValue = (SetValue) operation;
            parentNode.getProperty(property).setValue(setValue.getValue());
            this.nodeUpdated(parentNode);
        } else if (operation instanceof SetReference) {
            SetReference setReference = (SetReference) operation;
            parentNode.getProperty(property).setReferencedId(IdWithHcn.of(this.aliasHolder.resolveId(setReference.getTargetId()), setReference.getHistoryChangeNumber()));
            this.nodeUpdated(parentNode);
        } else if (operation instanceof UpdateValue) {
            UpdateValue updateValue = (UpdateValue) operation;
            parentNode.getProperty(property).setValue(updateValue.getValue());
            this.nodeUpdated(parentNode);
        } else if (operation instanceof UpdateReference) {
            UpdateReference updateReference = (UpdateReference) operation;
            parentNode.getProperty(property).setReferencedId(IdWithHcn.of(this.aliasHolder.resolveId(updateReference.getTargetId()), updateReference.getHistoryChangeNumber()));
            this.nodeUpdated(parentNode);
        } else {
            throw new IllegalArgumentException("Unknown or unsupported field operation: " + operation);
        }
    }

    /**
     * Hook called after each successful field change on a node.
     */
    protected abstract void nodeUpdated(MemoryNode node);

    /**
     * Only the reference property itself is checked for VIEW and EDIT. The rewrite that follows
     * produces node and field operations on reference nodes, and those run with permission checks
     * off. The finally block puts back the earlier flag value even if the rewrite throws, so
     * nested calls leave it as they found it.
     */
    private void processArbitraryReference(ArbitraryReferenceOperation arbitraryReferenceOperation, MemoryNode parentNode) {
        IMmdProperty property = arbitraryReferenceOperation.getProperty();
        if (!this.checkPermissions(parentNode, property, InternalOperations.VIEW, InternalOperations.EDIT)) {
            return;
        }

        boolean oldIgnorePermissions = this.ignorePermissions;
        try {
            this.ignorePermissions = true;
            this.arbitraryReferenceIgnorePermissions(arbitraryReferenceOperation, parentNode);
        } finally {
            this.ignorePermissions = oldIgnorePermissions;
        }
    }

    private void arbitraryReferenceIgnorePermissions(ArbitraryReferenceOperation arbitraryReferenceOperation, MemoryNode parentNode) {
        if (arbitraryReferenceOperation instanceof SetArbitraryReference) {
            this.setArbitraryReference((SetArbitraryReference) arbitraryReferenceOperation, parentNode);
        } else if (arbitraryReferenceOperation instanceof AddArbitraryReference) {
            this.addArbitraryReference((AddArbitraryReference) arbitraryReferenceOperation, parentNode);
        } else if (arbitraryReferenceOperation instanceof ReplaceArbitraryReference) {
            this.replaceArbitraryReference((ReplaceArbitraryReference) arbitraryReferenceOperation, parentNode);
        } else if (arbitraryReferenceOperation instanceof DeleteArbitraryReference) {
            this.deleteArbitraryReference((DeleteArbitraryReference) arbitraryReferenceOperation, parentNode);
        } else {
            throw new IllegalArgumentException("Unknown arbitrary reference operation " + arbitraryReferenceOperation);
        }
    }

    /**
     * Only VIEW on the property is needed here. Row-level checks happen later: deleteNode checks
     * the target node, and produceNode checks the created node. SetNode and AddNode both go to
     * addNode.
     */
    private void processChildNodeOperation(IndirectOperation operation, MemoryNode parentNode) {
        IMmdProperty property = operation.getProperty();
        if (!this.checkPermissions(parentNode, property, InternalOperations.VIEW)) {
            return;
        }
        if (operation instanceof SetNode) {
            this.addNode((SetNode) (operation), parentNode);
        } else if (operation instanceof AddNode) {
            this.addNode((AddNode) operation, parentNode);
        } else if (operation instanceof ReplaceNode) {
            this.replaceNode((ReplaceNode) operation, parentNode);
        } else if (operation instanceof DeleteNode) {
            this.deleteNode((DeleteNode) operation, parentNode);
        } else if (operation instanceof UpdateNode) {
            this.updateNode((UpdateNode) operation, parentNode);
        } else {
            throw new IllegalArgumentException("Unknown or unsupported child node operation: " + operation);
        }
    }

    /**
     * Receives SetNode or AddNode operations, including ones built here for replace and for
     * arbitrary references.
     */
    protected abstract void addNode(IndirectProducesNode operation, MemoryNode parentNode);

    /**
     * The AddNode built here carries the new concrete type and all child operations, and is used
     * on every path.
     */
    protected void replaceNode(ReplaceNode replaceNode, MemoryNode parentNode) {
        IMmdProperty property = replaceNode.getProperty();

        AddNode addNode = property.addNode(replaceNode.getConcreteType())
                .childOperations(replaceNode.getChildOperations())
                .build();

        // For arrays the old entry is deleted before the new one is added, located by the
        // replacement's old id. Single properties ignore the old id and look up their only child
        // instead.
        if (this.isArray(property)) {
            DeleteNode deleteNode = property.deleteNode()
                    .oldId(replaceNode.getOldId())
                    .build();
            this.deleteNode(deleteNode, parentNode);
            this.addNode(addNode, parentNode);
        } else {
            Optional<MemoryNode> existing = this.findChildNode(property, null, parentNode, this.getPrimaryNodesStorage());

            if (existing.isEmpty()) {
                this.addNode(addNode, parentNode);
            } else {
                // An existing single child is not deleted here; the subclass decides how the new
                // node takes its place.
                this.replaceSingleExistingNode(addNode, parentNode, existing.get());
            }
        }
    }

    protected abstract void replaceSingleExistingNode(AddNode addNode, MemoryNode parentNode, MemoryNode existingNode);

    /**
     * A missing target is ignored silently. Otherwise the node itself needs ACCESS_ROW and
     * CREATE_DELETE_DRAFT before the subclass finishes the delete.
     */
    protected void deleteNode(DeleteNode deleteNode, MemoryNode parentNode) {
        Optional<MemoryNode> nodeOpt = this.findChildNode(deleteNode.getProperty(), deleteNode.getOldId(), parentNode, this.getPrimaryNodesStorage());
        if (nodeOpt.isEmpty()) {
            return;
        }
        MemoryNode node = nodeOpt.get();
        if (!this.checkPermissions(node, InternalOperations.ACCESS_ROW, InternalOperations.CREATE_DELETE_DRAFT)) {
            return;
        }

        this.finishDelete(node);
    }

    protected abstract void finishDelete(MemoryNode node);

    protected abstract void updateNode(UpdateNode updateNode, MemoryNode parentNode);

    /**
     * Collecting into a list first makes every child operation run; calling anyMatch straight on
     * the mapped stream would stop after the first true and skip the rest. The result is true if
     * at least one child was an applied-path field or arbitrary-reference operation.
     */
    protected boolean updateChildren(UpdateNode updateNode, MemoryNode node) {
        return updateNode.getChildOperations().stream()
                .map(o -> this.processOperation(o, node))
                .collect(Collectors.toList()).stream()
                .anyMatch(b -> b);
    }

    /**
     * Finds child node.
     *
     * @param property     property
     * @param id           id for by-id lookup. Required for array properties
     * @param parentNode   parent node
     * @param nodesStorage storage of nodes to search
     * @return child node
     */
    protected Optional<MemoryNode> findChildNode(IMmdProperty property, @Nullable Id id, MemoryNode parentNode, NodesStorage nodesStorage) {
        // The parent's embedded property gives the node instance that child nodes in storage are
        // keyed by.
        IMmdNodeInstance nodeInstance = parentNode.traverseEmbeddedProperty(property);
        Optional<MemoryNode> nodeOpt;
        if (id != null) {
            nodeOpt = nodesStorage.getSpecificNodeByParentId(parentNode.getId(), nodeInstance, id);
        } else {
            // Without an id only single-valued properties can be resolved; an array property would
            // be ambiguous, so it throws.
            if (this.isArray(property)) {
                throw new IllegalArgumentException("Array node must be found by id.");
            }
            nodeOpt = nodesStorage.getSingleNodeByParentId(parentNode.getId(), nodeInstance);
        }
        return nodeOpt;
    }

    /**
     * Writes a reference as a SetNode of the reference node type with three values: the
     * coordinate's node instance, the alias-resolved target id, and the history change number as a
     * Long, or null when absent.
     */
    protected void setArbitraryReference(SetArbitraryReference setArbitraryReference, MemoryNode parentNode) {
        MdNodeCoordinateWithHcn nodeCoordinate = setArbitraryReference.getNodeCoordinate();

        IMmdNode arNode = this.getArbitraryReferenceNode(setArbitraryReference);
        SetNode setNode = setArbitraryReference.getProperty().setNode(arNode)
                .childOperation(arNode.getRequiredProperty("referencedNodePath")
                        .setValue()
                        .value(nodeCoordinate.getNodeInstance())
                        .build())
                .childOperation(arNode.getRequiredProperty("referencedId")
                        .setValue()
                        .value(this.aliasHolder.resolveId(nodeCoordinate
                                .getId()))
                        .build())
                .childOperation(arNode.getRequiredProperty("referencedHcn").setValue()
                        .value(this.toLong(nodeCoordinate.getHcn())).build())
                .build();

        this.addNode(setNode, parentNode);
    }

    /**
     * Subclasses usually decide between the two builders below, depending on whether a matching
     * reference already exists.
     */
    protected abstract void addArbitraryReference(AddArbitraryReference addArbitraryReference, MemoryNode parentNode);

    /**
     * Changes only referencedHcn, because the existing node already matches the coordinate's path
     * and id.
     */
    protected final UpdateNode getUpdateNodeForExistingArbitraryReference(IMmdNode arNode, AddArbitraryReference addArbitraryReference, MemoryNode existing) {
        return addArbitraryReference.getProperty().updateNode()
                .oldId(existing.getId())
                .childOperation(arNode.getRequiredProperty("referencedHcn").updateValue()
                        .value(this.toLong(addArbitraryReference.getNodeCoordinate().getHcn())).build())
                .build();
    }

    /**
     * Builds the same three values as setArbitraryReference, but as an AddNode so it appends an
     * array entry.
     */
    protected final AddNode getAddNodeForNewArbitraryReference(IMmdNode arNode, AddArbitraryReference addArbitraryReference) {
        MdNodeCoordinateWithHcn nodeCoordinate = addArbitraryReference.getNodeCoordinate();
        return addArbitraryReference.getProperty().addNode(arNode)
                .childOperation(arNode.getRequiredProperty("referencedNodePath")
                        .setValue()
                        .value(nodeCoordinate.getNodeInstance())
                        .build())
                .childOperation(arNode.getRequiredProperty("referencedId")
                        .setValue()
                        .value(this.aliasHolder.resolveId(nodeCoordinate
                                .getId()))
                        .build())
                .childOperation(arNode.getRequiredProperty("referencedHcn").setValue()
                        .value(this.toLong(nodeCoordinate.getHcn())).build())
                .build();
    }

    protected void replaceArbitraryReference(ReplaceArbitraryReference replaceArbitraryReference, MemoryNode parentNode) {
        MdNodeCoordinateWithHcn oldCoordinate = replaceArbitraryReference.getOldCoordinate();
        MdNodeCoordinateWithHcn newCoordinate = replaceArbitraryReference.getNewCoordinate();
        IMmdNode arNode = this.getArbitraryReferenceNode(replaceArbitraryReference);
        if (this.isArray(replaceArbitraryReference.getProperty())) {
            // For arrays the existing entry is looked up by the new coordinate; when found, only
            // its referencedHcn is updated, otherwise a new reference is added for the new
            // coordinate.
            Optional<MemoryNode> newAr = this.findExistingArbitraryReference(arNode, replaceArbitraryReference.getProperty(), newCoordinate, parentNode, this.getPrimaryNodesStorage());

            if (newAr.isPresent()) {
                UpdateNode updateNode = replaceArbitraryReference.getProperty().updateNode()
                        .oldId(newAr.get().getId())
                        .childOperation(
                                arNode.getRequiredProperty("referencedHcn").updateValue()
                                        .value(this.toLong(newCoordinate.getHcn())).build()
                        ).build();
                this.updateNode(updateNode, parentNode);
            } else {
                this.addArbitraryReference(
                        replaceArbitraryReference.getProperty().addArbitraryReference().nodeCoordinate(newCoordinate).build(),
                        parentNode);
            }

            // The old entry is deleted only when the target changes. Example: old (P, 5, hcn 3)
            // and new (P, 5, hcn 7) find the same entry, so its hcn becomes 7 and nothing is
            // deleted. Deleting here would remove the entry just updated. Ids are compared before
            // alias resolution.
            if (!newCoordinate.getNodeInstance().equals(oldCoordinate.getNodeInstance()) || !newCoordinate.getId().equals(oldCoordinate.getId())) {
                DeleteArbitraryReference deleteArbitraryReference = replaceArbitraryReference.getProperty().deleteArbitraryReference()
                        .oldCoordinate(oldCoordinate).build();
                this.deleteArbitraryReference(deleteArbitraryReference, parentNode);
            }
        } else {
            // A single-valued property holds at most one reference node, so it is found without a
            // coordinate; findExistingArbitraryReference throws if there are several.
            Optional<MemoryNode> existing = this.findExistingArbitraryReference(arNode, replaceArbitraryReference.getProperty(), null, parentNode, this.getPrimaryNodesStorage());

            if (existing.isEmpty()) {
                // If no reference exists yet, replace acts as a plain set of the new coordinate.
                this.setArbitraryReference(replaceArbitraryReference.getProperty().setArbitraryReference().nodeCoordinate(newCoordinate).build(), parentNode);
            } else {
                // An existing single reference is repointed in place by updating all three values,
                // so its node id stays the same.
                UpdateNode updateNode = replaceArbitraryReference.getProperty().updateNode()
                        .oldId(existing.get().getId())
                        .childOperation(arNode.getRequiredProperty("referencedNodePath")
                                .updateValue().value(newCoordinate.getNodeInstance().getNodePath()).build())
                        .childOperation(arNode.getRequiredProperty("referencedId")
                                .updateValue()
                                .value(this.aliasHolder.resolveId(newCoordinate
                                        .getId()))
                                .build())
                        .childOperation(arNode.getRequiredProperty("referencedHcn")
                                .updateValue()
                                .value(this.toLong(newCoordinate.getHcn())).build())
                        .build();
                this.updateNode(
                        updateNode,
                        parentNode
                );
            }
        }
    }

    /**
     * Array entries are matched by the old coordinate, and a single reference is matched as the
     * only child. If nothing matches, nothing happens. Otherwise the node is removed through
     * deleteNode, whose row checks are off during a rewrite.
     */
    protected void deleteArbitraryReference(DeleteArbitraryReference deleteArbitraryReference, MemoryNode parentNode) {
        IMmdNode arNode = this.getArbitraryReferenceNode(deleteArbitraryReference);
        Optional<MemoryNode> nodeOpt = this.findExistingArbitraryReference(arNode, deleteArbitraryReference.getProperty(), this.isArray(deleteArbitraryReference.getProperty()) ? deleteArbitraryReference.getOldCoordinate() : null, parentNode, this.getPrimaryNodesStorage());
        nodeOpt.ifPresent(memoryNode -> {
            DeleteNode deleteNode = deleteArbitraryReference.getProperty().deleteNode().oldId(memoryNode.getId()).build();
            this.deleteNode(deleteNode, parentNode);
        });
    }

    /**
     * Passing a null id makes the alias holder assign a fresh id for the operation's alias.
     */
    protected Optional<MemoryNode> produceNode(IndirectProducesNode indirectEditOperation, MemoryNode parentNode, Consumer<MemoryNode> register) {
        return this.produceNode(indirectEditOperation, parentNode, register, null);
    }

    /**
     * A given id is paired with the operation's alias; otherwise a new id is created for it.
     * newNode is called before the ACCESS_ROW check, and a refusal returns empty. Registration
     * happens before child operations, so the node is known to the subclass before its children
     * are applied to it.
     */
    protected Optional<MemoryNode> produceNode(IndirectProducesNode indirectEditOperation, MemoryNode parentNode, Consumer<MemoryNode> register, Id id) {
        IMmdNodeInstance nodeInstance = parentNode.traverseEmbeddedProperty(indirectEditOperation.getProperty());
        if (id != null) {
            this.aliasHolder.pair(indirectEditOperation.getAlias(), id);
        } else {
            id = this.aliasHolder.newId(indirectEditOperation.getAlias());
        }
        IMmdNode concreteType = indirectEditOperation.getConcreteType();
        MemoryNode node = this.getPrimaryNodesStorage().newNode(id, parentNode.getId(), nodeInstance, concreteType);
        if (!this.checkPermissions(node, InternalOperations.ACCESS_ROW)) {
            return Optional.empty();
        }
        register.accept(node);

        // Child operation results are ignored; each child is checked and applied against the new
        // node as its parent.
        for (NewOperation childOperation : indirectEditOperation.getChildOperations()) {
            this.processOperation(childOperation, node);
        }
        return Optional.of(node);
    }

    /**
     * Without a coordinate, exactly one node is expected: none gives empty and more than one
     * throws. With a coordinate, a node matches when its stored path equals the coordinate's node
     * path and its stored id equals the alias-resolved id; findAny returns one of the matches.
     */
    protected Optional<MemoryNode> findExistingArbitraryReference(IMmdNode arNode, IMmdProperty property, @Nullable MdNodeCoordinateWithHcn coordinate,
                                                                  MemoryNode parentNode, NodesStorage nodesStorage) {
        Collection<MemoryNode> nodes = nodesStorage.getNodesByParentId(parentNode.getId(), parentNode.traverseEmbeddedProperty(property));
        if (nodes.isEmpty()) {
            return Optional.empty();
        }
        if (coordinate == null) {
            if (nodes.size() == 1) {
                return nodes.stream().findFirst();
            } else {
                throw new IllegalStateException("Too many arbitrary references.");
            }
        } else {
            IMmdProperty pathProperty = arNode.getRequiredProperty("referencedNodePath");
            IMmdProperty idProperty = arNode.getRequiredProperty("referencedId");
            Id id = this.aliasHolder.resolveId(coordinate.getId());

            return nodes.stream()
                    .filter(n -> n.getProperty(pathProperty).getValue().equals(coordinate.getNodeInstance().getNodePath())
                            && n.getProperty(idProperty).getValue().equals(id))
                    .findAny();
        }
    }

    /**
     * Maps a missing history change number to null, so referencedHcn can be stored as unset.
     */
    private Long toLong(HistoryChange.HistoryChangeNumber hcn) {
        return hcn == null ? null : hcn.asLong();
    }

    /**
     * Decides between array and single-valued handling everywhere in this class.
     */
    protected final boolean isArray(IMmdProperty property) {
        return property.getType().asObject().isArray();
    }

    /**
     * The reference node type is the node of the property's object type, and its required
     * properties give the three reference fields.
     */
    protected final IMmdNode getArbitraryReferenceNode(ArbitraryReferenceOperation operation) {
        return operation.getProperty().getType().asObject().getNode();
    }

    /**
     * Names are checked in the order given, and the first missing one is recorded and stops the
     * check. For example, with VIEW and EDIT where only VIEW is granted, one not-allowed entry is
     * recorded for EDIT and the result is false.
     */
    protected final boolean checkPermissions(IMdNode node, IMmdProperty property, OperationName... operationNames) {
        if (this.ignorePermissions) {
            return true;
        }

        PropertyPermissions permissions = node.getProperty(property).getPermissions();

        for (OperationName operationName : operationNames) {
            if (!permissions.hasPermissionTo(operationName)) {
                this.editResult.addNotAllowed(node, property, operationName);
                return false;
            }
        }
        return true;
    }

    /**
     * Node-level version of the check above, using the node's own permissions container; it is
     * used for row access and delete rights.
     */
    protected final boolean checkPermissions(IMdNode node, OperationName... operationNames) {
        if (this.ignorePermissions) {
            return true;
        }

        PermissionsContainer permissions = node.getPermissions();

        for (OperationName operationName : operationNames) {
            if (!permissions.hasPermissionTo(operationName)) {
                this.editResult.addNotAllowed(node, operationName);
                return false;
            }
        }
        return true;
    }
}
