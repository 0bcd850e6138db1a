/*
 * Wraps a read-only metadata transaction so that node reads are narrowed by an extra condition.
 * For getNode, getRequiredNode, getNodes and both getSubNodes overloads, the conditionFactory is
 * called with the caller's selector. The resulting Search.NodeCondition is merged into that
 * selector through andFilterForRequestedType, and the delegate runs the narrowed selector. Every
 * other method written here hands its arguments to the same delegate unchanged. The wrapper keeps
 * no state beyond its two final fields, so it adds no caching or call-order requirements of its
 * own.
 */
package com.garnolor.one.metadata.db.impl;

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
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.Operation;
import com.garnolor.one.metadata.search.Search;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import lombok.experimental.Delegate;

/**
 * Being final, no subclass can override the five filtering methods, so changing which queries are
 * narrowed means editing this class.
 */
public final class FilteringReadOnlyTransaction implements MdReadOnlyCoreTransaction {

    /**
     * Lombok generates a forwarding method to this field for each MdReadOnlyCoreTransaction method
     * the class does not declare itself; explicit overrides take precedence, so an interface
     * method not written here is forwarded without any condition.
     */
    @Delegate
    private final MdReadOnlyCoreTransaction delegate;
    /**
     * Called once per filtered query with the caller's original selector, before any condition is
     * added; the unfiltered pass-through methods never call it.
     */
    private final Function<MetadataSelector<?>, Search.NodeCondition> conditionFactory;

    /**
     * Both arguments are stored as given without checks; the condition factory is first invoked on
     * the first filtered query.
     */
    public FilteringReadOnlyTransaction(MdReadOnlyCoreTransaction delegate, Function<MetadataSelector<?>, Search.NodeCondition> conditionFactory) {
        this.delegate = delegate;
        this.conditionFactory = conditionFactory;
    }

    /**
     * The accessors from here to getSystemNodeSelector return the delegate's values directly, so
     * the root and system selectors carry no condition; it is added only when such a selector is
     * later passed to one of the filtering query methods below.
     */
    @Override
    public InternalUser getUser() {
        return delegate.getUser();
    }

    @Override
    public TypeRequest getRootTypeRequest() {
        return delegate.getRootTypeRequest();
    }

    @Override
    public NodeByIdSelector<?> getRootNodeSelector() {
        return delegate.getRootNodeSelector();
    }

    @Override
    public NodeByIdSelector<?> getSystemNodeSelector() {
        return delegate.getSystemNodeSelector();
    }

    /**
     * Builds the condition from the unmodified selector, then replaces the local variable with the
     * narrowed selector, so only the narrowed one reaches the delegate.
     */
    @Override
    public LevelMdNode getNode(NodeSelector selector) {
        // The factory sees the selector before narrowing, so any decision it makes is based on the
        // caller's request rather than on an already filtered copy.
        Search.NodeCondition nodeCondition = conditionFactory.apply(selector);
        // The cast assumes andFilterForRequestedType returns a NodeSelector again; any other
        // runtime type fails here with ClassCastException before the delegate is reached.
        selector = (NodeSelector<?>) selector.andFilterForRequestedType(nodeCondition);

        return delegate.getNode(selector);
    }

    /**
     * Same narrowing as getNode, so whatever the delegate does when the narrowed selector matches
     * nothing also applies to nodes that exist but fail the condition.
     */
    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> selector) {
        Search.NodeCondition nodeCondition = conditionFactory.apply(selector);
        selector = (NodeSelector<?>) selector.andFilterForRequestedType(nodeCondition);

        return delegate.getRequiredNode(selector);
    }

    /**
     * Narrows the MetadataSelector the same way; the list result options in resultSelector are
     * forwarded as given, and the condition travels only inside the selector.
     */
    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector selector, ListResultSelector resultSelector) {
        Search.NodeCondition nodeCondition = conditionFactory.apply(selector);
        selector = (MetadataSelector<?>) selector.andFilterForRequestedType(nodeCondition);

        return delegate.getNodes(selector, resultSelector);
    }

    /**
     * Single-result sub-node query: the SingleNodesSelector is narrowed as a whole and the
     * per-LevelId result comes straight from the delegate.
     */
    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector selector) {
        Search.NodeCondition nodeCondition = conditionFactory.apply(selector);
        selector = (SingleNodesSelector) selector.andFilterForRequestedType(nodeCondition);

        return delegate.getSubNodes(selector);
    }

    /**
     * List variant of getSubNodes with identical narrowing; the cast expects a SubNodesSelector
     * back and resultSelector is left untouched.
     */
    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector selector,
                                                             ListResultSelector resultSelector) {
        Search.NodeCondition nodeCondition = conditionFactory.apply(selector);
        selector = (SubNodesSelector) selector.andFilterForRequestedType(nodeCondition);

        return delegate.getSubNodes(selector, resultSelector);
    }

    /**
     * The AncestorSelector goes to the delegate as is, so ancestors are returned without the
     * condition factory being consulted.
     */
    @Override
    public IdToSingleResult<Id, List<IMdNodeInfo>> getAncestors(AncestorSelector ancestorSelector) {
        return delegate.getAncestors(ancestorSelector);
    }

    /**
     * The selector factories from here to getNodesByTypeSelector only build selectors through the
     * delegate and add no condition; narrowing happens when a built selector is passed to a
     * filtering query on this wrapper.
     */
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

    /**
     * Path-based selector creation is also forwarded without a condition, with the varargs array
     * handed over as received.
     */
    @Override
    public NodesByTypeSelector<?> getNodesByAbsolutePath(IMmdProperty... fromRootProperties) {
        return delegate.getNodesByAbsolutePath(fromRootProperties);
    }

    /**
     * Parent lookup starts from an IMdNode instance rather than a selector, so nothing is narrowed
     * and the call is forwarded.
     */
    @Override
    public IMdNode getParent(IMdNode node, VersionRequirement version) {
        return delegate.getParent(node, version);
    }

    /**
     * Receives the caller's selector without the added condition, unlike the query methods above.
     */
    @Override
    public String getNodeDebug(NodesSelector<?> selector) {
        return delegate.getNodeDebug(selector);
    }

    @Override
    public IMdConstraintViolations getConstraintViolations(IMmdNode rootSuperNode, Collection<Id> ids) {
        return delegate.getConstraintViolations(rootSuperNode, ids);
    }

    /**
     * Single and list arbitrary-reference lookups are forwarded unchanged; their selectors are not
     * narrowed by the condition factory.
     */
    @Override
    public IdToSingleResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReference(SingleArbitraryReferenceSelector selector) {
        return delegate.getArbitraryReference(selector);
    }

    @Override
    public IdToListResult<LevelId, MdNodeCoordinateWithHcn> getArbitraryReferences(ArrayArbitraryReferenceSelector selector,
                                                                                  ListResultSelector listResultSelector) {
        return delegate.getArbitraryReferences(selector, listResultSelector);
    }

    /**
     * Deprecated ancestor variant, forwarded with fromNode and fetchingDepth exactly as received.
     */
    @Override
    @Deprecated
    public List<? extends IMdNodeInfo> getAncestors(IMdNode fromNode, Integer fetchingDepth) {
        return delegate.getAncestors(fromNode, fetchingDepth);
    }

    /**
     * The two counting methods take a type and an id collection rather than a selector, so they
     * are forwarded without any condition.
     */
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

    /**
     * Permission and capability queries from here to getVirtualPermissions are forwarded
     * unchanged; none of them consults the condition factory.
     */
    @Override
    public List<PermissionRelatedStuff.OperationSet> getOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        return delegate.getOperationSets(selector);
    }

    @Override
    public Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> getOperationSetsByCapability(CapabilitySelectors.OperationSetsByCapabilitySelector selector) {
        return delegate.getOperationSetsByCapability(selector);
    }

    @Override
    public boolean resolveOperation(PermissionRelatedStuff.OperationSet operationSet, Operation operation) {
        return delegate.resolveOperation(operationSet, operation);
    }

    @Override
    public Collection<PermissionRelatedStuff.Capability> getCapabilities(CapabilitySelectors.CapabilitiesSelector selector) {
        return delegate.getCapabilities(selector);
    }

    @Override
    public Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> getAssignedIdentities(AssignedIdentitiesSelector selector) {
        return delegate.getAssignedIdentities(selector);
    }

    @Override
    public Map<Id, VirtualPermissions> getVirtualPermissions(IMmdNode sourceRootSuperNode, Collection<Id> sourceNodeIds,
                                                             IMmdNodeInstance targetNodeInstance, MetadataSelector.PermissionRequirements permissionRequirements) {
        return delegate.getVirtualPermissions(sourceRootSuperNode, sourceNodeIds, targetNodeInstance,
                permissionRequirements);
    }

    /**
     * Comparison methods from here to the second getComparedSubNodes pass their compare selectors
     * straight through, without narrowing.
     */
    @Override
    public CompareNodesByTypeSelector<?> getCompareNodesByTypeSelector(TypeRequest typeRequest,
                                                                       CompareSessionInfo.CompareSessionId sessionId) {
        return delegate.getCompareNodesByTypeSelector(typeRequest, sessionId);
    }

    @Override
    public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> selector,
                                                                  CompareListResultSelector resultSelector) {
        return delegate.getCompareNodes(selector, resultSelector);
    }

    @Override
    public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSubNodesSelector<?> selector,
                                                                                  CompareListResultSelector resultSelector) {
        return delegate.getComparedSubNodes(selector, resultSelector);
    }

    @Override
    public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> selector) {
        return delegate.getComparedSubNodes(selector);
    }

    /**
     * fromIds, both computeVersions overloads and getHistoryChanges forward their arguments as
     * received; the two computeVersions overloads differ only in the parent-level id type they
     * pass on.
     */
    @Override
    public MdReadOnlyCoreTransaction.FromIdsTable fromIds(Collection<MdReadOnlyCoreTransaction.IdNodePath> idsInfo) {
        return delegate.fromIds(idsInfo);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest type, Long since, Long until,
                                             MdReadOnlyCoreTransaction.HistoryIds parentLevelIds, Collection<PropertiesTree> properties) {
        return delegate.computeVersions(type, since, until, parentLevelIds, properties);
    }

    @Override
    public EffectiveVersions computeVersions(TypeRequest type, Long since, Long until,
                                             MdReadOnlyCoreTransaction.HistoryIdsMemory parentLevelIds, Collection<PropertiesTree> properties) {
        return delegate.computeVersions(type, since, until, parentLevelIds, properties);
    }

    @Override
    public Map<HistoryChange.HistoryChangeNumber, HistoryChange> getHistoryChanges(Collection<HistoryChange.HistoryChangeNumber> changeNumbers) {
        return delegate.getHistoryChanges(changeNumbers);
    }

}
