/*
 * Exposes the read-only metadata transaction interface on top of an edit transaction, with reads
 * made through a core transaction that shares that edit transaction's model, connection,
 * structures and id factory. The constructor builds a stored-node deserializer, then a read-only
 * core transaction that uses it, then a core shaping transaction that wraps the core transaction
 * together with the edit transaction and a proxy container. Nearly every method forwards its
 * arguments unchanged to that shaping transaction and returns its result. Only getDsl and
 * getTablesContainer reach straight into the edit transaction. The shaping transaction is assigned
 * as the constructor's last step, so the forwarding methods work only once construction has
 * finished.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializerImpl;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.impl.core.engine.MdDebugSqlPersistenceFactory;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.intfc.SystemUser;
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
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreShapingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationDeserializer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.Operation;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.jooq.DSLContext;

/**
 * Holds no state of its own beyond the four final fields set in the constructor, and every read
 * goes to either coreShapingTransaction or editTransaction, so this view sees exactly what those
 * objects see.
 */
public class ValidationTransactionImpl implements MdReadOnlyTransaction {

    /**
     * Target of all interface delegations below; it wraps the read-only core transaction built in
     * the constructor and stays null until the constructor's final statement.
     */
    private final MdCoreShapingTransaction coreShapingTransaction;

    /**
     * Source of the shared model, connection, structures provider, id factory and permission
     * select composer; kept so getDsl and getTablesContainer can reach its connection and
     * structures directly rather than through the shaping layer.
     */
    private final MdEditCoreTransactionImpl editTransaction;

    /**
     * Handed to the core transaction, and through its scalar type JSON converter provider to the
     * stored-node deserializer; exposed through a Lombok-generated getter.
     */
    @Getter
    private final CommonFieldTypeProvider commonFieldTypeProvider;

    /**
     * Created once per instance and also given to the core transaction, so nodes decoded by that
     * transaction and by callers of the generated getter use the same model and converters.
     */
    @Getter
    private final StoredNodeDeserializer storedNodeDeserializer;

    /**
     * Construction order matters: the deserializer must exist before the core transaction, which
     * takes it as an argument, and the core transaction must exist before the shaping transaction
     * that wraps it. The proxy container goes only to the shaping layer, not to the core
     * transaction. Passing this into the core transaction hands it a reference whose
     * coreShapingTransaction field is still null, so any forwarding method called through that
     * reference before the constructor returns would have nothing to delegate to.
     */
    public ValidationTransactionImpl(MdEditCoreTransactionImpl editTransaction,
                                     CommonFieldTypeProvider commonFieldTypeProvider,
                                     ProxyContainer proxyContainer,
                                     MdDebugSqlPersistenceFactory mdDebugSqlPersistenceFactory,
                                     ConstraintViolationDeserializer constraintViolationDeserializer) {

        this.editTransaction = editTransaction;
        this.commonFieldTypeProvider = commonFieldTypeProvider;

        // The deserializer is bound to the edit transaction's metadata model, so stored nodes are
        // decoded against the same model the edit transaction uses; scalar value converters come
        // from commonFieldTypeProvider.
        this.storedNodeDeserializer = new StoredNodeDeserializerImpl(editTransaction.getMmdModel(),
                commonFieldTypeProvider.getScalarTypeJsonConverterProvider());

        // Reads as the system user over the edit transaction's connection, so uncommitted changes are visible
        MdReadOnlyCoreTransaction transaction = new MdReadOnlyCoreTransactionImpl(
                SystemUser.INSTANCE,
                RolesContainer.forUser(SystemUser.INSTANCE),
                false,
                editTransaction.getMmdModel(),
                editTransaction.getConnection(),
                editTransaction.getStructuresProvider(),
                commonFieldTypeProvider,
                editTransaction.getIdFactory(),
                new AliasHolderImpl(editTransaction.getIdFactory()),
                null,
                storedNodeDeserializer,
                editTransaction.getPermissionSelectComposer(),
                mdDebugSqlPersistenceFactory,
                this,
                constraintViolationDeserializer
        );

        // The shaping layer receives both the read-only core transaction and the edit transaction,
        // plus the proxy container that getProxyContainer is later answered from.
        this.coreShapingTransaction = new CoreShapingTransactionImpl(
                transaction,
                editTransaction,
                proxyContainer
        );
    }

    /**
     * Answered by the shaping layer; the core transaction underneath was built for
     * SystemUser.INSTANCE with that user's roles.
     */
    @Override
    public InternalUser getUser() {
        return this.coreShapingTransaction.getUser();
    }

    @Override
    public NodeByIdSelector<?> getRootNodeSelector() {
        return this.coreShapingTransaction.getRootNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getSystemNodeSelector() {
        return this.coreShapingTransaction.getSystemNodeSelector();
    }

    /**
     * Like every interface method here, this forwards its arguments unchanged, so null or unknown
     * ids are handled, or rejected, entirely by the shaping transaction.
     */
    @Override
    public NodeByIdSelector<?> getNodeByIdSelector(TypeRequest typeRequest, Id id) {
        return this.coreShapingTransaction.getNodeByIdSelector(typeRequest, id);
    }

    /**
     * The ids collection is passed as given, with no copying or de-duplication in this class.
     */
    @Override
    public NodesByTypeSelector<?> getNodesByIdsSelector(TypeRequest typeRequest, Collection<Id> ids) {
        return this.coreShapingTransaction.getNodesByIdsSelector(typeRequest, ids);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByTypeSelector(TypeRequest typeRequest) {
        return this.coreShapingTransaction.getNodesByTypeSelector(typeRequest);
    }

    @Override
    public MdNodeCoordinate getRootNodeCoordinate() {
        return this.coreShapingTransaction.getRootNodeCoordinate();
    }

    @Override
    public MdNodeCoordinate getSystemNodeCoordinate() {
        return this.coreShapingTransaction.getSystemNodeCoordinate();
    }

    @Override
    public TypeRequest getRootTypeRequest() {
        return this.coreShapingTransaction.getRootTypeRequest();
    }

    /**
     * The varargs properties are forwarded as the same array object, in the order the caller gave
     * them.
     */
    @Override
    public NodesByTypeSelector<?> getNodesByAbsolutePath(IMmdProperty... fromRootProperties) {
        return this.coreShapingTransaction.getNodesByAbsolutePath(fromRootProperties);
    }

    @Override
    public LevelMdNode getNode(NodeSelector nodeSelector) {
        return this.coreShapingTransaction.getNode(nodeSelector);
    }

    /**
     * Neither getNode nor getRequiredNode adds a check here; how a missing node is reported is
     * decided by the shaping transaction.
     */
    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> nodeSelector) {
        return this.coreShapingTransaction.getRequiredNode(nodeSelector);
    }

    @Override
    public IMdNode getParent(IMdNode node, VersionRequirement versionRequirement) {
        return this.coreShapingTransaction.getParent(node, versionRequirement);
    }

    /**
     * Bypasses the shaping layer and returns the jOOQ DSL context of the edit transaction's
     * connection, the same connection that was handed to the core transaction in the constructor,
     * so SQL built from it runs alongside the edit transaction's own work.
     */
    public DSLContext getDsl() {
        return this.editTransaction.getConnection().getDsl();
    }

    /**
     * Also bypasses the shaping layer; the container comes from the same structures provider the
     * core transaction was built with, so callers see the table definitions that transaction
     * queries.
     */
    public MmdDbTablesContainer getTablesContainer() {
        return this.editTransaction.getStructuresProvider().getTablesContainer();
    }

    @Override
    public String getNodeDebug(NodesSelector<?> nodesSelector) {
        return this.coreShapingTransaction.getNodeDebug(nodesSelector);
    }

    /**
     * The ignoredNodes collection is forwarded untouched; which violations come back for node is
     * decided entirely by the shaping transaction.
     */
    @Override
    public IMdConstraintViolations getConstraintViolations(IMmdNode node, Collection<Id> ignoredNodes) {
        return this.coreShapingTransaction.getConstraintViolations(node, ignoredNodes);
    }

    /**
     * Both selectors go through as given, and the level-aware result is returned without filtering
     * or paging applied here.
     */
    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector metadataSelector, ListResultSelector listResultSelector) {
        return this.coreShapingTransaction.getNodes(metadataSelector, listResultSelector);
    }

    @Override
    public IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector selector) {
        return this.coreShapingTransaction.getArbitraryReference(selector);
    }

    @Override
    public IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(
            ArrayArbitraryReferenceSelector selector, ListResultSelector listResultSelector) {
        return this.coreShapingTransaction.getArbitraryReferences(selector, listResultSelector);
    }

    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector selector) {
        return this.coreShapingTransaction.getSubNodes(selector);
    }

    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector selector, ListResultSelector listResultSelector) {
        return this.coreShapingTransaction.getSubNodes(selector, listResultSelector);
    }

    @Override
    public IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector selector) {
        return this.coreShapingTransaction.getAncestors(selector);
    }

    /**
     * Forwarded the same way as the selector-based getAncestors above; fetchingDepth is a boxed
     * Integer, so a null depth reaches the shaping transaction as null.
     */
    @Deprecated
    @Override
    public List<? extends IMdNodeInfo> getAncestors(IMdNode fromNode, Integer fetchingDepth) {
        return this.coreShapingTransaction.getAncestors(fromNode, fetchingDepth);
    }

    /**
     * Results are keyed by node id, each holding a map from metadata node instance to count; this
     * class neither filters nor totals them.
     */
    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest typeRequest,
                                                                                   Collection<Id> nodesIds) {
        return this.coreShapingTransaction.getDeepDraftsCount(typeRequest, nodesIds);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest typeRequest,
                                                                                                 Collection<Id> nodesIds) {
        return this.coreShapingTransaction.getDeepConstraintViolationsCount(typeRequest, nodesIds);
    }

    @Override
    public List<PermissionRelatedStuff.OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        return this.coreShapingTransaction.getOperationSets(selector);
    }

    @Override
    public Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> getOperationSetsByCapability(CapabilitySelectors.OperationSetsByCapabilitySelector selector) {
        return coreShapingTransaction.getOperationSetsByCapability(selector);
    }

    /**
     * Both resolveOperation overloads return the shaping transaction's boolean as is; one takes an
     * operation set already in hand, the other a capability selector.
     */
    @Override
    public boolean resolveOperation(PermissionRelatedStuff.OperationSet operationSet, Operation operation) {
        return this.coreShapingTransaction.resolveOperation(operationSet, operation);
    }

    @Override
    public boolean resolveOperation(CapabilitySelectors.OperationSetsByCapabilitySelector selector, Operation operation) {
        return this.coreShapingTransaction.resolveOperation(selector, operation);
    }

    @Override
    public Collection<PermissionRelatedStuff.Capability> getCapabilities(CapabilitySelectors.CapabilitiesSelector selector) {
        return coreShapingTransaction.getCapabilities(selector);
    }

    @Override
    public Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> getAssignedIdentities(AssignedIdentitiesSelector selector) {
        return coreShapingTransaction.getAssignedIdentities(selector);
    }

    /**
     * All four arguments, including the permission requirements, pass straight through, and the
     * Id-keyed map comes back unchanged.
     */
    @Override
    public Map<Id, VirtualPermissions> getVirtualPermissions(IMmdNode targetTypeNode, Collection<Id> targetNodeIds,
                                                             IMmdNodeInstance ownerInstance,
                                                             MetadataSelector.PermissionRequirements permissionRequirements) {
        return coreShapingTransaction.getVirtualPermissions(targetTypeNode, targetNodeIds,
                ownerInstance, permissionRequirements);
    }

    /**
     * The compare session id goes with the type request into the selector; the comparison methods
     * below likewise forward their selectors and list-result selectors unchanged.
     */
    @Override
    public CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(TypeRequest typeRequest,
                                                                       CompareSessionInfo.CompareSessionId compareSessionId) {
        return this.coreShapingTransaction.getCompareNodesByTypeSelector(typeRequest, compareSessionId);
    }

    @Override
    public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> selector,
                                                                  CompareListResultSelector listResultSelector) {
        return this.coreShapingTransaction.getCompareNodes(selector, listResultSelector);
    }

    @Override
    public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSubNodesSelector<?> selector,
                                                                                  CompareListResultSelector listResultSelector) {
        return this.coreShapingTransaction.getComparedSubNodes(selector, listResultSelector);
    }

    @Override
    public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> selector) {
        return this.coreShapingTransaction.getComparedSubNodes(selector);
    }

    @Override
    public MdReadOnlyCoreTransaction.FromIdsTable fromIds(Collection<MdReadOnlyCoreTransaction.IdNodePath> nodes) {
        return this.coreShapingTransaction.fromIds(nodes);
    }

    /**
     * The two computeVersions overloads differ only in the type of requestedIds; startHcn and
     * endHcn are boxed Long values forwarded as given, so null bounds are interpreted by the
     * shaping transaction.
     */
    @Override
    public EffectiveVersions computeVersions(TypeRequest typeRequest, Long startHcn, Long endHcn,
                                             MdReadOnlyCoreTransaction.HistoryIds requestedIds, Collection<PropertiesTree> trees) {
        return this.coreShapingTransaction.computeVersions(typeRequest, startHcn, endHcn, requestedIds, trees);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest typeRequest, Long startHcn, Long endHcn,
                                             MdReadOnlyCoreTransaction.HistoryIdsMemory requestedIds, Collection<PropertiesTree> trees) {
        return this.coreShapingTransaction.computeVersions(typeRequest, startHcn, endHcn, requestedIds, trees);
    }

    @Override
    public Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(Collection<HistoryChange.HistoryChangeNumber> changeNumbers) {
        return this.coreShapingTransaction.getHistoryChanges(changeNumbers);
    }

    @Override
    public String getDebugSqlPersistence(Id nodeId) {
        return this.coreShapingTransaction.getDebugSqlPersistence(nodeId);
    }

    @Override
    public List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id nodeId) {
        return this.coreShapingTransaction.getDebugSqlResult(nodeId);
    }

    /**
     * The only forwarding method that declares IOException, which propagates from the shaping
     * transaction unchanged.
     */
    @Override
    public void tryToRunDebugSql(Id id) throws IOException {
        this.coreShapingTransaction.tryToRunDebugSql(id);
    }

    /**
     * Alias lookups forward to the shaping transaction; the core transaction beneath it was given
     * a new AliasHolderImpl built on the edit transaction's id factory when this instance was
     * constructed.
     */
    @Override
    public Id resolveAlias(Id alias) {
        return this.coreShapingTransaction.resolveAlias(alias);
    }

    @Override
    public Id resolveAliasOrNull(Id alias) {
        return this.coreShapingTransaction.resolveAliasOrNull(alias);
    }

    @Override
    public Id resolveId(Id alias) {
        return this.coreShapingTransaction.resolveId(alias);
    }

    @Override
    public Collection<Id> getAliases() {
        return this.coreShapingTransaction.getAliases();
    }

    @Override
    public Collection<Id> resolveIds(Collection<Id> aliases) {
        return this.coreShapingTransaction.resolveIds(aliases);
    }

    /**
     * Answered by the shaping layer, which was given the constructor's proxyContainer argument.
     */
    @Override
    public ProxyContainer getProxyContainer() {
        return this.coreShapingTransaction.getProxyContainer();
    }

    /**
     * The Class-typed variants from here on let the shaping transaction return results typed as
     * resultClass instead of raw nodes; each forwards the class object along with its other
     * arguments.
     */
    public <S> S getNode(NodeSelector<?> nodeSelector, Class<S> resultClass) {
        return this.coreShapingTransaction.getNode(nodeSelector, resultClass);
    }

    public <S> ListResult<S> getNodes(MetadataSelector<?> metadataSelector, ListResultSelector listResultSelector,
                                      Class<S> resultClass) {
        return this.coreShapingTransaction.getNodes(metadataSelector, listResultSelector, resultClass);
    }

    public <S> S getParent(IMdNode node, VersionRequirement versionRequirement, Class<S> resultClass) {
        return this.coreShapingTransaction.getParent(node, versionRequirement, resultClass);
    }

    /**
     * createNode is forwarded like the reads, with the class to produce and the type node it
     * should have; this class adds no write path of its own.
     */
    public <S> S createNode(Class<S> nodeClass, IMmdNode type) {
        return this.coreShapingTransaction.createNode(nodeClass, type);
    }

    public <S> S getProperties(Class<S> propertiesClass, IMmdNode type) {
        return this.coreShapingTransaction.getProperties(propertiesClass, type);
    }

    public <S> S as(IMdNode node, Class<S> resultClass) {
        return this.coreShapingTransaction.as(node, resultClass);
    }

    /**
     * Of the Class-typed methods only this overload of as is marked as an override; it takes a
     * future fetch node plus a version requirement and forwards all three arguments.
     */
    @Override
    public <S> S as(FutureFetch.Node node, VersionRequirement versionRequirement, Class<S> resultClass) {
        return this.coreShapingTransaction.as(node, versionRequirement, resultClass);
    }
}
