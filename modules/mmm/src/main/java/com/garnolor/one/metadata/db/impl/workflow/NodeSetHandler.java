/*
 * Manages node sets: stored records that gather references to other metadata nodes and carry a
 * status, an owner, assignees, an action log and an optional workflow. NodeSetHandler creates node
 * sets and hands out MdNodeSetDbImpl views that wrap one node set. Each change on a view runs
 * through editNodeSetAndPublish on a transaction derived without permissions or policies, adds an
 * action log entry and publishes a domain event. Adding or removing a node also covers its
 * embedded children, either all of them or only those allowed by a boundary trait on the node's
 * type or an ancestor. Moving through a workflow advances the state, resolves assignees per state,
 * and on the final state publishes the drafts of the referenced nodes.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.core.config.traits.BoundaryTraitRegistrar;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.db.impl.NodeRepository;
import com.garnolor.one.metadata.error.NodeNotFoundException;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.DeriveTransactionMode;
import com.garnolor.one.metadata.md.intfc.transaction.DraftResolutionMode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditSession;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.OperationErrorException;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.PublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.ActionLogs;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.ArbitraryReferenceShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSet;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetAssigneeShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetCompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowStateShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.NodeSelectionFilter;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.events.NodeSetCommentedEvent;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.events.NodeSetCreatedEvent;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.events.NodeSetNodesAddedEvent;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.events.NodeSetNodesCanceledEvent;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.events.NodeSetNodesRemovedEvent;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.events.NodeSetStateChanged;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.utils.Utils;

import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.util.CollectionUtils;

public class NodeSetHandler {
    private final IMdTransaction transaction;
    /**
     * Derived from the caller's transaction with NO_PERMISSIONS_NOR_POLICIES. Node set reads,
     * edits, publishes and assignee builders go through it, while create() and the node
     * repositories use the caller's transaction.
     */
    private final IMdTransaction noPermissionTransaction;
    private final InternalUser currentUser;
    private final IMmdModel mmdModel;
    private final NodeSetRepository nodeSetRepository;
    private final WorkflowResolver workflowResolver;
    private final DomainEventPublisher domainEventPublisher;
    /**
     * The "mdNodeSet" model node, resolved once in the constructor and used to build, fetch and
     * describe node sets.
     */
    private final IMmdNode mdNodeSetNode;
    private final MdNodeSetShape.Properties properties;
    private final ActionLogs actionLogs;

    /**
     * The user is captured here, so every log entry, owner and event produced by this handler
     * names the transaction's user. mdNodeSetNode must be resolved before the properties lookup,
     * which is why the assignments run in this order.
     */
    NodeSetHandler(IMdTransaction transaction, IMmdModel mmdModel, NodeSetRepository nodeSetRepository,
                   WorkflowResolver workflowResolver, DomainEventPublisher domainEventPublisher) {
        this.transaction = transaction;
        noPermissionTransaction = transaction.derive(DeriveTransactionMode.NO_PERMISSIONS_NOR_POLICIES);
        currentUser = transaction.getUser();
        this.mmdModel = mmdModel;
        this.nodeSetRepository = nodeSetRepository;
        this.workflowResolver = workflowResolver;
        this.domainEventPublisher = domainEventPublisher;
        mdNodeSetNode = this.mmdModel.getRequiredNode("mdNodeSet");
        properties = this.transaction.getProperties(MdNodeSetShape.Properties.class, mdNodeSetNode);
        actionLogs = new ActionLogs(transaction, mmdModel);
    }

    /**
     * Builds a node set with status NEW, the current user as owner, the given summary and alias,
     * the current time and a "created" log entry. It stores the node set under the system node's
     * "nodeSets" property with the caller's transaction, then publishes NodeSetCreatedEvent and
     * returns the new id.
     */
    public Id create(String summary, Id alias) {
        MdNodeSetShape.Builder builder = transaction.createBuilder(MdNodeSetShape.Builder.class, mdNodeSetNode)
                .withAlias(alias)
                .status(MdNodeSetShape.Status.NEW)
                .owner(currentUser.getDescriptor())
                .summary(summary)
                .lastChangeAt(OffsetDateTime.now())
                .actionLogs(actionLogs.createdLogBuilder(currentUser));

        IMmdProperty nodeSetsProp = mmdModel.getSystem().getRequiredProperty("nodeSets");
        MdNodeSetShape nodeSet = builder.createAndFetch(transaction.getSystemNodeCoordinate(), nodeSetsProp);

        domainEventPublisher.publish(new NodeSetCreatedEvent(nodeSet.getId()));
        return nodeSet.getId();
    }


    /**
     * Nothing is read here: the shape is fetched on the first getNode() call and memoized, so an
     * unknown id raises NodeNotFoundException only when the view is first used.
     */
    public MdNodeSet getNodeSet(Id id) {
        Supplier<MdNodeSetShape> shapeSupplier = () -> fetchShape(id);
        return getNodeSet(() -> new MdNodeSetDbImpl(shapeSupplier, NodeRepository.draftOrPublishedNodeRepository(transaction)));
    }

    /**
     * Wraps a shape the caller already holds, so no fetch happens and the view works on that exact
     * instance.
     */
    public MdNodeSet getNodeSet(MdNodeSetShape nodeSet) {
        return getNodeSet(() -> new MdNodeSetDbImpl(() -> nodeSet, NodeRepository.draftOrPublishedNodeRepository(transaction)));
    }

    private MdNodeSet getNodeSet(Supplier<MdNodeSetDbImpl> factory) {
        return factory.get();
    }


    /**
     * Reads the draft or else the published version through the permission-free transaction and
     * asks for node permissions to be loaded with it. A null result becomes NodeNotFoundException.
     * Each call reads again, unlike the memoized getNode().
     */
    public MdNodeSetShape fetchShape(Id id) {
        IMmdNode nodeSetMmd = mmdModel.getRequiredNode("mdNodeSet");

        NodeByIdSelector<?> selector = noPermissionTransaction.getNodeByIdSelector(TypeRequest.forNode(nodeSetMmd), id)
                .version(VersionType.DRAFT_OR_PUBLISHED)
                .withPermissionRequirements(pr -> pr.setWithNodePermissions(true));
        MdNodeSetShape node = noPermissionTransaction.getNode(selector, MdNodeSetShape.class);
        if (node == null) {
            throw new NodeNotFoundException(nodeSetMmd, id);
        }
        return node;
    }

    /**
     * lastChangeAt is set on the shape before the consumer runs, so an update() operation the
     * consumer adds carries the new time. The consumer only queues operations; perform() applies
     * them and the node set is then published, in that order.
     */
    private void editNodeSetAndPublish(MdNodeSetShape nodeSet, Consumer<EditSession> editConsumer) {
        EditSession edit = noPermissionTransaction.edit();
        nodeSet.setLastChangeAt(OffsetDateTime.now());

        editConsumer.accept(edit);
        edit.perform();
        noPermissionTransaction.publish(nodeSet);
    }

    /**
     * Turns a log builder into an add operation under the action logs property and attaches it to
     * the node set with the given id.
     */
    private void addLog(EditSession editSession, ActionLogs.Log.Builder<?, ?> builder, MdNodeSetShape nodeSet, Id id) {
        EditOperations.AddNode log = builder.toAddOperation(properties.propertyActionLogs());
        addLog(editSession, id, log);
    }

    /**
     * Same as the builder overload, but for a log shape, which creates its own add operation.
     */
    private void addLog(EditSession editSession, ActionLogs.Log logShape, MdNodeSetShape nodeSet, Id id) {
        EditOperations.AddNode log = logShape.create(properties.propertyActionLogs());
        addLog(editSession, id, log);
    }

    /**
     * The operation is targeted at the node instance found at NODE_SETS_NODE_PATH together with
     * the node set id.
     */
    private void addLog(EditSession editSession, Id id, EditOperations.AddNode log) {
        editSession.edit(
                MdNodeCoordinate.of(mmdModel.getRequiredNodeInstance(MdNodeSetShape.NODE_SETS_NODE_PATH), id),
                log
        );
    }

    /**
     * Operates on a single node set. getNode() returns the shape of the first call (Utils.memoize);
     * fetchShape() reads the node set again.
     */
    public class MdNodeSetDbImpl implements MdNodeSet {
        /**
         * Memoized by Utils.memoize, so every method of this view sees the shape from the first
         * call, including the status that checkNotResolved tests.
         */
        private final Supplier<MdNodeSetShape> node;
        private final NodeRepository nodeRepository;

        MdNodeSetDbImpl(Supplier<MdNodeSetShape> getNodeSetSupplier, NodeRepository nodeRepository) {
            this.node = Utils.memoize(getNodeSetSupplier);
            this.nodeRepository = nodeRepository;
        }

        @Override
        public MdNodeSetShape getNode() {
            return node.get();
        }

        private Id nodeSetId() {
            return getNode().getId();
        }

        /**
         * Rejects resolved node sets first; an empty filter set then returns without any edit or
         * event. For each filter the coordinate must exist (validateCoord), and a reference is
         * added for the node itself and then for its embedded children. A null boundary from
         * findNodeBoundary means no boundary trait applies, so all children are taken at every
         * depth; a non-null boundary limits children to its properties.
         */
        @Override
        public void addNodes(String comment, Set<NodeSelectionFilter> filters) {
            checkNotResolved();
            if (filters.isEmpty()) {
                return;
            }
            MdNodeSetShape nodeSet = getNode();
            IMmdProperty nodesProp = properties.propertyNodes();

            Set<EditOperations.AddArbitraryReference> newNodes = filters.stream()
                    .flatMap(filter -> {
                        MdNodeCoordinate coord = validateCoord(filter.getNodeCoordinate());
                        Stream<EditOperations.AddArbitraryReference> referencesToAdd = Stream.of(createNewReference(coord, nodesProp));

                        boolean includeChildren = false;
                        Collection<BoundaryTraitRegistrar.Property> nodeBoundary = findNodeBoundary(filter);
                        if (nodeBoundary == null) {
                            includeChildren = true;
                        }
                        referencesToAdd = Stream.concat(referencesToAdd, collectChildren(coord.getNodeInstance(), Collections.singleton(coord.getId()),
                                        nodeBoundary, childCoord -> createNewReference(childCoord, nodesProp), includeChildren));
                        return referencesToAdd;
                    })
                    .collect(Collectors.toSet());


            // Read before the edit. If the node set already had a workflow, resolveWorkflow is
            // called with a null workflow afterwards, which resolves a workflow again and restarts
            // at its initial state.
            MdWorkflowShape currentWorkflow = nodeSet.getWorkflow(VersionType.STORED);

            editNodeSetAndPublish(nodeSet, edit -> {
                edit.edit(nodeSet.toNodeCoordinate(), nodeSet.update());
                edit.edit(nodeSet.toNodeCoordinate(), newNodes);
                addLog(edit, actionLogs.nodesAdded(currentUser, comment), nodeSet, nodeSetId());
                // The event is published inside the consumer, so it goes out before perform() and
                // the node set publish run.
                domainEventPublisher.publish(new NodeSetNodesAddedEvent(nodeSet.getId(), comment));
            });

            if (currentWorkflow != null) {
                resolveWorkflow(null, nodeSet, null);
            }
        }

        /**
         * Builds a reference under the nodes property pointing at the coordinate's node instance
         * and id.
         */
        private EditOperations.AddArbitraryReference createNewReference(MdNodeCoordinate coord, IMmdProperty nodesProp) {
            return nodesProp.addArbitraryReference()
                    .nodeCoordinate(MdNodeCoordinateWithHcn.of(coord.getNodeInstance(), coord.getId()))
                    .build();
        }

        /**
         * Mirrors addNodes with delete operations. The same boundary rules pick which children are
         * removed together with each selected node. Only the reference deletions and the log entry
         * are queued, and the workflow is left as it is.
         */
        @Override
        public void removeNodes(String comment, Set<NodeSelectionFilter> filters) {
            checkNotResolved();
            if (filters.isEmpty()) {
                return;
            }
            MdNodeSetShape nodeSet = getNode();
            IMmdProperty nodesProp = properties.propertyNodes();

            Set<EditOperations.DeleteArbitraryReference> deleteNodes = filters.stream()
                    .flatMap(filter -> {
                        MdNodeCoordinate coord = filter.getNodeCoordinate();
                        Stream<EditOperations.DeleteArbitraryReference> referencesToDelete = Stream.of(createDeleteReference(coord, nodesProp));
                        boolean includeChildren = false;
                        Collection<BoundaryTraitRegistrar.Property> nodeBoundary = findNodeBoundary(filter);
                        if (nodeBoundary == null) {
                            includeChildren = true;
                        }
                        referencesToDelete = Stream.concat(referencesToDelete, collectChildren(coord.getNodeInstance(), Collections.singleton(coord.getId()),
                                nodeBoundary, childCoord -> createDeleteReference(childCoord, nodesProp), includeChildren));
                        return referencesToDelete;
                    })
                    .collect(Collectors.toSet());

            editNodeSetAndPublish(nodeSet, edit -> {
                edit.edit(nodeSet.toNodeCoordinate(), deleteNodes);
                addLog(edit, actionLogs.nodesRemoved(currentUser, comment), nodeSet, nodeSetId());
                domainEventPublisher.publish(new NodeSetNodesRemovedEvent(nodeSet.getId(), comment));
            });
        }

        /**
         * Deletes the reference whose old coordinate equals the given node instance and id.
         */
        private EditOperations.DeleteArbitraryReference createDeleteReference(MdNodeCoordinate coord, IMmdProperty nodesProp) {
            return nodesProp.deleteArbitraryReference()
                    .oldCoordinate(MdNodeCoordinateWithHcn.of(coord.getNodeInstance(), coord.getId()))
                    .build();
        }

        /**
         * An empty input or no match in the repository returns with no edit, log or event.
         * removeNodes still applies the resolved check.
         */
        @Override
        public void removeNodesAndCancelIfEmpty(String comment, Set<MdNodeCoordinate> nodesToRemove) {
            if (nodesToRemove.isEmpty()) {
                return;
            }

            // Uses a fresh read for the id. The repository count decides whether any of the given
            // coordinates are in the set at all.
            int matchedNodesCount = nodeSetRepository.countContaining(fetchShape().getId(), nodesToRemove);
            if (matchedNodesCount == 0) {
                return;
            }

            Set<NodeSelectionFilter> filters = nodesToRemove.stream()
                    .map(coordinate -> new NodeSelectionFilter(coordinate, false))
                    .collect(Collectors.toSet());
            removeNodes(comment, filters);

            // Read again because the memoized shape does not reflect the removal. For example, a
            // set holding two nodes that has both removed counts 0 and is canceled with the same
            // comment.
            MdNodeSetShape mdNodeSetShape = fetchShape();
            if (mdNodeSetShape.countNodes() == 0) {
                cancel(mdNodeSetShape, comment);
            }
        }

        /**
         * Walks embedded children level by level. With includeChildren set, every embedded child
         * of parentIds is taken and the walk recurses at all depths. Otherwise only children under
         * the boundary's property names are fetched, and an empty or null boundary yields an empty
         * stream. For each child instance, the nested boundary is found by the property through
         * which the child hangs, and recursion stops once it is empty. For example, a boundary
         * {columns: []} adds the columns of a table but none of their children.
         */
        private <T> Stream<T> collectChildren(IMmdNodeInstance instance, Set<Id> parentIds, Collection<BoundaryTraitRegistrar.Property> nodeBoundary,
                                              Function<MdNodeCoordinate, T> collector, boolean includeChildren) {
            Map<IMmdNodeInstance, ListResult<IMdNode>> children = Collections.emptyMap();

            Map<String, BoundaryTraitRegistrar.Property> nodeBoundaryMap = boundaryToBoundaryMap(nodeBoundary);
            if (includeChildren) {
                children = nodeRepository.getEmbeddedChildren(instance, parentIds, true);
            } else if (!CollectionUtils.isEmpty(nodeBoundary)) {
                children = nodeRepository.getEmbeddedChildrenInBoundary(instance, parentIds, nodeBoundaryMap.keySet(), true);
            }

            return children.entrySet().stream()
                    .flatMap(entry -> {
                        ListResult<IMdNode> nodes = entry.getValue();
                        IMmdNodeInstance nodeInstance = entry.getKey();
                        Set<Id> childIds = nodes.values().stream()
                                .map(IMdNodeInfo::getId)
                                .collect(Collectors.toSet());

                        Stream<T> addNodesStream = nodes.values().stream()
                                .map(node -> MdNodeCoordinate.of(node.getNodeInstance(), node.getId()))
                                .map(collector);

                        // With includeChildren the map is empty, so this is always null and
                        // childBoundary empty, but recursion continues because of the flag.
                        BoundaryTraitRegistrar.Property childBoundaryDef = nodeBoundaryMap.get(nodeInstance.getParentProperty().getName());
                        Collection<BoundaryTraitRegistrar.Property> childBoundary = childBoundaryDef == null
                                ? Collections.emptyList()
                                : childBoundaryDef.getProperties();

                        if (!includeChildren && CollectionUtils.isEmpty(childBoundary)) {
                            return addNodesStream;
                        }

                        return Stream.concat(addNodesStream,
                                collectChildren(nodeInstance, childIds, childBoundary, collector, includeChildren));

                    });
        }

        @Override
        public MdNodeSetCompareSessionInfo compare() {
            return transaction.compare(this);
        }

        /**
         * Starts a workflow when none is stored, otherwise moves to the next state.
         */
        @Override
        public void progressWorkflow(String comment) {
            checkNotResolved();
            MdNodeSetShape nodeSet = getNode();
            MdWorkflowShape currentWorkflow = nodeSet.getWorkflow(VersionType.STORED);
            resolveWorkflow(comment, nodeSet, currentWorkflow);
        }

        /**
         * With no workflow the status becomes IN_PROGRESS and the resolver picks a workflow. If
         * one is found, the workflow and its init state are pinned at the transaction's last HCN,
         * assignees for that state are added and the init state is the next state. If none is
         * found the call counts as final and the node set is published. With a workflow, the step
         * is final when there is no next state or the next state is the workflow's final state.
         * For example, in A→B→F with F final, progressing from B sets F and publishes.
         */
        void resolveWorkflow(String comment, MdNodeSetShape nodeSet, MdWorkflowShape currentWorkflow) {
            IdWithHcn nextStateId;
            boolean isFinalState;
            IdWithHcn currentStateId;
            if (currentWorkflow == null) {
                nodeSet.setStatus(MdNodeSetShape.Status.IN_PROGRESS);
                currentStateId = null;
                MdWorkflowShape workflowShape = workflowResolver.resolveWorkflow(nodeSet);
                if (workflowShape != null) {
                    nodeSet.setWorkflow(workflowShape.getIdWithHcn().to(transaction.getLastHcn()));
                    MdWorkflowStateShape initState = workflowShape.getInitState(VersionType.STORED);
                    nodeSet.setWorkflowState(initState.getIdWithHcn().to(transaction.getLastHcn()));
                    setAssignees(nodeSet, initState);
                    isFinalState = false;
                    nextStateId = workflowShape.propertyInitState().getReferencedId().to(transaction.getLastHcn());
                } else {
                    isFinalState = true;
                    nextStateId = null;
                }
            } else {
                MdWorkflowStateShape currentNodeSetWfState = nodeSet.getWorkflowState(VersionType.STORED);
                currentStateId = currentNodeSetWfState.getIdWithHcn();
                MdWorkflowStateShape nextStateShape = currentNodeSetWfState.getNextState();
                isFinalState = nextStateShape == null || nextStateShape.getId().equals(currentWorkflow.propertyFinalState().getReferencedId().getId());
                // The next state reference is pinned at the workflow's own HCN, not the
                // transaction's, so it matches the stored workflow version.
                nextStateId = nextStateShape == null ? null : nextStateShape.getIdWithHcn().to(currentWorkflow.getIdWithHcn().getHcn());
                nodeSet.setWorkflowState(nextStateId);

                if (!isFinalState) {
                    setAssignees(nodeSet, nextStateShape);
                }
            }

            // Runs before the edit so that publishedAt and the PUBLISHED status set by
            // publishNodeSet are part of the update() operation below.
            if (isFinalState) {
                publishNodeSet(nodeSet);
            }

            editNodeSetAndPublish(nodeSet, edit -> {
                // Deletes the assignees of the stored version; their names go into the event as
                // the previous assignees.
                Set<String> previousAssignees = clearAssignees(nodeSet, edit);
                edit.edit(nodeSet.toNodeCoordinate(), nodeSet.update());
                addLog(edit, actionLogs.progressedLog(currentUser, comment, currentStateId, nextStateId), nodeSet, nodeSetId());
                domainEventPublisher.publish(new NodeSetStateChanged(nodeSet.getId(), currentStateId, previousAssignees, comment));
            });
        }

        /**
         * Resolves role names for the given state. An empty result throws IllegalStateException,
         * before any edit is queued. Each role becomes one assignee builder added to the shape.
         */
        public void setAssignees(MdNodeSetShape nodeSet, MdWorkflowStateShape initState) {
            Set<String> assigneeRoles = workflowResolver.resolveAssignees(initState, nodeSet);
            if (assigneeRoles.isEmpty()) {
                throw new IllegalStateException("No assignees could be resolved");
            }
            MdNodeSetAssigneeShape.Builder[] assignees = assigneeRoles.stream()
                    .map(this::buildAssignee)
                    .toArray(MdNodeSetAssigneeShape.Builder[]::new);
            nodeSet.addAssignees(assignees);
        }

        /**
         * Builds an assignee node of type "mdNodeSetAssignee" named by the role, on the
         * permission-free transaction.
         */
        private MdNodeSetAssigneeShape.Builder buildAssignee(String role) {
            return noPermissionTransaction.createBuilder(MdNodeSetAssigneeShape.Builder.class, mmdModel.getRequiredNode("mdNodeSetAssignee"))
                    .name(role);
        }

        /**
         * Publishes the drafts of all referenced nodes in one session with REQUESTED_ONLY
         * resolution. References are grouped by node path in sorted path order, with the ids
         * collected per path. For example, (table,1), (column,5) and (table,2) become column→{5}
         * then table→{1,2}. The session's result HCN is stored as publishedAt.
         */
        private void publishNodeSet(MdNodeSetShape nodeSet) {
            PublishSession session = noPermissionTransaction.publish(DraftResolutionMode.REQUESTED_ONLY);
            nodeSet.getNodes().stream()
                    .sorted(Comparator.comparing(ArbitraryReferenceShape::getReferencedNodePath))
                    .collect(Collectors.groupingBy(ArbitraryReferenceShape::getReferencedNodePath,
                            LinkedHashMap::new,
                            Collectors.mapping(ArbitraryReferenceShape::getReferencedId, Collectors.toSet())))
                    .forEach((path, ids) -> {
                        IMmdNodeInstance nodeInstance = mmdModel.getRequiredNodeInstance(path);
                        session.publish(nodeInstance, ids);
                    });

            PublishResult result = session.perform();
            nodeSet.setPublishedAt(result.getHcn());
            nodeSet.setStatus(MdNodeSetShape.Status.PUBLISHED);
        }

        /**
         * Only consistent combinations continue. No workflow and no state returns without change.
         * A workflow with no state, a state with no workflow, or a workflow without an init state
         * throws IllegalStateException. Otherwise the status becomes REJECTED, the workflow and
         * state are cleared, assignees are deleted and the log records the previous state with a
         * null next state.
         */
        @Override
        public void rollbackWorkflow(String comment) {
            checkNotResolved();
            MdNodeSetShape nodeSet = getNode();
            IdWithHcn currentStateId = nodeSet.propertyWorkflowState().getReferencedId();
            MdWorkflowShape currentWorkflow = nodeSet.getWorkflow(VersionType.STORED);
            if (currentWorkflow == null) {
                if (currentStateId != null) {
                    throw new IllegalStateException(String.format("NodeSet %s has no set Workflow, but has a Workflow state", nodeSetId()));
                } else {
                    return;
                }
            }
            IdWithHcn workflowInitStateId = currentWorkflow.propertyInitState().getReferencedId();
            if (workflowInitStateId == null) {
                throw new IllegalStateException(String.format("NodeSet %s has a Workflow set which has no initState", nodeSetId()));
            }
            if (currentStateId == null) {
                throw new IllegalStateException(String.format("NodeSet %s has a Workflow set, but no Workflow state", nodeSetId()));
            }
            nodeSet.setStatus(MdNodeSetShape.Status.REJECTED);
            nodeSet.setWorkflowState(null);
            nodeSet.setWorkflow(null);

            // Kept as a separate null local so the lambda can pass it to the log entry.
            IdWithHcn nextStateId = null;

            editNodeSetAndPublish(nodeSet, edit -> {
                Set<String> previousAssignees = clearAssignees(nodeSet, edit);
                edit.edit(nodeSet.toNodeCoordinate(), nodeSet.update());
                addLog(edit, actionLogs.rolledBack(currentUser, comment, currentStateId, nextStateId), nodeSet, nodeSetId());
                domainEventPublisher.publish(new NodeSetStateChanged(nodeSet.getId(), currentStateId, previousAssignees, comment));

            });
        }

        /**
         * Applies the resolved check, which the private overload skips;
         * removeNodesAndCancelIfEmpty calls that overload directly after its removal.
         */
        @Override
        public void cancel(String comment) {
            checkNotResolved();

            MdNodeSetShape nodeSet = getNode();
            cancel(nodeSet, comment);
        }

        /**
         * Sets CANCELED, clears the workflow and its state, deletes stored assignees and reports
         * their names in NodeSetNodesCanceledEvent.
         */
        private void cancel(MdNodeSetShape nodeSet, String comment) {
            nodeSet.setStatus(MdNodeSetShape.Status.CANCELED);
            nodeSet.setWorkflowState(null);
            nodeSet.setWorkflow(null);

            editNodeSetAndPublish(nodeSet, edit -> {
                Set<String> previousAssignees = clearAssignees(nodeSet, edit);
                edit.edit(nodeSet.toNodeCoordinate(), nodeSet.update());
                addLog(edit, actionLogs.canceled(currentUser, comment), nodeSet, nodeSetId());
                domainEventPublisher.publish(new NodeSetNodesCanceledEvent(nodeSet.getId(), previousAssignees, comment));

            });
        }

        /**
         * Has no resolved check, so resolved node sets can still be commented on. Unlike the other
         * operations, the event is published after the edit is performed and the node set is
         * published.
         */
        @Override
        public void addComment(Id alias, String comment) {
            MdNodeSetShape nodeSet = getNode();
            editNodeSetAndPublish(nodeSet, edit -> {
                edit.edit(nodeSet.toNodeCoordinate(), nodeSet.update());
                addLog(edit, actionLogs.commented(currentUser, comment, alias), nodeSet, nodeSetId());
            });
            domainEventPublisher.publish(new NodeSetCommentedEvent(nodeSet.getId(), comment));
        }

        /**
         * Queues one direct delete per stored assignee and returns their names. Names are held in
         * a set, so duplicate names are reported once.
         */
        public Set<String> clearAssignees(MdNodeSetShape nodeSet, EditSession edit) {
            Set<String> clearedAssignees = new HashSet<>();
            nodeSet.getAssignees(VersionType.STORED)
                    .forEach(assignee -> {
                        clearedAssignees.add(assignee.getName());
                        edit.edit(assignee.toNodeCoordinate(), EditOperations.DirectDeleteNode.builder().build());
                    });
            return clearedAssignees;
        }

        /**
         * Bypasses the memoized shape and reads the stored node set again by the same id.
         */
        private MdNodeSetShape fetchShape() {
            return NodeSetHandler.this.fetchShape(nodeSetId());
        }

        /**
         * Looks up the coordinate with the caller's transaction repository; if no node comes back,
         * NodeNotFoundException is thrown for the node's type and id. Otherwise the coordinate is
         * returned unchanged.
         */
        private MdNodeCoordinate validateCoord(MdNodeCoordinate coord) {
            ListResult<IMdNode> nodes = nodeRepository.getNodes(coord.getNodeInstance(), Collections.singleton(coord.getId()), true);
            if (nodes.values().isEmpty()) {
                throw new NodeNotFoundException(coord.getNodeInstance().getNode(), coord.getId());
            }

            return coord;
        }

        /**
         * Tests the memoized shape, so the status is the one read when this view first loaded.
         */
        private void checkNotResolved() {
            if (getNode().getStatus().isResolved()) {
                throw OperationErrorException.operationError().errors(Collections.singletonList("NodeSet already resolved")).build();
            }
        }

        /**
         * Throws an operation error when the memoized shape's status is in progress.
         */
        private void checkNotInProgress() {
            if (getNode().getStatus().isInProgress()) {
                throw OperationErrorException.operationError().errors(Collections.singletonList("NodeSet already in progress")).build();
            }
        }

        /**
         * Uses the boundary trait of the node type's root super node, or else one found through
         * its parents. A null result means no boundary applies, and callers then include all
         * children. A trait that lists no properties gives an empty result, and then no children
         * are taken.
         */
        private Collection<BoundaryTraitRegistrar.Property> findNodeBoundary(NodeSelectionFilter filter) {
            IMmdNodeInstance nodeInstance = filter.getNodeCoordinate().getNodeInstance();
            IMmdNode node = nodeInstance.getNode().getRootSuperNode();

            Collection<BoundaryTraitRegistrar.Property> nodeBoundary = null;
            if (node.hasTrait(CoreTraits.BOUNDARY_TRAIT_NAME)) {
                BoundaryTraitRegistrar.PropertiesConfig nodeBoundaryConfig = node.getTraits().getTraitConfiguration(CoreTraits.BOUNDARY_TRAIT_NAME);
                nodeBoundary = nodeBoundaryConfig.getProperties();
            } else {
                nodeBoundary = findNodeBoundaryInParents(nodeInstance);
            }
            return nodeBoundary;
        }

        /**
         * Pushes the target and then each parent instance onto the front of a deque, stopping at
         * the first whose root super node has the boundary trait, so the deque reads from that
         * parent down to the target. Starting from the head, each following instance must hang
         * under a property named in the current boundary, which then narrows to that property's
         * nested properties. On reaching the target, the nested properties of its own property are
         * returned. If the chain breaks or no parent has the trait, the result is null.
         */
        private Collection<BoundaryTraitRegistrar.Property> findNodeBoundaryInParents(IMmdNodeInstance nodeInstance) {
            Deque<IMmdNodeInstance> pathToParentTrait = new LinkedList<>();
            pathToParentTrait.addFirst(nodeInstance);
            List<IMmdNodeInstance> parentInstances = nodeInstance.getMmdNodeInstances();
            for (IMmdNodeInstance parentInstance : parentInstances) {
                pathToParentTrait.addFirst(parentInstance);
                IMmdNode parentNode = parentInstance.getNode().getRootSuperNode();
                if (parentNode.hasTrait(CoreTraits.BOUNDARY_TRAIT_NAME)) {
                    break;
                }
            }

            IMmdNodeInstance parentWithBoundary = pathToParentTrait.pollFirst();
            if (parentWithBoundary != null) {
                IMmdNode parentNodeWithBoundary = parentWithBoundary.getNode().getRootSuperNode();
                if (parentNodeWithBoundary.hasTrait(CoreTraits.BOUNDARY_TRAIT_NAME)) {
                    BoundaryTraitRegistrar.PropertiesConfig nodeBoundaryConfig = parentNodeWithBoundary.getTraits().getTraitConfiguration(CoreTraits.BOUNDARY_TRAIT_NAME);
                    Map<String, BoundaryTraitRegistrar.Property> boundary = boundaryToBoundaryMap(nodeBoundaryConfig.getProperties());
                    IMmdNodeInstance pathNode = pathToParentTrait.pollFirst();
                    while (pathNode != null && boundary.containsKey(pathNode.getParentProperty().getName())) {
                        String parentPropertyName = pathNode.getParentProperty().getName();
                        if (nodeInstance.equals(pathNode)) {
                            // found target
                            return boundary.get(parentPropertyName).getProperties();
                        }

                        boundary = boundaryToBoundaryMap(boundary.get(parentPropertyName).getProperties());
                        // poll() on a Deque removes the head, the same as pollFirst() above.
                        pathNode = pathToParentTrait.poll();
                    }
                }
            }
            return null;
        }

        /**
         * A null or empty collection maps to an empty map, otherwise properties are keyed by name.
         * Two properties with the same name make Collectors.toMap throw IllegalStateException.
         */
        private Map<String, BoundaryTraitRegistrar.Property> boundaryToBoundaryMap(Collection<BoundaryTraitRegistrar.Property> boundary) {
            return CollectionUtils.isEmpty(boundary)
                    ? Collections.emptyMap()
                    : boundary.stream().collect(Collectors.toMap(BoundaryTraitRegistrar.Property::getName, p -> p));
        }

    }
}
