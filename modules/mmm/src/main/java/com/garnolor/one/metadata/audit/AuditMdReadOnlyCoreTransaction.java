/*
 * Decorates another MdReadOnlyCoreTransaction so that reads returning metadata nodes are reported
 * to an AuditProcessor as READ assets. Six methods call the wrapped transaction first and then
 * hand the result to auditRead or auditReadMany: getNode, getRequiredNode, getParent, getNodes and
 * both getSubNodes overloads. Those helpers pick out the node or nodes, audit them, and return the
 * very same object. Every other method forwards its arguments and returns the wrapped answer
 * untouched, so selector building, coordinates, permissions, comparisons, history, debug SQL and
 * alias resolution leave no audit trace. If the wrapped call throws, nothing is audited.
 */
package com.garnolor.one.metadata.audit;

import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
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
import com.garnolor.one.metadata.md.intfc.node.MdSqlDebugPropertiesContainer;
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
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.PropertiesTree;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.IMdConstraintViolations;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.operations.Operation;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

/**
 * Delegating implementation of {@link MdReadOnlyCoreTransaction} that audits READ operation.
 */
@AllArgsConstructor
public class AuditMdReadOnlyCoreTransaction implements MdReadOnlyCoreTransaction {

    /**
     * Receives one asset record per returned node; with AuditProcessorDisabled these calls do
     * nothing.
     */
    private final AuditProcessor auditProcessor;

    /**
     * The wrapped transaction that performs every read; this class adds no caching or filtering of
     * its own.
     */
    private final MdReadOnlyCoreTransaction transaction;

    /**
     * Audits a single-node result. A null result is returned without touching the processor.
     * Otherwise getNode picks the IMdNode out of the result, and it is audited before being
     * returned. An exception thrown by the processor propagates in place of the result.
     */
    private <T> T auditRead(T toReturn, Function<T, IMdNode> getNode) {
        if (toReturn != null) {
            auditProcessor.auditAsset(getNode.apply(toReturn), AuditedActionType.READ);
        }
        return toReturn;
    }

    /**
     * Multi-node counterpart of auditRead: getNode turns the result into a stream of nodes, which
     * goes to auditAssets with no violation, and a null result skips auditing. The stream itself
     * is handed over, so when its nodes are evaluated depends on the processor.
     */
    private <T> T auditReadMany(T toReturn, Function<T, Stream<IMdNode>> getNode) {
        if (toReturn != null) {
            auditProcessor.auditAssets(getNode.apply(toReturn), AuditedActionType.READ);
        }
        return toReturn;
    }

    @Override
    public LevelMdNode getNode(NodeSelector selector) {
        // The identity lambda compiles only because LevelMdNode is usable as an IMdNode, so the
        // returned node itself is what gets audited.
        return auditRead(transaction.getNode(selector), n -> n);
    }

    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> selector) {
        // Audited like getNode; if the wrapped call throws, auditRead is never reached and no READ
        // is recorded.
        return auditRead(transaction.getRequiredNode(selector), n -> n);
    }

    @Override
    public IMdNode getParent(IMdNode node, VersionRequirement version) {
        // Only the parent that comes back is audited as a READ; the node passed in is not recorded
        // by this call.
        return auditRead(transaction.getParent(node, version), Function.identity());
    }

    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector selector, ListResultSelector resultSelector) {
        // values() may be null, so it is wrapped in Optional and replaced by an empty stream. A
        // result holding three nodes yields three audited assets. A null or empty list still leads
        // to one auditAssets call with an empty stream, because only a null result object skips
        // it.
        return auditReadMany(transaction.getNodes(selector, resultSelector), result -> Optional.ofNullable(result.values()).map(Collection::stream).orElse(Stream.empty()));
    }

    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector selector) {
        // All single results in the id-to-result map are streamed through IdToResult::stream and
        // audited together in one call.
        return auditReadMany(transaction.getSubNodes(selector), IdToResult::stream);
    }

    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector selector, ListResultSelector resultSelector) {
        // Streams the items of the per-id lists via IdToListResult::itemsStream and audits them in
        // one auditAssets call.
        return auditReadMany(transaction.getSubNodes(selector, resultSelector), IdToListResult::itemsStream);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByIdsSelector(TypeRequest typeRequest, Collection<Id> ids) {
        // Selector builders only return query descriptions, not node data, so they are forwarded
        // without auditing. Node reads made later with these selectors are audited when they go
        // through getNode, getNodes or getSubNodes of this wrapper.
        return transaction.getNodesByIdsSelector(typeRequest, ids);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByTypeSelector(TypeRequest typeRequest) {
        return transaction.getNodesByTypeSelector(typeRequest);
    }

    /**
     * Coordinates and type requests of the root and system nodes are returned as MdNodeCoordinate
     * or TypeRequest values rather than IMdNode, and pass through unaudited.
     */
    @Override
    public MdNodeCoordinate getRootNodeCoordinate() {
        return transaction.getRootNodeCoordinate();
    }

    @Override
    public MdNodeCoordinate getSystemNodeCoordinate() {
        return transaction.getSystemNodeCoordinate();
    }

    @Override
    public TypeRequest getRootTypeRequest() {
        return transaction.getRootTypeRequest();
    }

    @Override
    public InternalUser getUser() {
        // The user comes from the wrapped transaction; this wrapper holds no user of its own.
        return transaction.getUser();
    }

    @Override
    public NodeByIdSelector<?> getRootNodeSelector() {
        return transaction.getRootNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getSystemNodeSelector() {
        return transaction.getSystemNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getNodeByIdSelector(TypeRequest typeRequest, Id id) {
        return transaction.getNodeByIdSelector(typeRequest, id);
    }

    @Override
    public String getNodeDebug(NodesSelector<?> selector) {
        // Debug output is plain text and is not audited.
        return transaction.getNodeDebug(selector);
    }

    /**
     * This and the following lookups for constraint violations, references, ancestors and counts
     * return violation sets, coordinates, node info or counts rather than IMdNode results. They
     * all forward without auditing.
     */
    @Override
    public IMdConstraintViolations getConstraintViolations(IMmdNode rootSuperNode, Collection<Id> ids) {
        return transaction.getConstraintViolations(rootSuperNode, ids);
    }

    @Override
    public IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector selector) {
        return transaction.getArbitraryReference(selector);
    }

    @Override
    public IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(ArrayArbitraryReferenceSelector selector,
                                                                                  ListResultSelector listResultSelector) {
        return transaction.getArbitraryReferences(selector, listResultSelector);
    }

    @Override
    public IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector ancestorSelector) {
        // Ancestor data comes back as IMdNodeInfo lists, which are never passed to the audit
        // processor.
        return transaction.getAncestors(ancestorSelector);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest sourceType,
                                                                                   Collection<Id> sourceNodeIds) {
        return transaction.getDeepDraftsCount(sourceType, sourceNodeIds);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest sourceType,
                                                                                                 Collection<Id> sourceNodeIds) {
        return transaction.getDeepConstraintViolationsCount(sourceType, sourceNodeIds);
    }

    @Override
    public List<PermissionRelatedStuff.OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        // Permission queries forward directly and leave no audit record: operation sets,
        // capabilities, assigned identities, virtual permissions and operation resolution.
        return transaction.getOperationSets(selector);
    }

    @Override
    public Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> getOperationSetsByCapability(CapabilitySelectors.OperationSetsByCapabilitySelector selector) {
        return transaction.getOperationSetsByCapability(selector);
    }

    @Override
    public boolean resolveOperation(PermissionRelatedStuff.OperationSet operationSet, Operation operation) {
        return transaction.resolveOperation(operationSet, operation);
    }

    @Override
    public Collection<PermissionRelatedStuff.Capability> getCapabilities(CapabilitySelectors.CapabilitiesSelector selector) {
        return transaction.getCapabilities(selector);
    }

    @Override
    public Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> getAssignedIdentities(AssignedIdentitiesSelector selector) {
        return transaction.getAssignedIdentities(selector);
    }

    @Override
    public Map<Id, VirtualPermissions> getVirtualPermissions(IMmdNode sourceRootSuperNode, Collection<Id> sourceNodeIds,
                                                             IMmdNodeInstance targetNodeInstance, MetadataSelector.PermissionRequirements permissionRequirements) {
        return transaction.getVirtualPermissions(sourceRootSuperNode, sourceNodeIds, targetNodeInstance, permissionRequirements);
    }

    @Override
    public CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(TypeRequest typeRequest,
                                                                       CompareSessionInfo.CompareSessionId sessionId) {
        // Comparison selectors and compared node pairs are forwarded unchanged;
        // ComparedMdNodesPair results are not audited by this wrapper.
        return transaction.getCompareNodesByTypeSelector(typeRequest, sessionId);
    }

    @Override
    public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> selector,
                                                                  CompareListResultSelector resultSelector) {
        return transaction.getCompareNodes(selector, resultSelector);
    }

    @Override
    public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSubNodesSelector<?> selector,
                                                                                  CompareListResultSelector resultSelector) {
        return transaction.getComparedSubNodes(selector, resultSelector);
    }

    @Override
    public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> selector) {
        return transaction.getComparedSubNodes(selector);
    }

    @Override
    public MdReadOnlyCoreTransaction.FromIdsTable fromIds(Collection<MdReadOnlyCoreTransaction.IdNodePath> idsInfo) {
        // The id and path information is handed over as given, and the wrapped table is returned
        // without inspection.
        return transaction.fromIds(idsInfo);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest type, Long since, Long until,
                                             MdReadOnlyCoreTransaction.HistoryIds parentLevelIds, Collection<PropertiesTree> properties) {
        // The two computeVersions overloads differ only in the type holding the parent level ids,
        // HistoryIds or HistoryIdsMemory. Both forward all five arguments unchanged, including
        // null bounds.
        return transaction.computeVersions(type, since, until, parentLevelIds, properties);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest type, Long since, Long until,
                                             MdReadOnlyCoreTransaction.HistoryIdsMemory parentLevelIds, Collection<PropertiesTree> properties) {
        return transaction.computeVersions(type, since, until, parentLevelIds, properties);
    }

    @Override
    public Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(Collection<HistoryChange.HistoryChangeNumber> changeNumbers) {
        // History changes are looked up by change number in the wrapped transaction, without
        // auditing.
        return transaction.getHistoryChanges(changeNumbers);
    }

    @Override
    public String getDebugSqlPersistence(Id persistenceId) {
        return transaction.getDebugSqlPersistence(persistenceId);
    }

    @Override
    public List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id nodeId) {
        return transaction.getDebugSqlResult(nodeId);
    }

    @Override
    public void tryToRunDebugSql(Id id) throws IOException {
        // Debug SQL helpers forward unchanged; an IOException from the wrapped transaction
        // propagates to the caller.
        transaction.tryToRunDebugSql(id);
    }

    @Override
    public Id resolveAlias(Id alias) {
        // Alias and id resolution return ids only and are forwarded. resolveAlias and
        // resolveAliasOrNull therefore keep whatever missing-alias behaviour the wrapped
        // transaction has.
        return transaction.resolveAlias(alias);
    }

    @Override
    public Id resolveAliasOrNull(Id alias) {
        return transaction.resolveAliasOrNull(alias);
    }

    @Override
    public Id resolveId(Id id) {
        return transaction.resolveId(id);
    }

    @Override
    public Collection<Id> getAliases() {
        return transaction.getAliases();
    }

    @Override
    public Collection<Id> resolveIds(Collection<Id> ids) {
        return transaction.resolveIds(ids);
    }

}
