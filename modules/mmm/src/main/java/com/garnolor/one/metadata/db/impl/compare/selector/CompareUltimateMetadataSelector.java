/*
 * Holds a compare-mode metadata selector that hands kind, type, property, filter, paging,
 * ordering, node requirements and permissions mode to a wrapped UltimateCommonSelector. It keeps
 * the compare-specific state itself: session info, left and right id filters, left and right
 * parent id filters, and a node instance filter. A root selector comes from byTypeSelector with
 * kind NODES_BY_TYPE, and toSingleNodesSubSelector and toListNodesSubSelector build child
 * selectors that point back through parentSelector. getSessionInfo climbs that chain to the root.
 * The fluent setters change this instance and return it, while copy and intersect build new
 * instances that carry the compare filters over.
 */
package com.garnolor.one.metadata.db.impl.compare.selector;

import com.garnolor.one.metadata.db.impl.UltimateCommonSelector;
import com.garnolor.one.metadata.db.impl.UltimateMetadataSelector;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelectorVisitor;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelectorKind;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareReferencePropertyNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyEnforcementMode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

/**
 * MetadataSelector that wraps a {@link UltimateCommonSelector}
 */
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
@ToString
public class CompareUltimateMetadataSelector implements CompareNodesByTypeSelector<CompareUltimateMetadataSelector>,
        CompareSingleNodesByParentAndPropertySelector<CompareUltimateMetadataSelector>,
        CompareListNodesByParentAndPropertySelector<CompareUltimateMetadataSelector> {

    /**
     * Holds the kind, type, property, filter, paging, ordering, node requirements and permissions
     * mode. filter, andFilter, paging, ordering, nodeRequirements and permissionsMode change this
     * delegate in place rather than building a new selector.
     */
    @NonNull
    private final UltimateCommonSelector commonSelector;

    /**
     * Null for root selectors built by byTypeSelector, and set to the creating selector for
     * sub-selectors. It is excluded from toString so that printing a deep sub-selector does not
     * also print every ancestor.
     */
    @ToString.Exclude
    private final CompareUltimateMetadataSelector parentSelector;

    @Getter
    private PolicyEnforcementMode policyEnforcementMode;

    /**
     * Assigned only by byTypeSelector and copyWith, so sub-selectors built by traverseProperty
     * leave it null. The generated getter is suppressed because getSessionInfo is written by hand
     * to ask the parent first.
     */
    @Getter(AccessLevel.NONE)
    private CompareSessionInfo sessionInfo;

    /**
     * The left and right id filters form one pair, one per compare side, and setIdFilter always
     * sets both together.
     */
    @Getter
    private Id leftIdFilter;

    @Getter
    private Id rightIdFilter;

    /**
     * The parent id filters are also set as a pair by setParentIdFilter, and like the other
     * compare filters they are not passed down to sub-selectors.
     */
    @Getter
    private Id leftParentIdFilter;

    @Getter
    private Id rightParentIdFilter;

    @Getter
    private IMmdNodeInstance nodeInstanceFilter;

    /**
     * Wraps a copy of the delegate with the same parent, session info and compare filters, so
     * later fluent calls on the result go to the copied delegate.
     */
    @Override
    public CompareUltimateMetadataSelector copy() {
        UltimateCommonSelector copy = commonSelector.copy();
        CompareUltimateMetadataSelector ultimateSelector = copyWith(copy);
        return ultimateSelector;
    }

    /**
     * The type is narrowed by the delegate's intersect, and the compare filters and parent are
     * kept through copyWith.
     */
    @Override
    public CompareUltimateMetadataSelector intersect(TypeRequest other) {
        UltimateCommonSelector intersect = commonSelector.intersect(other);
        CompareUltimateMetadataSelector ultimateSelector = copyWith(intersect);
        return ultimateSelector;
    }

    /**
     * The filter fields are assigned by reference, so the new selector shares the same Id and node
     * instance objects as this one.
     */
    private CompareUltimateMetadataSelector copyWith(UltimateCommonSelector copy) {
        CompareUltimateMetadataSelector ultimateSelector = new CompareUltimateMetadataSelector(copy, parentSelector);
        ultimateSelector.sessionInfo = sessionInfo;
        ultimateSelector.leftIdFilter = leftIdFilter;
        ultimateSelector.rightIdFilter = rightIdFilter;
        ultimateSelector.leftParentIdFilter = leftParentIdFilter;
        ultimateSelector.rightParentIdFilter = rightParentIdFilter;
        ultimateSelector.nodeInstanceFilter = nodeInstanceFilter;
        return ultimateSelector;
    }

    @Override
    public MetadataSelectorKind getKind() {
        return commonSelector.getKind();
    }

    /**
     * The casts pick the visit overload for the current kind; for example, a selector built by
     * toListNodesSubSelector has kind LIST_NODES_BY_PARENT_AND_PROPERTY and goes to the list
     * overload. Any other kind throws IllegalStateException.
     */
    @Override
    public <R, A> R accept(CompareMetadataSelectorVisitor<R, A> visitor, A arg) {
        switch (getKind()) {
            case NODES_BY_TYPE:
                return visitor.visit((CompareNodesByTypeSelector) this, arg);
            case SINGLE_NODES_BY_PARENT_AND_PROPERTY:
                return visitor.visit((CompareSingleNodesByParentAndPropertySelector) this, arg);
            case LIST_NODES_BY_PARENT_AND_PROPERTY:
                return visitor.visit((CompareListNodesByParentAndPropertySelector) this, arg);
            default:
                throw new IllegalStateException("Unknown kind of selector: " + getKind());
        }
    }

    public Filter getFilter() {
        return commonSelector.getFilter();
    }

    /**
     * Replaces the delegate's filter outright, whereas andFilter below leaves the combining with
     * the existing filter to the delegate.
     */
    @Override
    public CompareUltimateMetadataSelector filter(Filter filter) {
        commonSelector.setFilter(filter);
        return this;
    }

    @Override
    public CompareUltimateMetadataSelector andFilter(Filter filter) {
        commonSelector.andFilter(filter);
        return this;
    }

    public PagingRequest getPaging() {
        return commonSelector.getPaging();
    }

    @Override
    public CompareUltimateMetadataSelector paging(PagingRequest paging) {
        commonSelector.setPaging(paging);
        return this;
    }

    public OrderingRequest getOrdering() {
        return commonSelector.getOrdering();
    }

    @Override
    public CompareUltimateMetadataSelector ordering(OrderingRequest ordering) {
        commonSelector.setOrdering(ordering);
        return this;
    }

    /**
     * Builds a child selector whose type comes from the delegate's traversal of the property and
     * whose parent is this. Filters, paging, ordering and the compare id filters start fresh in
     * the child, and only the permissions mode is carried over.
     */
    private CompareUltimateMetadataSelector traverseProperty(IMmdProperty property, MetadataSelectorKind newKind) {
        property.getType().asObject().checkStandaloneListable();
        CompareUltimateMetadataSelector ultimateSelector = new CompareUltimateMetadataSelector(
                new UltimateCommonSelector(newKind, traverseProperty(property), property), this
        );
        // Copies the permissions mode explicitly, which keeps byTypeSelector's documented rule
        // that sub-selectors inherit it.
        ultimateSelector.commonSelector.setPermissionsMode(commonSelector.getPermissionsMode());
        return ultimateSelector;
    }

    private TypeRequest traverseProperty(IMmdProperty property) {
        return commonSelector.traverseProperty(property);
    }

    /**
     * The property must be non-array and standalone-listable before the switch runs, so an
     * unsuitable property fails before any kind check.
     */
    @Override
    public CompareUltimateMetadataSelector toSingleNodesSubSelector(IMmdProperty property) {
        property.getType().asObject().checkNotArray();
        property.getType().asObject().checkStandaloneListable();
        switch (getKind()) {
            case NODES_BY_TYPE:
            case SINGLE_NODES_BY_PARENT_AND_PROPERTY:
            case LIST_NODES_BY_PARENT_AND_PROPERTY:
            case NODE_BY_PARENT_AND_PROPERTY: {
                MetadataSelectorKind newKind = MetadataSelectorKind.SINGLE_NODES_BY_PARENT_AND_PROPERTY;
                return traverseProperty(property, newKind);
            }
            default:
                throw new IllegalStateException("Unknown kind of selector: " + getKind());
        }
    }

    /**
     * This is the list counterpart of toSingleNodesSubSelector: it requires an array property and
     * yields kind LIST_NODES_BY_PARENT_AND_PROPERTY.
     */
    @Override
    public CompareUltimateMetadataSelector toListNodesSubSelector(IMmdProperty property) {
        property.getType().asObject().checkArray();
        property.getType().asObject().checkStandaloneListable();
        switch (getKind()) {
            case NODES_BY_TYPE:
            case SINGLE_NODES_BY_PARENT_AND_PROPERTY:
            case LIST_NODES_BY_PARENT_AND_PROPERTY:
            case NODE_BY_PARENT_AND_PROPERTY: {
                MetadataSelectorKind newKind = MetadataSelectorKind.LIST_NODES_BY_PARENT_AND_PROPERTY;
                return traverseProperty(property, newKind);
            }
            default:
                throw new IllegalStateException("Unknown kind of selector: " + getKind());
        }
    }

    /**
     * Building the equivalent selector is left to the static factory in UltimateMetadataSelector,
     * with this selector as its source.
     */
    @Override
    public CompareNodeEquivalentSelector<?> toReferencePropertyCompareNodeEquivalentSelector(CompareSide compareSide) {
        return UltimateMetadataSelector.compareNodeEquivalent(this, compareSide);
    }

    @Override
    public CompareReferencePropertyNodeEquivalentSelector<?> toReferencePropertyCompareNodeEquivalentSelector(CompareSide compareSide, IMmdProperty sreProperty) {
        return UltimateMetadataSelector.compareReferencePropertyNodeEquivalent(this, compareSide, sreProperty);
    }

    @Override
    public TypeRequest getType() {
        return commonSelector.getType();
    }

    @Override
    public CompareUltimateMetadataSelector getParentSelector() {
        return parentSelector;
    }

    @Override
    public IMmdProperty getProperty() {
        return commonSelector.getProperty();
    }

    /**
     * Creates top level selector by type.
     *
     * @param typeRequest     type request
     * @param sessionInfo     compare session info
     * @param permissionsMode permissions mode, inherited by sub-selectors
     * @return top level selector by type
     */
    public static CompareUltimateMetadataSelector byTypeSelector(TypeRequest typeRequest, CompareSessionInfo sessionInfo, PermissionsMode permissionsMode) {
        // The type's root super node must be standalone-listable, and a root selector has no
        // parent and no property.
        typeRequest.getRootSuperNode().checkStandaloneListable();
        CompareUltimateMetadataSelector selector = new CompareUltimateMetadataSelector(new UltimateCommonSelector(MetadataSelectorKind.NODES_BY_TYPE, typeRequest, null), null);
        selector.sessionInfo = sessionInfo;
        selector.commonSelector.setPermissionsMode(permissionsMode);
        return selector;
    }

    @Override
    public CompareUltimateMetadataSelector nodeRequirements(Selector.NodeRequirements nodeRequirements) {
        commonSelector.setNodeRequirements(nodeRequirements);
        return this;
    }

    public Selector.NodeRequirements getNodeRequirements() {
        // The delegate works out the effective requirements, with the node filter passed in from
        // getNodeFilter().
        return commonSelector.getNodeRequirements(getNodeFilter());
    }

    /**
     * Recurses up to the root, so a selector two levels below byTypeSelector returns the root's
     * session info and ignores its own field even if copyWith set it.
     */
    @Override
    public CompareSessionInfo getSessionInfo() {
        if (parentSelector != null) {
            return parentSelector.getSessionInfo();
        }
        return sessionInfo;
    }

    /**
     * Changes this instance and returns it; copies made earlier keep their own filter values.
     */
    @Override
    public CompareUltimateMetadataSelector setIdFilter(Id left, Id right) {
        leftIdFilter = left;
        rightIdFilter = right;
        return this;
    }

    @Override
    public CompareUltimateMetadataSelector setParentIdFilter(Id left, Id right) {
        leftParentIdFilter = left;
        rightParentIdFilter = right;
        return this;
    }

    @Override
    public CompareUltimateMetadataSelector setNodeInstanceFilter(IMmdNodeInstance nodeInstance) {
        nodeInstanceFilter = nodeInstance;
        return this;
    }

    @Override
    public CompareUltimateMetadataSelector permissionsMode(PermissionsMode permissionsMode) {
        commonSelector.setPermissionsMode(permissionsMode);
        return this;
    }

    @Override
    public PermissionsMode getPermissionsMode() {
        return commonSelector.getPermissionsMode();
    }
}
