package com.garnolor.one.metadata.policy;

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
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.Operation;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.Generated;

/**
 * Transforms MdNode objects on the fly.
 */
public final class TransformingReadOnlyTransaction implements MdReadOnlyCoreTransaction {
    private final MdReadOnlyCoreTransaction delegate;
    private final IMdNodesTransformation transformation;

    /**
     * Create new object
     *
     * @param delegate direct transaction to metadata the calls are delegated to.
     * @param transformation object for transformation.
     */
    public TransformingReadOnlyTransaction(MdReadOnlyCoreTransaction delegate, IMdNodesTransformation transformation) {
        this.delegate = delegate;
        this.transformation = transformation;
    }

    @Override
    public InternalUser getUser() {
        return delegate.getUser();
    }

    @Override
    public NodeByIdSelector<?> getRootNodeSelector() {
        return delegate.getRootNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getSystemNodeSelector() {
        return delegate.getSystemNodeSelector();
    }

    @Override
    public TypeRequest getRootTypeRequest() {
        return delegate.getRootTypeRequest();
    }

    @Override
    public LevelMdNode getNode(NodeSelector selector) {
        LevelMdNode node = delegate.getNode(selector);
        IMdNode apply = transformation.apply(node);
        return LevelMdNode.compose(node, apply);
    }

    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> selector) {
        LevelMdNode node = delegate.getRequiredNode(selector);
        return LevelMdNode.compose(node, transformation.apply(node));
    }

    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector selector, ListResultSelector resultSelector) {
        if (resultSelector.isValues()) {
            LevelListResult<IMdNode> nodes = delegate.getNodes(selector, resultSelector);
            ListResult<IMdNode> apply = transformation.apply(nodes);
            return LevelResultsHelper.createLevelListResult(nodes, apply);
        } else {
            return delegate.getNodes(selector, resultSelector);
        }

    }

    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector selector) {
        LevelIdToSingleResult<LevelId, IMdNode> node = delegate.getSubNodes(selector);
        IdToSingleResult<LevelId, IMdNode> apply = transformation.apply(node);
        return LevelResultsHelper.createLevelSingleResult(node, apply);
    }

    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector selector, ListResultSelector resultSelector) {
        if (resultSelector.isValues()) {
            LevelIdToListResult<LevelId, IMdNode> nodes = delegate.getSubNodes(selector, resultSelector);
            IdToListResult<LevelId, IMdNode> apply = transformation.apply(nodes);
            return LevelResultsHelper.createLevelListResult(nodes, apply);
        } else {
            return delegate.getSubNodes(selector, resultSelector);
        }

    }

    private <T> boolean isSame(IdToListResult<T, IMdNode> first, IdToListResult<T, IMdNode> second, ListResultSelector resultSelector) {
        Set<T> ids1 = first.getIds();
        Set<T> ids2 = second.getIds();
        if (!Objects.equals(ids1, ids2))
            return false;
        if (resultSelector.isValues()) {
            return ids1.stream().noneMatch(id -> first.get(id).values().size() != second.get(id).values().size());
        } else {
            return ids1.stream().noneMatch(id -> !Objects.equals(first.get(id).totalCount(), second.get(id).totalCount()));
        }
    }

    @Override
    public IMdNode getParent(IMdNode node, VersionRequirement version) {
        return transformation.apply(delegate.getParent(node, version));

    }

    @Override
    public NodesByTypeSelector<?> getNodesByAbsolutePath(IMmdProperty... fromRootProperties) {
        return delegate.getNodesByAbsolutePath(fromRootProperties);
    }

    @Override
    public IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector ancestorSelector) {
        return delegate.getAncestors(ancestorSelector);
    }

    @Override
    public NodeByIdSelector<?> getNodeByIdSelector(TypeRequest typeRequest, Id id) {
        return delegate.getNodeByIdSelector(typeRequest, id);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByIdsSelector(TypeRequest typeRequest, Collection<Id> ids) {
        return delegate.getNodesByIdsSelector(typeRequest, ids);
    }

    @Override
    public NodesByTypeSelector<?> getNodesByTypeSelector(TypeRequest typeRequest) {
        return delegate.getNodesByTypeSelector(typeRequest);
    }

    @Override
    public MdNodeCoordinate getRootNodeCoordinate() {
        return delegate.getRootNodeCoordinate();
    }

    @Override
    public MdNodeCoordinate getSystemNodeCoordinate() {
        return delegate.getSystemNodeCoordinate();
    }

    @Override
    public String getNodeDebug(NodesSelector<?> selector) {
        return delegate.getNodeDebug(selector);
    }

    @Override
    public IMdConstraintViolations getConstraintViolations(IMmdNode rootSuperNode, Collection<Id> ids) {
        return delegate.getConstraintViolations(rootSuperNode, ids);
    }

    @Override
    public IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector selector) {
        return delegate.getArbitraryReference(selector);
    }

    @Override
    public IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(ArrayArbitraryReferenceSelector selector, ListResultSelector listResultSelector) {
        return delegate.getArbitraryReferences(selector, listResultSelector);
    }

    @Override
    @Deprecated
    public List<? extends IMdNodeInfo> getAncestors(IMdNode fromNode, Integer fetchingDepth) {
        return delegate.getAncestors(fromNode, fetchingDepth);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest sourceType,
                                                                                   Collection<Id> sourceNodeIds) {
        return delegate.getDeepDraftsCount(sourceType, sourceNodeIds);
    }

    @Override
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest sourceType,
                                                                                                 Collection<Id> sourceNodeIds) {
        return delegate.getDeepConstraintViolationsCount(sourceType, sourceNodeIds);
    }

    @Override
    public List<PermissionRelatedStuff.OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        return delegate.getOperationSets(selector);
    }

    @Override
    public Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> getOperationSetsByCapability(
            CapabilitySelectors.OperationSetsByCapabilitySelector selector
    ) {
        return delegate.getOperationSetsByCapability(selector);
    }

    @Override
    public boolean resolveOperation(
            PermissionRelatedStuff.OperationSet operationSet,
            Operation operation
    ) {
        return delegate.resolveOperation(operationSet, operation);
    }

    @Override
    public Collection<PermissionRelatedStuff.Capability> getCapabilities(
            CapabilitySelectors.CapabilitiesSelector selector
    ) {
        return delegate.getCapabilities(selector);
    }

    @Override
    public Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> getAssignedIdentities(
            AssignedIdentitiesSelector selector
    ) {
        return delegate.getAssignedIdentities(selector);
    }

    @Override
    public Map<Id, VirtualPermissions> getVirtualPermissions(
            IMmdNode sourceRootSuperNode,
            Collection<Id> sourceNodeIds,
            IMmdNodeInstance targetNodeInstance,
            MetadataSelector.PermissionRequirements permissionRequirements
    ) {
        return delegate.getVirtualPermissions(
                sourceRootSuperNode,
                sourceNodeIds,
                targetNodeInstance,
                permissionRequirements
        );
    }

    @Override
    public CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(TypeRequest typeRequest, CompareSessionInfo.CompareSessionId sessionId) {
        return delegate.getCompareNodesByTypeSelector(typeRequest, sessionId);
    }

    @Override
    public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> selector, CompareListResultSelector resultSelector) {
        return delegate.getCompareNodes(selector, resultSelector);
    }

    @Override
    public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSubNodesSelector<?> selector, CompareListResultSelector resultSelector) {
        return delegate.getComparedSubNodes(selector, resultSelector);
    }

    @Override
    public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> selector) {
        return delegate.getComparedSubNodes(selector);
    }

    @Override
    public FromIdsTable fromIds(Collection<IdNodePath> idsInfo) {
        return delegate.fromIds(idsInfo);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest type,
                                             Long since,
                                             Long until,
                                             HistoryIds parentLevelIds,
                                             Collection<PropertiesTree> properties) {
        return delegate.computeVersions(type, since, until, parentLevelIds, properties);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest type,
                                             Long since,
                                             Long until,
                                             HistoryIdsMemory parentLevelIds,
                                             Collection<PropertiesTree> properties) {
        return delegate.computeVersions(type, since, until, parentLevelIds, properties);
    }

    @Override
    public Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(Collection<HistoryChange.HistoryChangeNumber> changeNumbers) {
        return delegate.getHistoryChanges(changeNumbers);
    }

    @Generated
    @Override
    public Id resolveAlias(Id alias) {
        return delegate.resolveAlias(alias);
    }

    @Generated
    @Override
    public Id resolveAliasOrNull(Id id) {
        return delegate.resolveAliasOrNull(id);
    }

    @Generated
    @Override
    public Id resolveId(Id id) {
        return delegate.resolveId(id);
    }

    @Generated
    @Override
    public Collection<Id> getAliases() {
        return delegate.getAliases();
    }

    @Generated
    @Override
    public Collection<Id> resolveIds(Collection<Id> ids) {
        return delegate.resolveIds(ids);
    }

    @Generated
    @Override
    public String getDebugSqlPersistence(Id id) {
        return delegate.getDebugSqlPersistence(id);
    }

    @Generated
    @Override
    public List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id id) {
        return delegate.getDebugSqlResult(id);
    }

    @Generated
    @Override
    public void tryToRunDebugSql(Id id) throws IOException {
        delegate.tryToRunDebugSql(id);
    }

    public interface IMdNodesTransformation {
        IMdNode apply(IMdNode node);

        ListResult<IMdNode> apply(ListResult<IMdNode> listResult);

        IdToSingleResult<LevelId, IMdNode> apply(IdToSingleResult<LevelId, IMdNode> input);

        IdToListResult<LevelId, IMdNode> apply(IdToListResult<LevelId, IMdNode> input);
    }

}
