/*
 * Combines three transaction views into one MdCoreShapingTransaction object by plain forwarding.
 * Each query method, from getUser through resolveIds, goes to the read-only transaction. Compare,
 * alias creation, edit, import, publish, discard and revert by type go to the edit transaction.
 * Every method that maps nodes onto Java types or works on MdNodeShape objects goes to an
 * MdShapingTransactionImpl, which the constructor builds around this very object. Each method body
 * is a single forwarding call, so results, nulls and exceptions pass through unchanged. Overloads
 * that share a name can land on different delegates, so the parameter types decide where a call
 * goes, not the name.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResultSelector;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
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
import com.garnolor.one.metadata.md.intfc.transaction.DiscardSession;
import com.garnolor.one.metadata.md.intfc.transaction.DraftResolutionMode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditSession;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.IMdConstraintViolations;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdEditCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.PublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.MdNodeShape;
import com.garnolor.one.metadata.operations.Operation;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * {@link MdCoreShapingTransaction} that delegates its calls to a read-only transaction, an edit transaction and
 * a shaping transaction.
 */
public class CoreShapingTransactionImpl implements MdCoreShapingTransaction {

    /**
     * Serves lookups, selectors, permission, comparison, history, debug and alias-resolution
     * queries. getUser also reads from here, so this class never asks the edit transaction for a
     * user.
     */
    private final MdReadOnlyCoreTransaction readOnlyTransaction;
    /**
     * Receives the calls that start compare, edit, import, publish and discard work. It also takes
     * direct edits, copies by node type, reverts and new aliases.
     */
    private final MdEditCoreTransaction editTransaction;
    /**
     * Handles every call that works with target Java types or MdNodeShape objects. It is built in
     * the constructor rather than passed in, so each instance of this class owns its own shaping
     * transaction.
     */
    private final MdShapingTransactionImpl shapeTransaction;

    /**
     * No argument is checked for null. A null read-only or edit transaction only surfaces later,
     * as a NullPointerException on the first call forwarded to it.
     */
    public CoreShapingTransactionImpl(MdReadOnlyCoreTransaction readOnlyTransaction, MdEditCoreTransaction editTransaction,
                                      ProxyContainer proxyContainer) {
        this.readOnlyTransaction = readOnlyTransaction;
        this.editTransaction = editTransaction;
        // The shaping transaction receives this composite, not the two raw delegates, so any calls
        // it makes on that reference follow the same routing as outside callers. Both delegate
        // fields are assigned before this line, so they are already set when this is handed over.
        // shapeTransaction itself stays null until this assignment completes, so no shaping method
        // of this class may be reached from inside that constructor.
        this.shapeTransaction = new MdShapingTransactionImpl(this, proxyContainer);
    }

    @Override
    public InternalUser getUser() {
        return readOnlyTransaction.getUser();
    }

    @Override
    public NodeByIdSelector<?> getRootNodeSelector() {
        return readOnlyTransaction.getRootNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getSystemNodeSelector() {
        return readOnlyTransaction.getSystemNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getNodeByIdSelector(TypeRequest typeRequest, Id id) {
        return readOnlyTransaction.getNodeByIdSelector(typeRequest, id);
    }

    /**
     * The ids collection is handed over as given. Duplicates, an empty collection or aliases are
     * all dealt with by the read-only transaction, not here.
     */
    @Override
    public NodesByTypeSelector<?> getNodesByIdsSelector(TypeRequest typeRequest, Collection<Id> ids) {
        return readOnlyTransaction.getNodesByIdsSelector(typeRequest, ids);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByTypeSelector(TypeRequest typeRequest) {
        return readOnlyTransaction.getNodesByTypeSelector(typeRequest);
    }

    @Override
    public MdNodeCoordinate getRootNodeCoordinate() {
        return readOnlyTransaction.getRootNodeCoordinate();
    }

    @Override
    public MdNodeCoordinate getSystemNodeCoordinate() {
        return readOnlyTransaction.getSystemNodeCoordinate();
    }

    @Override
    public TypeRequest getRootTypeRequest() {
        return readOnlyTransaction.getRootTypeRequest();
    }

    /**
     * The varargs array is passed on as the same array object, so the properties arrive in the
     * order the caller wrote them.
     */
    @Override
    public NodesByTypeSelector<?> getNodesByAbsolutePath(IMmdProperty... fromRootProperties) {
        return readOnlyTransaction.getNodesByAbsolutePath(fromRootProperties);
    }

    /**
     * This untyped overload returns a LevelMdNode from the read-only transaction. The overload
     * that also takes a Class goes to the shaping transaction instead, so adding or dropping the
     * type argument changes which delegate answers.
     */
    @Override
    public LevelMdNode getNode(NodeSelector selector) {
        return readOnlyTransaction.getNode(selector);
    }

    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> selector) {
        return readOnlyTransaction.getRequiredNode(selector);
    }

    /**
     * The two-argument getParent stays on the read-only side. The three-argument version with a
     * target type is answered by the shaping transaction.
     */
    @Override
    public IMdNode getParent(IMdNode node, VersionRequirement versionRequirement) {
        return readOnlyTransaction.getParent(node, versionRequirement);
    }

    @Override
    public String getNodeDebug(NodesSelector<?> selector) {
        return readOnlyTransaction.getNodeDebug(selector);
    }

    @Override
    public IMdConstraintViolations getConstraintViolations(IMmdNode node, Collection<Id> ids) {
        return readOnlyTransaction.getConstraintViolations(node, ids);
    }

    /**
     * This two-argument form returns untyped IMdNode results at the read-only level. The form that
     * also takes a Class returns a ListResult of that type from the shaping transaction.
     */
    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector metadataSelector, ListResultSelector listResultSelector) {
        return readOnlyTransaction.getNodes(metadataSelector, listResultSelector);
    }

    @Override
    public IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector selector) {
        return readOnlyTransaction.getArbitraryReference(selector);
    }

    @Override
    public IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(ArrayArbitraryReferenceSelector selector,
                                                                                   ListResultSelector listResultSelector) {
        return readOnlyTransaction.getArbitraryReferences(selector, listResultSelector);
    }

    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector selector) {
        return readOnlyTransaction.getSubNodes(selector);
    }

    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector selector,
                                                             ListResultSelector listResultSelector) {
        return readOnlyTransaction.getSubNodes(selector, listResultSelector);
    }

    @Override
    public IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector selector) {
        return readOnlyTransaction.getAncestors(selector);
    }

    /**
     * This deprecated form is for callers that hold a fetched IMdNode. fetchingDepth is a boxed
     * Integer, so a null depth is forwarded as null rather than replaced by a number here.
     */
    @Override
    @Deprecated
    public List<? extends IMdNodeInfo> getAncestors(IMdNode fromNode, Integer fetchingDepth) {
        return readOnlyTransaction.getAncestors(fromNode, fetchingDepth);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest typeRequest, Collection<Id> ids) {
        return readOnlyTransaction.getDeepDraftsCount(typeRequest, ids);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest typeRequest, Collection<Id> ids) {
        return readOnlyTransaction.getDeepConstraintViolationsCount(typeRequest, ids);
    }

    @Override
    public List<PermissionRelatedStuff.OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        return readOnlyTransaction.getOperationSets(selector);
    }

    @Override
    public Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> getOperationSetsByCapability(CapabilitySelectors.OperationSetsByCapabilitySelector selector) {
        return readOnlyTransaction.getOperationSetsByCapability(selector);
    }

    /**
     * Both resolveOperation overloads go to the same delegate. Java picks the matching overload on
     * readOnlyTransaction from the static argument type: one takes an OperationSet already in
     * hand, the other a selector.
     */
    @Override
    public boolean resolveOperation(PermissionRelatedStuff.OperationSet operationSet, Operation operation) {
        return readOnlyTransaction.resolveOperation(operationSet, operation);
    }

    @Override
    public boolean resolveOperation(CapabilitySelectors.OperationSetsByCapabilitySelector selector, Operation operation) {
        return readOnlyTransaction.resolveOperation(selector, operation);
    }

    @Override
    public Collection<PermissionRelatedStuff.Capability> getCapabilities(CapabilitySelectors.CapabilitiesSelector selector) {
        return readOnlyTransaction.getCapabilities(selector);
    }

    @Override
    public Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> getAssignedIdentities(AssignedIdentitiesSelector selector) {
        return readOnlyTransaction.getAssignedIdentities(selector);
    }

    /**
     * All four arguments, including the permission requirements, are passed on untouched. This
     * class adds no permission checks of its own before or after the call.
     */
    @Override
    public Map<Id, VirtualPermissions> getVirtualPermissions(IMmdNode node, Collection<Id> ids,
                                                             IMmdNodeInstance nodeInstance, MetadataSelector.PermissionRequirements permissionRequirements) {
        return readOnlyTransaction.getVirtualPermissions(node, ids, nodeInstance, permissionRequirements);
    }

    @Override
    public CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(TypeRequest typeRequest, CompareSessionInfo.CompareSessionId compareSessionId) {
        return readOnlyTransaction.getCompareNodesByTypeSelector(typeRequest, compareSessionId);
    }

    /**
     * The list-result selector here is the compare-specific CompareListResultSelector, not the
     * ListResultSelector used by getNodes, and the entries come back as ComparedMdNodesPair
     * values.
     */
    @Override
    public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> selector, CompareListResultSelector listResultSelector) {
        return readOnlyTransaction.getCompareNodes(selector, listResultSelector);
    }

    @Override
    public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSubNodesSelector<?> selector, CompareListResultSelector listResultSelector) {
        return readOnlyTransaction.getComparedSubNodes(selector, listResultSelector);
    }

    @Override
    public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> selector) {
        return readOnlyTransaction.getComparedSubNodes(selector);
    }

    @Override
    public MdReadOnlyCoreTransaction.FromIdsTable fromIds(Collection<MdReadOnlyCoreTransaction.IdNodePath> idNodePaths) {
        return readOnlyTransaction.fromIds(idNodePaths);
    }

    /**
     * The two computeVersions overloads differ only in the history-ids parameter type. Because
     * each forwards a statically typed argument, each reaches the matching overload on the
     * read-only transaction and never the other one.
     */
    @Override
    public EffectiveVersions computeVersions(TypeRequest typeRequest, Long fromHcn, Long toHcn, MdReadOnlyCoreTransaction.HistoryIds historyIds,
                                             Collection<PropertiesTree> propertiesTrees) {
        return readOnlyTransaction.computeVersions(typeRequest, fromHcn, toHcn, historyIds, propertiesTrees);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest typeRequest, Long fromHcn, Long toHcn,
                                             MdReadOnlyCoreTransaction.HistoryIdsMemory historyIds, Collection<PropertiesTree> propertiesTrees) {
        return readOnlyTransaction.computeVersions(typeRequest, fromHcn, toHcn, historyIds, propertiesTrees);
    }

    @Override
    public Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(Collection<HistoryChange.HistoryChangeNumber> changeNumbers) {
        return readOnlyTransaction.getHistoryChanges(changeNumbers);
    }

    @Override
    public String getDebugSqlPersistence(Id id) {
        return this.readOnlyTransaction.getDebugSqlPersistence(id);
    }

    @Override
    public List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id id) {
        return this.readOnlyTransaction.getDebugSqlResult(id);
    }

    /**
     * There is no catch here, so any IOException from the read-only transaction reaches the caller
     * unchanged.
     */
    @Override
    public void tryToRunDebugSql(Id id) throws IOException {
        this.readOnlyTransaction.tryToRunDebugSql(id);
    }

    /**
     * The bodies of resolveAlias and resolveAliasOrNull are identical forwards. Any difference in
     * how an unknown alias is reported lies entirely in the read-only transaction.
     */
    @Override
    public Id resolveAlias(Id alias) {
        return this.readOnlyTransaction.resolveAlias(alias);
    }

    @Override
    public Id resolveAliasOrNull(Id alias) {
        return this.readOnlyTransaction.resolveAliasOrNull(alias);
    }

    @Override
    public Id resolveId(Id id) {
        return this.readOnlyTransaction.resolveId(id);
    }

    @Override
    public Collection<Id> getAliases() {
        return this.readOnlyTransaction.getAliases();
    }

    @Override
    public Collection<Id> resolveIds(Collection<Id> ids) {
        return this.readOnlyTransaction.resolveIds(ids);
    }

    /**
     * From here on, methods route to the edit transaction. compare returns a CompareSessionId, the
     * same type that getCompareNodesByTypeSelector above takes, so a comparison opened here is
     * read through the read-only delegate.
     */
    public CompareSessionInfo.CompareSessionId compare(ComparedSetDefinition definition) {
        return this.editTransaction.compare(definition);
    }

    @Override
    public Id newAlias() {
        return this.editTransaction.newAlias();
    }

    /**
     * edit() and editToPublish() return session objects. The edit overloads below instead take a
     * node and its operations in a single call.
     */
    @Override
    public EditSession edit() {
        return this.editTransaction.edit();
    }

    @Override
    public EditToPublishSession editToPublish() {
        return this.editTransaction.editToPublish();
    }

    @Override
    public Id copy(IMmdNode type, Id sourceNode, VersionRequirement fromHcn) {
        return this.editTransaction.copy(type, sourceNode, fromHcn);
    }

    @Override
    public Id copy(IMmdNode type, Id sourceNode, MdNodeCoordinate targetCoordinate, IMmdProperty property, VersionRequirement fromHcn) {
        return this.editTransaction.copy(type, sourceNode, targetCoordinate, property, fromHcn);
    }

    @Override
    public void edit(MdNodeCoordinate node, Collection<? extends EditOperations.EditOperation> operations) {
        this.editTransaction.edit(node, operations);
    }

    /**
     * The varargs array reaches the edit transaction's varargs overload as one array, so the
     * operations keep the caller's order. A call with no operations forwards an empty array.
     */
    @Override
    public void edit(MdNodeCoordinate node, EditOperations.EditOperation... operations) {
        this.editTransaction.edit(node, operations);
    }

    /**
     * These deprecated forms take a fetched IMdNode, where the overloads above take an
     * MdNodeCoordinate. Both pairs end on the edit transaction.
     */
    @Deprecated
    public void edit(IMdNode node, Collection<? extends EditOperations.EditOperation> operations) {
        this.editTransaction.edit(node, operations);
    }

    @Deprecated
    public void edit(IMdNode node, EditOperations.EditOperation... operations) {
        this.editTransaction.edit(node, operations);
    }

    /**
     * The no-argument form passes no configuration at all. The second passes importConfig through
     * without checking it.
     */
    public ImportSession createImportSession() {
        return this.editTransaction.createImportSession();
    }

    public ImportSession createImportSession(ImportConfig importConfig) {
        return this.editTransaction.createImportSession(importConfig);
    }

    /**
     * Publish and discard each come in three forms here: a session with an explicit
     * DraftResolutionMode, a session without a mode argument, and a call for a node type and ids.
     * Only publish(MdNodeShape), further down, goes to the shaping transaction.
     */
    public PublishSession publish(DraftResolutionMode draftResolutionMode) {
        return this.editTransaction.publish(draftResolutionMode);
    }

    @Override
    public PublishSession publish() {
        return this.editTransaction.publish();
    }

    /**
     * The Collection and varargs forms call separate overloads on the edit transaction. An empty
     * ids argument is forwarded as is.
     */
    public PublishResult publish(IMmdNodeInstance type, Collection<Id> ids) {
        return this.editTransaction.publish(type, ids);
    }

    public PublishResult publish(IMmdNodeInstance type, Id... ids) {
        return this.editTransaction.publish(type, ids);
    }

    public DiscardSession discard(DraftResolutionMode draftResolutionMode) {
        return this.editTransaction.discard(draftResolutionMode);
    }

    @Override
    public DiscardSession discard() {
        return this.editTransaction.discard();
    }

    /**
     * Unlike publish by ids, discard by ids returns nothing, so the caller gets no result object
     * to inspect.
     */
    public void discard(IMmdNodeInstance type, Collection<Id> ids) {
        this.editTransaction.discard(type, ids);
    }

    public void discard(IMmdNodeInstance type, Id... ids) {
        this.editTransaction.discard(type, ids);
    }

    /**
     * Returns the Id produced by the edit transaction. This class does not check that type matches
     * the node being reverted.
     */
    public Id revert(IMmdNode type, IdWithHcn nodeToRevertTo) {
        return this.editTransaction.revert(type, nodeToRevertTo);
    }

    /**
     * From here on, every method routes to the shaping transaction. The container is read back
     * from it, not kept from the constructor argument, so callers see whatever container the
     * shaping transaction holds.
     */
    @Override
    public ProxyContainer getProxyContainer() {
        return this.shapeTransaction.getProxyContainer();
    }

    /**
     * This typed twin of getNode(NodeSelector) asks the shaping transaction to return the selected
     * node as an S.
     */
    @Override
    public <S> S getNode(NodeSelector<?> selector, Class<S> type) {
        return this.shapeTransaction.getNode(selector, type);
    }

    @Override
    public <S> ListResult<S> getNodes(MetadataSelector<?> metadataSelector, ListResultSelector listResultSelector,
                                      Class<S> type) {
        return this.shapeTransaction.getNodes(metadataSelector, listResultSelector, type);
    }

    @Override
    public <S> S getParent(IMdNode node, VersionRequirement fromHcn, Class<S> type) {
        return this.shapeTransaction.getParent(node, fromHcn, type);
    }

    @Override
    public <S> S createNode(Class<S> type, IMmdNode mmdNodeInstance) {
        return this.shapeTransaction.createNode(type, mmdNodeInstance);
    }

    @Override
    public <S> S getProperties(Class<S> type, IMmdNode nodeType) {
        return this.shapeTransaction.getProperties(type, nodeType);
    }

    /**
     * This overload converts an IMdNode already in hand. The next one does the same for a
     * FutureFetch.Node and also needs a VersionRequirement.
     */
    @Override
    public <S> S as(IMdNode node, Class<S> type) {
        return this.shapeTransaction.as(node, type);
    }

    @Override
    public <S> S as(FutureFetch.Node node, VersionRequirement historyChangeNumber, Class<S> type) {
        return this.shapeTransaction.as(node, historyChangeNumber, type);
    }

    public <S> S createBuilder(Class<S> type, IMmdNode mmdNodeInstance) {
        return this.shapeTransaction.createBuilder(type, mmdNodeInstance);
    }

    /**
     * update, create, delete and the MdNodeShape forms of publish and copy take shapes rather than
     * ids or coordinates. That is why they go to the shaping transaction instead of the edit
     * transaction.
     */
    public void update(MdNodeShape nodeToUpdate) {
        this.shapeTransaction.update(nodeToUpdate);
    }

    /**
     * create has four overloads. The parent is given as an IMdNode (deprecated), as a coordinate
     * with a field and a shape, as a coordinate with an AddNodeBuilder, or as another MdNodeShape.
     * Each returns the Id the shaping transaction gives.
     */
    @Deprecated
    public Id create(IMdNode parent, IMmdProperty field, MdNodeShape nodeToCreate) {
        return this.shapeTransaction.create(parent, field, nodeToCreate);
    }

    public Id create(MdNodeCoordinate coordinate, IMmdProperty field, MdNodeShape nodeToCreate) {
        return this.shapeTransaction.create(coordinate, field, nodeToCreate);
    }

    public Id create(MdNodeCoordinate coordinate, EditOperations.AddNode.AddNodeBuilder nodeBuilder) {
        return this.shapeTransaction.create(coordinate, nodeBuilder);
    }


    public Id create(MdNodeShape parent, IMmdProperty field, MdNodeShape nodeToCreate) {
        return this.shapeTransaction.create(parent, field, nodeToCreate);
    }

    /**
     * Takes a single shape and returns a PublishResult, the same result type as publish by node
     * type and ids on the edit side.
     */
    public PublishResult publish(MdNodeShape root) {
        return this.shapeTransaction.publish(root);
    }

    public void delete(MdNodeShape root) {
        this.shapeTransaction.delete(root);
    }

    /**
     * The shape-based copies mirror the type-based copy overloads above: one has no target, one
     * copies into a coordinate and property, and the last copies into a parent given as a shape.
     * All forward fromHcn unchanged.
     */
    public Id copy(MdNodeShape node, VersionRequirement fromHcn) {
        return this.shapeTransaction.copy(node, fromHcn);
    }

    public Id copy(MdNodeShape node, MdNodeCoordinate targetCoordinate, IMmdProperty property,
                   VersionRequirement fromHcn) {
        return this.shapeTransaction.copy(node, targetCoordinate, property, fromHcn);
    }

    public Id copy(MdNodeShape node, MdNodeShape targetParent, IMmdProperty property, VersionRequirement fromHcn) {
        return this.shapeTransaction.copy(node, targetParent, property, fromHcn);
    }
}
