/*
 * Applies a batch of edit operations on one metadata node instance to its drafts, and records
 * problems in an EditResult rather than throwing, except for a simply stored node. processOnNode
 * flattens DirectUpdateNode wrappers and splits the operations into two paths: a direct path that
 * only supports deleting, and an indirect path. The indirect path fetches the draft, checks row
 * access, groups operations by property and dispatches on the property type to scalar, reference,
 * arbitrary reference, simply stored or embedded handling, recursing into child drafts. Subclasses
 * perform the actual writes through the abstract hooks and execute. Drafts created during the
 * batch are kept in futureDrafts so later operations in the same batch can find them.
 */
package com.garnolor.one.metadata.db.impl.draft.db;

import com.garnolor.one.metadata.db.impl.AliasHolder;
import com.garnolor.one.metadata.db.impl.draft.DraftFactory;
import com.garnolor.one.metadata.db.impl.draft.EditResult;
import com.garnolor.one.metadata.db.impl.draft.IDraft;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Lombok builds the constructor from the final fields without initializers, in declaration order:
 * aliasHolder, draftFactory, ignorePermissions; editResult and futureDrafts start empty for each
 * instance.
 */
@RequiredArgsConstructor
abstract class DraftEditHandler {
    /**
     * Every incoming Id passes through resolveId before a fetch, and newId supplies ids for
     * created drafts, so an alias used in one operation maps to the same draft in later ones.
     */
    protected final AliasHolder aliasHolder;
    /**
     * Collects every error, not-found and not-allowed outcome of the batch; callers read it
     * through the generated getter.
     */
    @Getter
    protected final EditResult editResult = new EditResult();
    /**
     * Drafts created in this batch, keyed by the root super node of their type; the comparator
     * orders keys by topological order, so iteration visits root types from lower to higher order.
     */
    protected final Map<IMmdNode, List<IDraft>> futureDrafts =
            new TreeMap<>(Comparator.comparingInt(IMmdNode::getTopologicalOrder));
    private final DraftFactory draftFactory;
    /**
     * Copied into the requirements of ordinary draft fetches and creations; arbitrary reference
     * children use ARBITRARY_REFERENCE_REQUIREMENTS instead.
     */
    protected final boolean ignorePermissions;
    /**
     * Arbitrary reference children are fetched and created with permissions ignored; access to
     * them is governed only by the VIEW and EDIT checks on the owning property.
     */
    private static final DraftFactory.DraftFetchRequirements ARBITRARY_REFERENCE_REQUIREMENTS =
            DraftFactory.DraftFetchRequirements.builder().ignorePermissions(true).build();

    /**
     * Example: [DirectUpdateNode{SetValue a, SetValue b}] flattens to [SetValue a, SetValue b] and
     * takes the indirect path, while [DirectDeleteNode, SetValue a] records a mixing error and
     * changes nothing.
     */
    public void processOnNode(@Nonnull IMmdNode node, Id id, Collection<EditOperations.EditOperation> operations) {
        if (node.getPersistence().simplyStored()) {
            throw new IllegalArgumentException("Cannot handle simply stored node");
        }
        // Flattening goes one level deep: a DirectUpdateNode's children are taken as they are.
        Collection<? extends EditOperations.Operation> directUpdateResolved = operations.stream()
                .flatMap(o -> o instanceof EditOperations.DirectUpdateNode
                        ? ((EditOperations.DirectUpdateNode) o).getChildOperations().stream()
                        : Stream.of(o))
                .collect(Collectors.toList());
        var directOperations = directUpdateResolved.stream()
                .filter(o -> o instanceof EditOperations.DirectEditOperation)
                .map(o -> ((EditOperations.DirectEditOperation) o))
                .collect(Collectors.toList());
        if (!directOperations.isEmpty()) {
            // Any indirect operation in the flattened list, including a DirectUpdateNode's
            // children, counts as mixing; several direct ones are reported by processDirectOnNode.
            if (directOperations.size() < directUpdateResolved.size()) {
                editResult.addError("Cannot mix direct and indirect operations.");
            } else {
                processDirectOnNode(node, id, directOperations);
            }
        } else {
            // With no direct operations every element is treated as indirect; the raw cast is
            // unchecked.
            Collection<? extends EditOperations.IndirectOperation> indirectOperations = (Collection) directUpdateResolved;
            processIndirectOnNode(node, id, indirectOperations);
        }
    }

    public abstract void execute();

    /**
     * Only a single DirectDeleteNode is supported; any other direct operation is reported as
     * unsupported.
     */
    private void processDirectOnNode(IMmdNode node, Id id, Collection<EditOperations.DirectEditOperation> directOperations) {
        if (directOperations.size() > 1) {
            editResult.addError("Multiple direct operations for one node: " + directOperations);
            return;
        }
        var operation = directOperations.iterator().next();
        if (operation instanceof EditOperations.DirectDeleteNode) {
            Optional<IDraft> optionalDraft = fetchDraftById(node, id, fetchRequirements());
            // A draft that cannot be found is skipped silently here, whereas the indirect path
            // reports notFound.
            optionalDraft.ifPresent(this::registerForDelete);
        } else {
            editResult.unsupportedOperation(operation);
        }
    }

    private Optional<IDraft> fetchDraftById(IMmdNode node, Id id, DraftFactory.DraftFetchRequirements fetchRequirements) {
        // The id is alias-resolved first, so an alias introduced earlier in the batch finds the
        // draft it names.
        return draftFactory.fetchById(node, aliasHolder.resolveId(id), fetchRequirements);
    }

    /**
     * Shared by node deletion, embedded child deletion, replaced children and dropped arbitrary
     * references.
     */
    protected abstract void registerForDelete(IDraft draft);


    private void processIndirectOnNode(IMmdNode node, Id id, Collection<? extends EditOperations.IndirectOperation> indirectOperations) {
        // The requirements name the simply stored properties these operations touch, so the
        // fetched draft carries what processSimplyStored needs.
        Optional<IDraft> draft = fetchDraftById(node, id, fetchRequirements(indirectOperations));
        draft.ifPresentOrElse(d -> processIndirect(d, indirectOperations), () -> editResult.notFound(node, id));
    }

    /**
     * Example: [Set a=1, Set b=2, Set a=3] groups to {a:[1,3], b:[2]} in first-seen order; if a is
     * scalar it gets tooManyOperationsForProperty while b is still set to 2.
     */
    protected final void processIndirect(IDraft draft, Collection<? extends EditOperations.IndirectOperation> indirectOperations) {
        if (!checkPermissions(draft, InternalOperations.ACCESS_ROW)) {
            return;
        }
        // The subclass hook runs once per draft, after the row check and before any property is
        // handled.
        processIndirect(draft);
        Map<IMmdProperty, List<EditOperations.IndirectOperation>> operationsByProperty = indirectOperations.stream()
                .collect(Collectors
                        .groupingBy(EditOperations.IndirectOperation::getProperty,
                                LinkedHashMap::new, Collectors.toList()));
        operationsByProperty.forEach((property, operations) -> {
            // Inherited properties count, so an operation on a supertype's property is accepted
            // for a subtype draft.
            if (!draft.getConcreteType().hasProperty(IMmdNode.PropertySource.INHERITED, property)) {
                editResult.propertyDoesNotExist(draft.getConcreteType(), property);
                return;
            }
            property.getType().accept(new PropertyTypeVisitor<Void>() {
                @Override
                public Void simple(ScalarType<?> simple) {
                    if (operations.size() > 1) {
                        editResult.tooManyOperationsForProperty(property, operations);
                    } else {
                        processScalar(draft, property, operations.iterator().next());
                    }
                    return null;
                }

                @Override
                public Void reference(IMmdNodeUsage reference) {
                    if (operations.size() > 1) {
                        editResult.tooManyOperationsForProperty(property, operations);
                    } else {
                        processReference(draft, property, operations.iterator().next());
                    }
                    return null;
                }

                @Override
                public Void arbitraryReference(IMmdNodeUsage reference) {
                    // All operations are passed on unchecked, because an array of arbitrary
                    // references may take several; the count rule is applied inside.
                    processArbitraryReferences(draft, property, operations);
                    return null;
                }

                @Override
                public Void embeddedObject(IMmdNodeUsage object) {
                    // Embedded objects that are simply stored are edited as a whole or in memory,
                    // not as separate child drafts.
                    if (IMmdProperty.SIMPLY_STORED.test(property)) {
                        processSimplyStored(draft, property, operations);
                    } else {
                        processEmbedded(draft, property, operations);
                    }

                    return null;
                }
            });
        });
    }

    protected abstract void processIndirect(IDraft draft);


    /**
     * VIEW is checked before EDIT, and only the first denial is recorded; SetValue and UpdateValue
     * both simply provide the new value.
     */
    private void processScalar(IDraft draft, IMmdProperty property, EditOperations.IndirectOperation o) {
        if (!checkPermissions(draft, property, InternalOperations.VIEW, InternalOperations.EDIT)) {
            return;
        }
        Object value;
        if (o instanceof EditOperations.SetValue) {
            value = ((EditOperations.SetValue) o).getValue();
        } else if (o instanceof EditOperations.UpdateValue) {
            value = ((EditOperations.UpdateValue) o).getValue();
        } else {
            editResult.unexpectedOperationForProperty(property, o);
            return;
        }
        setScalarValue(draft, property, value);
    }

    protected abstract void setScalarValue(IDraft draft, IMmdProperty property, Object value);

    /**
     * Needs the same VIEW then EDIT permissions as a scalar; SetReference and UpdateReference are
     * handled alike.
     */
    private void processReference(IDraft draft, IMmdProperty property, EditOperations.IndirectOperation o) {
        if (!checkPermissions(draft, property, InternalOperations.VIEW, InternalOperations.EDIT)) {
            return;
        }
        IdWithHcn target;
        if (o instanceof EditOperations.SetReference) {
            target = ((EditOperations.SetReference) o).getTarget();
        } else if (o instanceof EditOperations.UpdateReference) {
            target = ((EditOperations.UpdateReference) o).getTarget();
        } else {
            editResult.unexpectedOperationForProperty(property, o);
            return;
        }
        // A null target skips alias resolution and reaches setReferenceTarget as null; otherwise
        // only the id is resolved and the hcn kept.
        if (target != null) {
            target = IdWithHcn.of(aliasHolder.resolveId(target.getId()), target.getHcn());
        }
        setReferenceTarget(draft, property, target);
    }

    protected abstract void setReferenceTarget(IDraft draft, IMmdProperty property, IdWithHcn target);

    /**
     * Permissions are checked first, then a non-array property is limited to one operation.
     */
    private void processArbitraryReferences(IDraft draft, IMmdProperty property,
                                            Collection<? extends EditOperations.IndirectOperation> operations) {
        if (!checkPermissions(draft, property, InternalOperations.VIEW, InternalOperations.EDIT)) {
            return;
        }
        var array = IMmdProperty.ARRAY_ARBITRARY_REFERENCE.test(property);
        if (!array && operations.size() > 1) {
            editResult.tooManyOperationsForProperty(property, operations);
            return;
        }
        operations.forEach(op -> processArbitraryReference(draft, property, op));
    }

    /**
     * Set is allowed only for a single reference and Add only for an array; Replace and Delete
     * work for both, picking the child by target in an array and the sole child otherwise.
     */
    private void processArbitraryReference(IDraft draft, IMmdProperty property, EditOperations.IndirectOperation operation) {
        var array = IMmdProperty.ARRAY_ARBITRARY_REFERENCE.test(property);
        if (operation instanceof EditOperations.SetArbitraryReference) {
            if (array) {
                editResult.unexpectedOperationForProperty(property, operation);
                return;
            }
            var nodeCoordinate = resolveNodeCoordinateWithHcn(((EditOperations.SetArbitraryReference) operation).getNodeCoordinate());
            // A single reference reuses its existing child if any, so setting again rewrites it
            // rather than adding a second child.
            addArbitraryReference(draft, property, nodeCoordinate, fetchSingleArbitraryReference(draft, property));
        } else if (operation instanceof EditOperations.AddArbitraryReference) {
            if (!array) {
                editResult.unexpectedOperationForProperty(property, operation);
                return;
            }
            var nodeCoordinate = resolveNodeCoordinateWithHcn(((EditOperations.AddArbitraryReference) operation).getNodeCoordinate());
            // Looking up by target means adding a target already present rewrites that child
            // instead of duplicating it.
            addArbitraryReference(draft, property, nodeCoordinate,
                    fetchArbitraryReferenceByTarget(draft, property, nodeCoordinate));
        } else if (operation instanceof EditOperations.ReplaceArbitraryReference) {
            var replaceArbitraryReference = (EditOperations.ReplaceArbitraryReference) operation;
            var newCoordinate = resolveNodeCoordinateWithHcn(replaceArbitraryReference.getNewCoordinate());
            if (!array) {
                addArbitraryReference(draft, property, newCoordinate, fetchSingleArbitraryReference(draft, property));
            } else {
                var oldCoordinate = resolveNodeCoordinateWithHcn(replaceArbitraryReference.getOldCoordinate());
                var optionalOld = fetchArbitraryReferenceByTarget(draft, property, oldCoordinate);
                // Example: old (P, 5, hcn 1) and new (P, 5, hcn 2) share a target without hcn, so
                // the existing child is rewritten; old (P, 5) and new (P, 6) differ, so the old
                // child is deleted and the new target added.
                if (optionalOld.isPresent() && oldCoordinate.stripHcn().equals(newCoordinate.stripHcn())) {
                    setArbitraryReference(draft, optionalOld.get(), newCoordinate);
                } else {
                    optionalOld.ifPresent(this::registerForDelete);
                    addArbitraryReference(draft, property, newCoordinate, fetchArbitraryReferenceByTarget(draft, property, newCoordinate));
                }
            }
        } else if (operation instanceof EditOperations.DeleteArbitraryReference) {
            if (!array) {
                fetchSingleArbitraryReference(draft, property).ifPresent(this::registerForDelete);
            } else {
                var oldCoordinate = ((EditOperations.DeleteArbitraryReference) operation).getOldCoordinate();
                fetchArbitraryReferenceByTarget(draft, property, oldCoordinate).ifPresent(this::registerForDelete);
            }
        } else {
            editResult.unexpectedOperationForProperty(property, operation);
        }
    }

    /**
     * Only the id is alias-resolved; node instance and hcn are kept as given.
     */
    private MdNodeCoordinateWithHcn resolveNodeCoordinateWithHcn(MdNodeCoordinateWithHcn coordinate) {
        return MdNodeCoordinateWithHcn.of(coordinate.getNodeInstance(), aliasHolder.resolveId(coordinate.getId()), coordinate.getHcn());
    }

    /**
     * Child choice falls back in order: the fetched existing child, a draft created earlier in
     * this batch for the same target, and finally a newly created draft.
     */
    private void addArbitraryReference(IDraft draft, IMmdProperty property,
                                       MdNodeCoordinateWithHcn nodeCoordinate, Optional<IDraft> optionalChild) {
        IDraft child = optionalChild
                .or(() -> findFutureArbitraryReference(draft, property, nodeCoordinate))
                .orElseGet(() -> createArbitraryReferenceNode(draft, property));
        setArbitraryReference(draft, child, nodeCoordinate);
    }

    /**
     * Matches a future draft with the same parent, the same embedded node instance, and stored
     * scalars naming the target's path and id; the hcn is ignored and drafts without available
     * scalars never match.
     */
    private Optional<IDraft> findFutureArbitraryReference(IDraft draft, IMmdProperty property,
                                                          MdNodeCoordinateWithHcn nodeCoordinate) {
        var concreteType = property.getType().asObject().getNode();
        return futureDrafts.getOrDefault(concreteType.getRootSuperNode(), List.of()).stream()
                .filter(d -> d.getParentId().equals(draft.getId())
                        && d.getNodeInstance().equals(draft.traverseEmbeddedProperty(property)))
                .filter(d -> getScalarsForFutureDraft(d)
                        .map(s -> isDraftForNodeCoordinate(concreteType, nodeCoordinate.stripHcn(), s))
                        .orElse(false))
                .findFirst();
    }

    /**
     * Compares the coordinate's node path and id with the values held under the referencedNodePath
     * and referencedId properties.
     */
    private boolean isDraftForNodeCoordinate(IMmdNode node, MdNodeCoordinate nodeCoordinate, Map<IMmdProperty, Object> scalars) {
        var path = node.getRequiredProperty("referencedNodePath");
        var id = node.getRequiredProperty("referencedId");
        return nodeCoordinate.getNodeInstance().getNodePath().equals(scalars.get(path))
                && nodeCoordinate.getId().equals(scalars.get(id));
    }

    /**
     * Supplies the scalar values pending on a draft created in this batch, or empty when the
     * subclass has none.
     */
    protected abstract Optional<Map<IMmdProperty, Object>> getScalarsForFutureDraft(IDraft draft);

    private Optional<IDraft> fetchArbitraryReferenceByTarget(IDraft draft, IMmdProperty property,
                                                             MdNodeCoordinateWithHcn oldCoordinate) {
        return draftFactory.fetchByParentIdAndTarget(draft, property, oldCoordinate, ARBITRARY_REFERENCE_REQUIREMENTS);
    }

    /**
     * The new id gets no alias; the draft is registered in futureDrafts so a later operation on
     * the same target can find it.
     */
    private IDraft createArbitraryReferenceNode(IDraft parentDraft, IMmdProperty property) {
        var concreteType = property.getType().asObject().getNode();
        IDraft newChild = draftFactory.createFutureDraft(parentDraft, property, aliasHolder.newId(null), concreteType,
                ARBITRARY_REFERENCE_REQUIREMENTS);
        futureDrafts.computeIfAbsent(newChild.getConcreteType().getRootSuperNode(), n -> new ArrayList<>()).add(newChild);
        return newChild;
    }

    protected abstract void setArbitraryReference(IDraft draft, IDraft child, MdNodeCoordinateWithHcn nodeCoordinate);

    /**
     * Writes all three target scalars into the given map; the hcn is stored as a long, or as null
     * when the coordinate has none.
     */
    protected final void setArbitraryReference(IMmdNode node, MdNodeCoordinateWithHcn nodeCoordinate, Map<IMmdProperty, Object> scalars) {
        var path = node.getRequiredProperty("referencedNodePath");
        var id = node.getRequiredProperty("referencedId");
        var hcn = node.getRequiredProperty("referencedHcn");
        scalars.put(path, nodeCoordinate.getNodeInstance().getNodePath());
        scalars.put(id, nodeCoordinate.getId());
        scalars.put(hcn, nodeCoordinate.getHcn() == null ? null : nodeCoordinate.getHcn().asLong());
    }

    private Optional<IDraft> fetchSingleArbitraryReference(IDraft draft, IMmdProperty property) {
        return draftFactory.fetchSingleByParentId(draft, property, ARBITRARY_REFERENCE_REQUIREMENTS);
    }

    /**
     * Only VIEW is checked at this level; a replace must be the property's sole operation, and
     * otherwise every non-child operation is reported and dropped while the rest are still
     * processed.
     */
    private void processSimplyStored(IDraft draft, IMmdProperty property, List<EditOperations.IndirectOperation> operations) {
        if (!checkPermissions(draft, property, InternalOperations.VIEW)) {
            return;
        }
        Optional<ReplaceSimplyStoredNode> replace = operations.stream()
                .filter(o -> o instanceof ReplaceSimplyStoredNode)
                .map(o -> (ReplaceSimplyStoredNode) o)
                .findFirst();
        if (replace.isPresent()) {
            if (operations.size() > 1) {
                editResult.tooManyOperationsForProperty(property, operations);
                return;
            }
            setSimplyStored(draft, property, replace.get());
        } else {
            Collection<EditOperations.ChildNodeOperation> childNodeOperations = operations.stream()
                    .filter(o -> {
                        if (o instanceof EditOperations.ChildNodeOperation) return true;
                        else editResult.unexpectedOperationForProperty(property, o);
                        return false;
                    })
                    .map(o -> (EditOperations.ChildNodeOperation) o)
                    .collect(Collectors.toList());
            processSimplyStoredInMemory(draft, property, childNodeOperations);
        }
    }

    protected abstract void setSimplyStored(IDraft draft, IMmdProperty property, ReplaceSimplyStoredNode replace);

    protected abstract void processSimplyStoredInMemory(IDraft draft, IMmdProperty property, Collection<EditOperations.ChildNodeOperation> childNodeOperations);

    /**
     * Here the count rule is applied before the permission check; only VIEW is needed, as creation
     * and nested edits check their own permissions.
     */
    private void processEmbedded(IDraft draft, IMmdProperty property, List<EditOperations.IndirectOperation> operations) {
        var array = IMmdProperty.ARRAY_EMBEDDED.test(property);
        if (!array && operations.size() > 1) {
            editResult.tooManyOperationsForProperty(property, operations);
            return;
        }
        if (!checkPermissions(draft, property, InternalOperations.VIEW)) {
            return;
        }
        operations.forEach(op -> processEmbedded(draft, property, op));
    }

    private void processEmbedded(IDraft draft, IMmdProperty property, EditOperations.IndirectOperation operation) {
        var array = IMmdProperty.ARRAY_EMBEDDED.test(property);
        // Deleting a child that cannot be found is skipped without an error.
        if (operation instanceof EditOperations.DeleteNode) {
            if (!array) {
                fetchSingleChild(draft, property, fetchRequirements()).ifPresent(this::registerForDelete);
            } else {
                fetchChildById(draft, property, ((EditOperations.DeleteNode) operation).getOldId(), fetchRequirements()).ifPresent(this::registerForDelete);
            }
        } else if (operation instanceof EditOperations.IndirectProducesNode) {
            EditOperations.IndirectProducesNode producesNode = (EditOperations.IndirectProducesNode) operation;
            if (!array) {
                // non-array: an existing child is a conflict, otherwise a new child is created
                fetchSingleChild(draft, property, fetchRequirements(producesNode.getChildOperations()))
                        .ifPresentOrElse(
                                old -> singleEmbeddedConflict(draft, property, producesNode, old),
                                () -> createChild(draft, property, producesNode)
                        );
            } else {
                // For an array, a ReplaceNode removes the old child if found and then adds a new
                // one, so a missing old child still results in a creation.
                if (operation instanceof EditOperations.ReplaceNode) {
                    fetchChildById(draft, property, ((EditOperations.ReplaceNode)operation).getOldId(), fetchRequirements())
                            .ifPresent(this::registerForDelete);
                }
                createChild(draft, property, producesNode);
            }
        } else if (operation instanceof EditOperations.UpdateNode) {
            // Updates recurse through processIndirect on the child, so row access, property
            // existence and per-property permissions are checked again at that level.
            EditOperations.UpdateNode updateNode = (EditOperations.UpdateNode) operation;
            Collection<EditOperations.IndirectEditOperation> childOperations = updateNode.getChildOperations();
            if (!array) {
                fetchSingleChild(draft, property, fetchRequirements(childOperations))
                .ifPresentOrElse(child -> processIndirect(child, childOperations),
                        () -> editResult.nodeToUpdateWasNotFound(draft, updateNode));
            } else {
                fetchChildById(draft, property, updateNode.getOldId(), fetchRequirements(childOperations))
                        .ifPresentOrElse(child -> processIndirect(child, childOperations),
                                () -> editResult.nodeToUpdateWasNotFound(draft, updateNode));
            }
        } else {
            editResult.unexpectedOperationForProperty(property, operation);
        }
    }

    private Optional<IDraft> fetchSingleChild(IDraft draft, IMmdProperty property, DraftFactory.DraftFetchRequirements requirements) {
        return draftFactory.fetchSingleByParentId(draft, property, requirements);
    }

    private Optional<IDraft> fetchChildById(IDraft draft, IMmdProperty property, Id childId, DraftFactory.DraftFetchRequirements requirements) {
        // The child id is alias-resolved, so children created earlier in the batch under an alias
        // can be targeted.
        return draftFactory.fetchByIdAndParentId(draft, property, aliasHolder.resolveId(childId), requirements);
    }

    /**
     * Decides what happens when a non-array embedded property already has a child and a producing
     * operation arrives.
     */
    protected abstract void singleEmbeddedConflict(IDraft draft, IMmdProperty property, EditOperations.IndirectProducesNode producesNode, IDraft oldChild);

    /**
     * Without CREATE_NEW_DRAFT nothing is created and the child operations are skipped. The new id
     * is bound to the operation's alias, and the draft is registered before its child operations
     * run, so they and later operations see it.
     */
    protected void createChild(IDraft draft, IMmdProperty property, EditOperations.IndirectProducesNode operation) {
        if (checkPermissions(draft, property, InternalOperations.CREATE_NEW_DRAFT)) {
            Id id = aliasHolder.newId(operation.getAlias());
            IDraft newChild = draftFactory.createFutureDraft(draft, property, id, operation.getConcreteType(),
                    fetchRequirements());
            futureDrafts.computeIfAbsent(operation.getConcreteType().getRootSuperNode(), n -> new ArrayList<>()).add(newChild);
            processIndirect(newChild, operation.getChildOperations());
        }
    }

    /**
     * The set removes duplicates, so a property touched by several operations is listed once.
     */
    private DraftFactory.DraftFetchRequirements fetchRequirements(Collection<? extends EditOperations.IndirectOperation> operations) {
        var simplyStoredProperties = operations.stream()
                .map(EditOperations.IndirectOperation::getProperty)
                .filter(IMmdProperty.SIMPLY_STORED)
                .collect(Collectors.toSet());
        return DraftFactory.DraftFetchRequirements.builder()
                .ignorePermissions(ignorePermissions)
                .simplyStoredProperties(simplyStoredProperties)
                .build();
    }

    private DraftFactory.DraftFetchRequirements fetchRequirements() {
        return DraftFactory.DraftFetchRequirements.builder()
                .ignorePermissions(ignorePermissions)
                .build();
    }

    /**
     * Reads the array flag from the property's object type, for subclasses to use.
     */
    protected boolean isArray(IMmdProperty property) {
        return property.getType().asObject().isArray();
    }

    /**
     * Stops at the first missing permission and records only that one, so for VIEW then EDIT a
     * denied VIEW reports VIEW alone.
     */
    protected boolean checkPermissions(IDraft draft, IMmdProperty property, OperationName... operationNames) {
        for (OperationName operationName : operationNames) {
            if (!draft.hasPermissionTo(property, operationName)) {
                editResult.addNotAllowed(draft, property, operationName);
                return false;
            }
        }
        return true;
    }

    /**
     * Row-level variant of the check above, with the same first-failure rule.
     */
    protected boolean checkPermissions(IDraft draft, OperationName... operationNames) {
        for (OperationName operationName : operationNames) {
            if (!draft.hasPermissionTo(operationName)) {
                editResult.addNotAllowed(draft, operationName);
                return false;
            }
        }
        return true;
    }
}
