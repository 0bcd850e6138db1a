package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResultSelector;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSubNodesSelector;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.md.intfc.selector.AncestorSelector;
import com.garnolor.one.metadata.md.intfc.selector.ArrayArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.AssignedIdentitiesSelector;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.SingleArbitraryReferenceSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.PropertiesTree;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.Operation;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;

/**
 * Read-only view of versioned metadata for one user: selectors for L0 nodes, subtree, ancestor and
 * arbitrary-reference fetches, permission queries, version comparison and effective-version
 * computation. The interface only reads; writing and sharing are declared on other transaction
 * types.
 */
public interface MdReadOnlyCoreTransaction extends MdDebugSqlPersistence, AliasContainer {


    /**
     * Returns User made transaction.
     *
     * @return User made transaction
     */
    InternalUser getUser();


    /**
     * Gets selector on MD node on 0th level with ROOT id.
     *
     * @return selector on 0th level root MD node
     */
    NodeByIdSelector<?> getRootNodeSelector();

    /**
     * Gets selector on node by specified id and type request on L0.
     *
     * @param typeHint specification on the type
     * @param id       id of the node
     * @return selector on MD node of specified id and type
     */
    NodeByIdSelector<?> getNodeByIdSelector(TypeRequest typeHint, Id id);

    /**
     * Gets selector on system node (state node).
     * Warning: System node is not part of the metadata nodes hierarchy.
     *
     * @return selector on system node
     */
    NodeByIdSelector<?> getSystemNodeSelector();

    /**
     * Gets selector on nodes by specified ids and type request on L0.
     *
     * @param typeHint specification on the type
     * @param ids      collection of node ids
     * @return selector on specified type request nodes (specified by ids and type hints) on L0
     */
    NodesByTypeSelector<?> getNodesByIdsSelector(TypeRequest typeHint, Collection<Id> ids);

    /**
     * Gets selector on nodes of specified properties path, i.e. type request on L0.
     *
     * @param typeHint specification on the type
     * @return selector on nodes with type hinted by type hint
     */
    NodesByTypeSelector<?> getNodesByTypeSelector(TypeRequest typeHint);

    /**
     * Gets root node coordinates.
     *
     * @return root node coordinates
     */
    MdNodeCoordinate getRootNodeCoordinate();

    /**
     * Gets node info of system node
     * Warning: System node is not part of the metadata nodes hierarchy.
     *
     * @return node info of system node
     */
    MdNodeCoordinate getSystemNodeCoordinate();

    /**
     * Gets {@link TypeRequest} for root node.
     *
     * @return type request of root node
     */
    TypeRequest getRootTypeRequest();

    /**
     * Gets nodes using type request constructed directly from property path starting from root.
     * Note: only nodes on first level!
     *
     * @param fromRootProperties property path from root
     * @return selector on nodes specified by starting from root with provided property path
     */
    default NodesByTypeSelector<?> getNodesByAbsolutePath(IMmdProperty... fromRootProperties) {
        // Start from the root type and walk each property in order, so the resulting selector only
        // covers nodes at the end of that exact path. With no properties the selector covers nodes
        // of the root type itself.
        TypeRequest typeRequest = getRootTypeRequest();
        // Order matters: traverseProperty is applied to the request produced by the previous step,
        // so swapping two properties selects a different path.
        for (IMmdProperty p: fromRootProperties) {
            // The reassignment is required; the loop keeps only the value returned by
            // traverseProperty.
            typeRequest = typeRequest.traverseProperty(p);
        }
        return getNodesByTypeSelector(typeRequest);
    }

    /**
     * Gets L0 node specified by node selector. There must be single such L0 node.
     *
     * @param nodeByIdSelector selector specifying single L0 MD node
     * @return L0 MD node specified by {@code selector}
     */
    LevelMdNode getNode(NodeSelector nodeByIdSelector);

    /**
     * Gets L0 node specified by node selector. Throws exception when such L0 node does not exist.
     *
     * @param nodeByIdSelector selector specifying single L0 MD node
     * @return L0 MD node specified by {@code selector}
     */
    LevelMdNode getRequiredNode(NodeSelector<?> nodeByIdSelector);

    /**
     * Gets parent of {@code node}. {@code version} is an effective version of parent.
     *
     * @param node    node
     * @param version required version of parent
     * @return parent of {@code node}
     */
    IMdNode getParent(IMdNode node, VersionRequirement version);

    /**
     * Gets string representation of nodes specified by {@code selector}.
     * Note: method for debug purposes.
     *
     * @param selector specification of nodes
     * @return string representation of nodes
     */
    String getNodeDebug(NodesSelector<?> selector);

    /**
     * Gets contained constraint violations.
     *
     * @param constrainedNode MM node with contained constraints
     * @param unitIds         nodes which contains the {@code constrainedNode}
     * @return contained constraint violations
     */
    IMdConstraintViolations getConstraintViolations(IMmdNode constrainedNode, Collection<Id> unitIds);

    /**
     * Gets nodes specified by {@code metadataSelector} limited by {@code resultSelector}.
     *
     * @param metadataSelector specification of nodes
     * @param resultSelector   limit for nodes
     * @return specified nodes
     */
    LevelListResult<IMdNode> getNodes(MetadataSelector metadataSelector, ListResultSelector resultSelector);


    /**
     * Gets arbitrary reference value specified by call selector.
     *
     * @param call call selector for arbitrary reference value
     * @return arbitrary reference value specified by call selector
     */
    IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector call);

    /**
     * Gets arbitrary references limited by result selector.
     *
     * @param call              call selector for arbitrary references
     * @param listResultSelector result selector
     * @return arbitrary references
     */
    IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(
        ArrayArbitraryReferenceSelector call,
        ListResultSelector listResultSelector
    );

    /**
     * Fetches specified sub node (i.e. useMdNode nodes) creating the missing subtree from call {@link SingleNodesSelector}.
     *
     * @param call            call selector for sub node
     * @return subtree of nodes
     */
    LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector call);

    /**
     * Fetches specified sub nodes (i.e. useMdNode nodes) creating build subtree from call {@link SubNodesSelector}
     * limited by {@link ListResultSelector}.
     *
     * @param call              call selector for subtree of nodes
     * @param listResultSelector list result selector for subtree of nodes
     * @return subtree of nodes limited by list result selector
     */
    LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector call, ListResultSelector listResultSelector);

    /**
     * Gets for each queried node all its available ancestors which are specified by ancestor selector.
     *
     * @param call ancestors selector
     * @return all described ancestors
     */
    IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector call);

    /**
     * Gets all available ancestors of subtree specified with {@code fromNode} node.
     * Warning: only up to specific depth!
     *
     * @param fromNode      tree root node
     * @param fetchingDepth max depth from fromNode
     * @return available ancestors
     */
    @Deprecated /* use more general getAncestors which returns List<IMdNodeInfo> */
    default List<? extends IMdNodeInfo> getAncestors(IMdNode fromNode, Integer fetchingDepth) {
        // A node with no "from" history change is treated as a draft and is looked up in the DRAFT
        // version. Otherwise the lookup is pinned to that node's history change number, so
        // ancestors are read as they were at that version. For example, a node whose from-change
        // number is 42 gives VersionRequirement.at(42).
        NodeByIdSelector<?> selector = getNodeByIdSelector(
            TypeRequest.complete(fromNode), fromNode.getId()
        ).version(
            fromNode.getFrom() == null ?
                VersionType.DRAFT : VersionRequirement.at(fromNode.getFrom().getHistoryChangeNumber().asLong())
        );
        // The general getAncestors is keyed by node id, so only the entry for fromNode's own id is
        // taken. The cast widens List<IMdNodeInfo> to the declared wildcard list type.
        return (List<? extends IMdNodeInfo>) getAncestors(selector.toAncestorSelector().depth(fetchingDepth)).get(fromNode.getId());
    }

    /**
     * Gets count of drafts which exists in tree specified by {@link TypeRequest} starting with node id.
     *
     * @param wantedType root type
     * @param ids previous step nodes ids
     * @return mapping root {@link IMmdNodeInstance} to its drafts, specified only for nodes which has at least one draft
     */
    IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest wantedType, Collection<Id> ids);

    /**
     * Gets count of constraint violations on all nodes in tree specified by {@link TypeRequest} starting with node id.
     *
     * @param wantedType root type
     * @param ids previous step nodes ids
     * @return mapping root {@link IMmdNodeInstance} to its constraint violation count, specified only for nodes which has at least one constraint violation
     */
    IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest wantedType, Collection<Id> ids);

    /**
     * Gets all {@link PermissionRelatedStuff.OperationSet}s that are granted by the assigned capabilities.
     *
     * @param call selector specification
     * @return all operation sets which are granted by the assigned capabilities
     */
    List<PermissionRelatedStuff.OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector call);

    /**
     * Gets all {@link PermissionRelatedStuff.OperationSet}s that are granted to all of the queried nodes by assigned specified capabilities.
     *
     * @param call selector specification
     * @return operation sets which are granted by the assigned capabilities
     */
    Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> getOperationSetsByCapability(CapabilitySelectors.OperationSetsByCapabilitySelector call);

    /**
     * Decides whether a single operation set permits the given operation. The default overload
     * below calls this once for each operation set until one of them matches.
     */
    boolean resolveOperation(PermissionRelatedStuff.OperationSet operationSet, Operation operation);

    /**
     * True as soon as any operation set granted by any capability, on any queried node instance,
     * permits the operation. If no operation sets are returned, the result is false. The flatten
     * order is capability, then node instance, then list of operation sets.
     */
    default boolean resolveOperation(CapabilitySelectors.OperationSetsByCapabilitySelector call, Operation operation) {
        return getOperationSetsByCapability(call)
            .values().stream()
            .flatMap(m -> m.values().stream().flatMap(Collection::stream))
            .anyMatch(os -> resolveOperation(os, operation));
    }

    /**
     * Gets all defined {@link PermissionRelatedStuff.Capability}s.
     *
     * @param selector selector for specified capabilities
     */
    Collection<PermissionRelatedStuff.Capability> getCapabilities(CapabilitySelectors.CapabilitiesSelector selector);

    /**
     * Get all {@link PermissionRelatedStuff.IdentityCapabilityAssignment}s which assign specified capabilities or all assigned capabilities,
     * if the {@link AssignedIdentitiesSelector#getCapabilities()} are empty. Assigned capabilities are returned for all
     * specified {@link AssignedIdentitiesSelector#getNodes()}.
     *
     * @param call selector specification
     * @return assigned capabilities
     */
    Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> getAssignedIdentities(AssignedIdentitiesSelector call);

    /**
     *  Get {@link VirtualPermissions} which represent whether permissions for the specified nodes to use
     *  specified node instance with specified permission requirements.
     *
     * @param inputNodeInstanceNode input node for which the permission are computed
     * @param inputNodeIds input nodes ids to each {@link VirtualPermissions} is returned
     * @param mdNodeInstance wanted {@link IMmdNodeInstance} of {@link VirtualPermissions} result
     * @param requirements wanted permission requirements of the {@link VirtualPermissions}
     * @return virtual permissions with specified permissions requirements for the corresponding nodes
     */
    Map<Id, VirtualPermissions> getVirtualPermissions(
            IMmdNode inputNodeInstanceNode,
            Collection<Id> inputNodeIds,
            IMmdNodeInstance mdNodeInstance,
            MetadataSelector.PermissionRequirements requirements
    );

    /**
     * Get selector for nodes affected by diffs between two versions of metadata
     *
     * @param typeHint selects MMD type
     * @param begin    CompareSessionId of begin version of metadata
     * @return selector for nodes specified by properties
     */
    CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(
            TypeRequest typeHint,
            CompareSessionInfo.CompareSessionId begin);

    /**
     * Gets nodes specified by {@code compareSelector} limited by {@code compareResultSelector}.
     *
     * @param compareSelector       specification of nodes
     * @param compareResultSelector limit for nodes
     * @return specified nodes
     */
    CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> compareSelector, CompareListResultSelector compareResultSelector);

    /**
     * Fetches specified sub nodes (i.e. useMdNode nodes) creating build subtree from call {@link CompareSubNodesSelector}
     * limited by {@link CompareListResultSelector}.
     *
     * @param compareSubNodesCall             call selector for subtree of nodes
     * @param compareListResultSelector list result selector for subtree of nodes
     * @return subtree of nodes limited by list result selector
     */
    IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(
            CompareSubNodesSelector<?> compareSubNodesCall,
            CompareListResultSelector compareListResultSelector);

    /**
     * Fetches specified sub node (i.e. useMdNode nodes) creating the missing subtree from call {@link CompareSingleNodesSelector}.
     *
     * @param compareSingleNodes call selector for sub node
     * @return subtree of nodes
     */
    IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> compareSingleNodes);

    /**
     * Describes a jOOQ table built from id, path and level triples, together with typed field
     * handles for its columns, so callers can join against it without knowing the column names.
     */
    @Value
    class FromIdsTable {
        /**
         * Record type is the generic Record, so column access goes through the typed Field members
         * below rather than a generated record class.
         */
        Table<Record> table;
        Field<Id> id;
        Field<NodePath> pathField;
        Field<LevelId> levelId;
    }

    /**
     * One input row for fromIds: a node id plus the level and node path it is addressed by.
     */
    @Value
    class IdNodePath {
        Id id;
        LevelId levelId;
        NodePath nodePath;
    }

    /**
     * Turns in-memory id, path and level triples into a table usable in SQL. An empty collection
     * still yields a FromIdsTable; what its table contains is left to the implementation.
     */
    FromIdsTable fromIds(Collection<IdNodePath> idAndMajorPathWithLevel);

    /**
     * A table-backed set of node ids, each with its parent level id, passed to computeVersions
     * when the ids already live in SQL.
     */
    @Value
    class HistoryIds {
        Field<Id> id;
        Field<LevelId> parentLevelId;
        Table<Record> table;
    }

    /**
     * A single node id paired with its parent level id, the in-memory counterpart of one
     * HistoryIds row.
     */
    @Value
    class HistoryId {
        Id id;
        LevelId parentLevelId;
    }

    /**
     * An in-memory set of HistoryId values; the overload of computeVersions taking this type is
     * the one to use when the ids are not in a table.
     */
    @Value
    class HistoryIdsMemory {
        /**
         * A Collection rather than a Set, so duplicates are not ruled out by the type.
         */
        Collection<HistoryId> ids;
    }

    /**
     * Computes effective versions for the ids held in a table, bounded by the major and minor
     * history numbers and limited to the given types and specialization paths. The bounds are
     * boxed Long values; how null is treated is up to the implementation.
     */
    EffectiveVersions computeVersions(
        TypeRequest types,
        Long majorTo,
        Long minorTo,
        HistoryIds idsWithHistory,
        Collection<PropertiesTree> specializationPaths);

    /**
     * Same contract as the table-based overload, but the ids come from an in-memory collection.
     */
    EffectiveVersions computeVersions(
        TypeRequest types,
        Long majorTo,
        Long minorTo,
        HistoryIdsMemory idsWithHistory,
        Collection<PropertiesTree> specializationPaths);


    /**
     * Looks up history changes by their numbers. The result is a map keyed by number, so each
     * change appears at most once even if a number is requested more than once.
     */
    Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(Collection<HistoryChange.HistoryChangeNumber> id);

}
