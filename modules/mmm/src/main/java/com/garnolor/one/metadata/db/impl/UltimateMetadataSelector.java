/*
 * Implements a single mutable selector object that can act as any of the concrete metadata
 * selector kinds. The kind stored in the wrapped UltimateCommonSelector decides which interface
 * accept dispatches through and which conversions are allowed. Static factories build root
 * selectors by id, by type, or for one side of a compare. Conversion methods then derive child,
 * history or sibling-version selectors, carrying over the permissions mode and choosing a version
 * requirement for the new selector. Fluent setters change this instance and return it, while copy
 * and intersect build a new instance around a copied or intersected common selector. Effective
 * versions are fetched from the provider on first use and then cached.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.AncestorSelector;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelectorKind;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelectorVisitor;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.CompareReferencePropertyNodeEquivalentSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.EffectiveVersionsProvider;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodeIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;

import java.util.function.Consumer;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;
import lombok.experimental.NonFinal;
import lombok.extern.slf4j.Slf4j;

/**
 * Lombok makes each field private and final unless it is marked NonFinal. It also generates a
 * private constructor for the final fields that have no initializer, in declaration order:
 * commonSelector, id, siblingLevelForPropertyResult, compareSide, effectiveVersionsProvider,
 * traversedParentLevelResult, parentCompareSelector. Every seven-argument constructor call below
 * follows that order.
 */
@Slf4j
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
@ToString
public class UltimateMetadataSelector implements
        NodeByIdSelector<UltimateMetadataSelector>,
        NodeByParentAndPropertySelector<UltimateMetadataSelector>,
        NodesByTypeSelector<UltimateMetadataSelector>,
        SingleNodesByParentAndPropertySelector<UltimateMetadataSelector>,
        ListNodesByParentAndPropertySelector<UltimateMetadataSelector>,
        HistoryVersionsByNodeIdSelector<UltimateMetadataSelector>,
        HistoryVersionsByNodesSelector<UltimateMetadataSelector>,
        CompareNodeEquivalentSelector<UltimateMetadataSelector>,
        CompareReferencePropertyNodeEquivalentSelector<UltimateMetadataSelector> {

    /**
     * Holds the kind, type, property, filter, paging, ordering, permissions mode and node
     * requirements; the Lombok NonNull makes the generated constructor reject null here. Most
     * fluent setters write through to this object, so they mutate shared state and do not create a
     * copy.
     */
    @NonNull
    UltimateCommonSelector commonSelector;
    /**
     * Node id for by-id and history-by-node-id selectors; selectors built by type, by property
     * traversal, for history by nodes or for compare are created with null.
     */
    Id id;
    /**
     * Set only through toAnotherVersion; while it is non-null, paging(...) refuses to run.
     */
    @Getter
    TraversedParentLevelResult siblingLevelForPropertyResult;
    /**
     * Left null by the factories except compareNodeEquivalent; chosen explicitly in
     * traverseProperty and toAnotherVersion. For a selector holding an effectiveVersionsProvider
     * it has to be a VersionsInPeriod before effective versions are read.
     */
    @NonFinal
    VersionRequirement versionRequirement;
    /**
     * Fluent accessors are generated (storedInterpretationOverride() and
     * storedInterpretationOverride(value), the latter returning this). When non-null it wins over
     * every other source in getStoredInterpretation.
     */
    @NonFinal
    @Getter
    @Setter
    @Accessors(fluent = true)
    StoredInterpretation storedInterpretationOverride;
    /**
     * Only ever switched on, by withPolicies(); copyWith does not transfer it, so a copy starts
     * with false.
     */
    @NonFinal
    @Getter
    boolean withPolicies;
    /**
     * Recomputed from the type on each call to recursively(); copyWith does not transfer it.
     */
    @NonFinal
    @Getter
    boolean recursively;
    /**
     * Each instance owns its own requirements object; copyWith copies the two settings into the
     * new instance's object instead of sharing it.
     */
    @Getter
    MetadataSelector.PermissionRequirements permissionRequirements = new MetadataSelector.PermissionRequirements();

    /**
     * Set by the compare factories and kept by copyWith and toAnotherVersion; other derived
     * selectors get null.
     */
    @Getter
    CompareSide compareSide;
    /**
     * Only the history factories supply a provider. Its presence is what makes
     * ensureEffectiveVersions fetch versions, and it demands a VersionsInPeriod requirement.
     */
    @ToString.Exclude
    EffectiveVersionsProvider effectiveVersionsProvider;
    /**
     * Lazily filled cache. traverseProperty assigns it directly from the parent's versions
     * narrowed to the property, so a child is a history selector exactly when its parent was one.
     */
    @NonFinal
    @ToString.Exclude
    EffectiveVersions effectiveVersions;
    /**
     * Result of the parent level this selector was derived from; getStoredInterpretation falls
     * back to its interpretation when neither the override nor the version requirement decides.
     */
    @Getter
    @ToString.Exclude
    TraversedParentLevelResult traversedParentLevelResult;
    /**
     * Compare selector this one was built from; only compareNodeEquivalent sets it, and copyWith
     * keeps it.
     */
    @Getter
    CompareNodesSelector<?> parentCompareSelector;

    @Override
    public VersionRequirement getVersion() {
        return this.versionRequirement;
    }

    @Override
    public UltimateMetadataSelector version(VersionRequirement versionRequirement) {
        this.versionRequirement = versionRequirement;
        return this;
    }

    /**
     * Only the common selector is copied; the other reference fields are shared with the new
     * instance, and the cached effective versions, withPolicies and recursively are not
     * transferred.
     */
    @Override
    public UltimateMetadataSelector copy() {
        UltimateCommonSelector copy = this.commonSelector.copy();
        return copyWith(copy);
    }

    @Override
    public UltimateMetadataSelector intersect(TypeRequest typeRequest) {
        UltimateCommonSelector intersect = this.commonSelector.intersect(typeRequest);
        return copyWith(intersect);
    }

    /**
     * Shared by copy and intersect: the parameter is whichever common selector the new instance
     * should wrap, and the fields listed after the constructor are carried over by hand.
     */
    private UltimateMetadataSelector copyWith(UltimateCommonSelector intersect) {
        UltimateMetadataSelector ultimateSelector = new UltimateMetadataSelector(intersect, this.id, this.siblingLevelForPropertyResult, this.compareSide, this.effectiveVersionsProvider, this.traversedParentLevelResult, this.parentCompareSelector);
        ultimateSelector.versionRequirement = this.versionRequirement;
        ultimateSelector.storedInterpretationOverride = this.storedInterpretationOverride;
        ultimateSelector.permissionRequirements.setWithNodePermissions(this.permissionRequirements.isWithNodePermissions());
        ultimateSelector.permissionRequirements.setProperties(this.permissionRequirements.getProperties());
        return ultimateSelector;
    }

    @Override
    public MetadataSelectorKind getKind() {
        return this.commonSelector.getKind();
    }

    /**
     * Each case casts this to the one interface matching its kind, which selects the corresponding
     * visit overload at compile time. Since the class implements all nine interfaces, the kind
     * alone decides which visit method runs.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <R, A> R accept(MetadataSelectorVisitor<R, A> visitor, A arg) {
        return switch (this.getKind()) {
            case NODE_BY_ID -> visitor.visit((NodeByIdSelector<?>) this, arg);
            case HISTORY_VERSIONS_BY_NODE_ID -> visitor.visit((HistoryVersionsByNodeIdSelector<?>) this, arg);
            case HISTORY_VERSIONS_BY_NODES -> visitor.visit((HistoryVersionsByNodesSelector<?>) this, arg);
            case NODE_BY_PARENT_AND_PROPERTY -> visitor.visit((NodeByParentAndPropertySelector<?>) this, arg);
            case NODES_BY_TYPE -> visitor.visit((NodesByTypeSelector<?>) this, arg);
            case SINGLE_NODES_BY_PARENT_AND_PROPERTY ->
                    visitor.visit((SingleNodesByParentAndPropertySelector<?>) this, arg);
            case LIST_NODES_BY_PARENT_AND_PROPERTY ->
                    visitor.visit((ListNodesByParentAndPropertySelector<?>) this, arg);
            case COMPARE_NODE_EQUIVALENT -> visitor.visit((CompareNodeEquivalentSelector<?>) this, arg);
            case COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT ->
                    visitor.visit((CompareReferencePropertyNodeEquivalentSelector<?>) this, arg);
            // Reached only by a kind value not listed above.
            default -> throw new IllegalStateException("Unknown kind of selector: " + this.getKind());
        };
    }

    @Override
    public UltimateMetadataSelector recursively() {
        // Overwrites any earlier value: true if at least one concrete node of the type is
        // recursive, otherwise false, so calling it on a non-recursive type resets the flag.
        this.recursively = this.commonSelector.getType().getConcreteNodes().stream().anyMatch(IMmdNode::isRecursive);
        return this;
    }

    public Filter getFilter() {
        return this.commonSelector.getFilter();
    }

    @Override
    public UltimateMetadataSelector filter(Filter filter) {
        this.commonSelector.setFilter(filter);
        return this;
    }

    @Override
    public UltimateMetadataSelector andFilter(Filter filter) {
        this.commonSelector.andFilter(filter);
        return this;
    }

    @Override
    public PagingRequest getPaging() {
        return this.commonSelector.getPaging();
    }

    @Override
    public UltimateMetadataSelector paging(PagingRequest paging) {
        // Only toAnotherVersion produces a non-null sibling level, so calling paging on a selector
        // returned from it with a sibling result throws.
        if (this.siblingLevelForPropertyResult != null) {
            throw new IllegalStateException("Cannot set paging when sibling exists.");
        }
        this.commonSelector.setPaging(paging);
        return this;
    }

    @Override
    public OrderingRequest getOrdering() {
        return this.commonSelector.getOrdering();
    }

    @Override
    public UltimateMetadataSelector ordering(OrderingRequest ordering) {
        this.commonSelector.setOrdering(ordering);
        return this;
    }

    /**
     * Returns null for a selector that has neither a provider nor versions inherited from a
     * parent.
     */
    @Override
    public EffectiveVersions getEffectiveVersions() {
        this.ensureEffectiveVersions();
        return effectiveVersions;
    }

    /**
     * Cheap after the first successful fetch because of the cache check, and a no-op for selectors
     * without a provider.
     */
    private void ensureEffectiveVersions() {
        if (effectiveVersions != null) {
            return;
        }
        if (effectiveVersionsProvider == null) {
            return;
        }

        // A null requirement also fails this instanceof test. The history factories leave the
        // requirement null, so version(...) with a VersionsInPeriod must be called before
        // getEffectiveVersions or isHistorySelector, or this throws.
        if (!(this.versionRequirement instanceof VersionRequirement.VersionsInPeriod)) {
            throw new IllegalStateException(
                    "Version requirement must be '" + VersionRequirement.VersionsInPeriod.class + "'."
            );
        }

        var vr = (VersionRequirement.VersionsInPeriod) this.versionRequirement;

        // The fetched versions cover the raw common type, not the filtered type returned by
        // getType, over the since to until period of the requirement.
        this.effectiveVersions = this.effectiveVersionsProvider.get(
                        commonSelector.getType(),
                        vr.getSince(),
                        vr.getUntil()
                );
    }

    /**
     * Narrows this selector's effective versions to one property for a child selector; null when
     * this selector is not a history selector.
     */
    private EffectiveVersions traverseEffectiveVersions(IMmdProperty property) {
        this.ensureEffectiveVersions();

        if (effectiveVersions == null) {
            return null;
        }

        return effectiveVersions.traverse(
                property
        );
    }

    /**
     * Builds the child selector for a property. The new common selector gets the new kind, the
     * type reached through the property and the property itself; id, sibling result, compare side,
     * provider and parent compare selector are all null. Only the permissions mode is copied from
     * this common selector, so filter, paging and ordering set here are not passed on.
     */
    private UltimateMetadataSelector traverseProperty(IMmdProperty property, MetadataSelectorKind newKind, TraversedParentLevelResult traversedParentLevelResult) {
        property.getType().asObject().checkStandaloneListable();
        var ultimateSelector = new UltimateMetadataSelector(
                new UltimateCommonSelector(
                        newKind,
                        commonSelector.getType().traverseProperty(property),
                        property
                ),
                null,
                null,
                null,
                null,
                traversedParentLevelResult,
                null
        );
        ultimateSelector.commonSelector.setPermissionsMode(commonSelector.getPermissionsMode());
        ultimateSelector.effectiveVersions = traverseEffectiveVersions(property);
        VersionRequirement newVersionRequirement;
        // History parents always produce STORED children. Otherwise a reference property yields
        // STORED and any other property inherits this requirement: a parent with VersionAt t gives
        // a containment child VersionAt t, but a reference child STORED.
        switch (this.getKind()) {
            case HISTORY_VERSIONS_BY_NODE_ID, HISTORY_VERSIONS_BY_NODES -> {
                newVersionRequirement = VersionType.STORED;
            }
            default -> {
                if (property.getType().asObject().isReference()) {
                    newVersionRequirement = VersionType.STORED;
                } else {
                    newVersionRequirement = this.versionRequirement;
                }
            }
        }
        ultimateSelector.versionRequirement = newVersionRequirement;
        return ultimateSelector;
    }

    /**
     * Unlike toSingleNodeSelector, this accepts only by-id and by-parent-and-property sources and
     * rejects array properties; every other listed kind throws UnsupportedOperationException.
     */
    @Override
    public UltimateMetadataSelector toSingleNodeSubSelector(IMmdProperty property, TraversedParentLevelResult parentsSourceIds) {
        property.getType().asObject().checkNotArray();
        property.getType().asObject().checkStandaloneListable();
        switch (this.getKind()) {
            case NODE_BY_ID, NODE_BY_PARENT_AND_PROPERTY -> {
                MetadataSelectorKind newKind = MetadataSelectorKind.NODE_BY_PARENT_AND_PROPERTY;
                return traverseProperty(property, newKind, parentsSourceIds);
            }
            case HISTORY_VERSIONS_BY_NODE_ID, HISTORY_VERSIONS_BY_NODES, NODES_BY_TYPE, SINGLE_NODES_BY_PARENT_AND_PROPERTY, LIST_NODES_BY_PARENT_AND_PROPERTY, COMPARE_NODE_EQUIVALENT, COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT -> {
                throw new UnsupportedOperationException("Illegal operation for selector: " + this.getKind());
            }
            default -> throw new IllegalStateException("Unknown kind of selector: " + this.getKind());
        }
    }

    /**
     * With no parent result the child could only fall back to the default interpretation, so this
     * selector's current interpretation is pinned as an override. For example, a PUBLISHED parent
     * gives a child whose requirement may be STORED, yet it still resolves to PUBLISHED.
     */
    @Override
    public SingleNodesByParentAndPropertySelector<?> toSingleNodesSubSelectorWithoutParent(IMmdProperty property) {
        return toSingleNodesSubSelector(property, null)
                .storedInterpretationOverride(getStoredInterpretation());
    }

    /**
     * Accepts every known kind and always yields a NODE_BY_PARENT_AND_PROPERTY selector for a
     * non-array property.
     */
    @Override
    public NodeByParentAndPropertySelector<?> toSingleNodeSelector(IMmdProperty property, TraversedParentLevelResult traversedParentLevelResult) {
        property.getType().asObject().checkNotArray();
        property.getType().asObject().checkStandaloneListable();
        switch (this.getKind()) {
            case NODE_BY_ID, HISTORY_VERSIONS_BY_NODE_ID, HISTORY_VERSIONS_BY_NODES, NODE_BY_PARENT_AND_PROPERTY, NODES_BY_TYPE, SINGLE_NODES_BY_PARENT_AND_PROPERTY, LIST_NODES_BY_PARENT_AND_PROPERTY, COMPARE_NODE_EQUIVALENT, COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT -> {
                MetadataSelectorKind newKind = MetadataSelectorKind.NODE_BY_PARENT_AND_PROPERTY;
                return traverseProperty(property, newKind, traversedParentLevelResult);
            }
            default -> throw new IllegalStateException("Unknown kind of selector: " + this.getKind());
        }
    }

    /**
     * Same kinds as toSingleNodeSelector, but produces a SINGLE_NODES_BY_PARENT_AND_PROPERTY
     * selector.
     */
    @Override
    public UltimateMetadataSelector toSingleNodesSubSelector(IMmdProperty property, TraversedParentLevelResult parentsSourceIds) {
        property.getType().asObject().checkNotArray();
        property.getType().asObject().checkStandaloneListable();
        switch (this.getKind()) {
            case NODE_BY_ID, HISTORY_VERSIONS_BY_NODE_ID, HISTORY_VERSIONS_BY_NODES, NODE_BY_PARENT_AND_PROPERTY, NODES_BY_TYPE, SINGLE_NODES_BY_PARENT_AND_PROPERTY, LIST_NODES_BY_PARENT_AND_PROPERTY, COMPARE_NODE_EQUIVALENT, COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT -> {
                MetadataSelectorKind newKind = MetadataSelectorKind.SINGLE_NODES_BY_PARENT_AND_PROPERTY;
                return traverseProperty(property, newKind, parentsSourceIds);
            }
            default -> throw new IllegalStateException("Unknown kind of selector: " + this.getKind());
        }
    }

    /**
     * The only conversion that requires an array property, producing a
     * LIST_NODES_BY_PARENT_AND_PROPERTY selector.
     */
    @Override
    public UltimateMetadataSelector toListNodesSubSelector(IMmdProperty property, TraversedParentLevelResult parentsSourceIds) {
        property.getType().asObject().checkArray();
        property.getType().asObject().checkStandaloneListable();
        switch (this.getKind()) {
            case NODE_BY_ID, HISTORY_VERSIONS_BY_NODE_ID, HISTORY_VERSIONS_BY_NODES, NODE_BY_PARENT_AND_PROPERTY, NODES_BY_TYPE, SINGLE_NODES_BY_PARENT_AND_PROPERTY, LIST_NODES_BY_PARENT_AND_PROPERTY, COMPARE_NODE_EQUIVALENT, COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT -> {
                MetadataSelectorKind newKind = MetadataSelectorKind.LIST_NODES_BY_PARENT_AND_PROPERTY;
                return traverseProperty(property, newKind, parentsSourceIds);
            }
            default -> throw new IllegalStateException("Unknown kind of selector: " + this.getKind());
        }
    }

    @Override
    public AncestorSelector toAncestorSelector() {
        // Passes this instance itself, not a copy.
        return new AncestorSelector(this);
    }

    /**
     * Triggers the lazy fetch, so it can throw for a selector that has a provider but no
     * VersionsInPeriod requirement.
     */
    @Override
    public boolean isHistorySelector() {
        return this.getEffectiveVersions() != null;
    }

    /**
     * If there is the filter on that type, it makes intersection. Otherwise, it returns type.
     *
     * @return type with filter
     */
    @Override
    public TypeRequest getType() {
        // The filter's conditions are looked up by the root super node of the unfiltered type;
        // only a condition found for that node narrows the result.
        Filter filter = this.commonSelector.getFilter();
        TypeRequest type = this.commonSelector.getType();
        if (filter == null) {
            return type;
        }
        Search.NodeConditionWrapper nodeConditionWrapper = filter.getFilter().get(type.getRootSuperNode());
        if (nodeConditionWrapper == null) {
            return type;
        }
        return type.intersection(nodeConditionWrapper.getType());
    }

    @Override
    public Id getId() {
        return this.id;
    }

    @Override
    public IMmdProperty getProperty() {
        return this.commonSelector.getProperty();
    }

    /**
     * By-id and compare selectors become a plain copy, history selectors cannot be converted, and
     * the parent and property based kinds get a fresh selector bound to the given sibling result.
     */
    @Override
    public UltimateMetadataSelector toAnotherVersion(TraversedParentLevelResult siblingLevelForPropertyResult) {
        switch (this.getKind()) {
            case NODE_BY_ID, COMPARE_NODE_EQUIVALENT, COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT -> {
                return this.copy();
            }
            case HISTORY_VERSIONS_BY_NODE_ID, HISTORY_VERSIONS_BY_NODES ->
                    throw new UnsupportedOperationException("Creating another version from " + this.getKind() + " selector is not supported");
            case NODE_BY_PARENT_AND_PROPERTY, NODES_BY_TYPE, SINGLE_NODES_BY_PARENT_AND_PROPERTY, LIST_NODES_BY_PARENT_AND_PROPERTY -> {
                // Keeps id and compare side, but drops provider, parent result and parent compare
                // selector. The effective versions stay null, so the result is never a history
                // selector.
                var ultimateSelector = new UltimateMetadataSelector(
                        this.commonSelector.copy(),
                        this.id,
                        siblingLevelForPropertyResult,
                        this.compareSide,
                        null,
                        null,
                        null
                );
                ultimateSelector.commonSelector.setPermissionsMode(commonSelector.getPermissionsMode());
                // reset version when reference property goes to another object
                var property = this.commonSelector.getProperty();
                // Mirrors traverseProperty: a selector reached through a reference property
                // switches to STORED, and any other selector keeps its requirement.
                if (property != null && property.getType().asObject().isReference()) {
                    property.getType().asObject().checkStandaloneListable();
                    ultimateSelector.versionRequirement = VersionType.STORED;
                } else {
                    ultimateSelector.versionRequirement = this.versionRequirement;
                }
                return ultimateSelector;
            }
            default -> throw new IllegalStateException("Unexpected value: " + this.getKind());
        }
    }

    /**
     * The history selector keeps the id and type but has no property, no filter and no version
     * requirement. Only the permissions mode is carried over.
     */
    public HistoryVersionsByNodeIdSelector<?> toHistoryVersionsByNodeIdSelector(EffectiveVersionsProvider effectiveVersionsProvider, TraversedParentLevelResult traversedParentLevelResult) {
        this.commonSelector.checkStandaloneListable();
        var historySelector = new UltimateMetadataSelector(
                new UltimateCommonSelector(
                        MetadataSelectorKind.HISTORY_VERSIONS_BY_NODE_ID,
                        this.commonSelector.getType(),
                        null
                ),
                this.id,
                null,
                null,
                effectiveVersionsProvider,
                traversedParentLevelResult,
                null
        );
        historySelector.commonSelector.setPermissionsMode(this.commonSelector.getPermissionsMode());
        return historySelector;
    }

    /**
     * Same as the by-node-id variant but without an id, so it addresses nodes by type only.
     */
    @Override
    public HistoryVersionsByNodesSelector<?> toHistoryVersionsByNodesSelector(EffectiveVersionsProvider effectiveVersionsProvider, TraversedParentLevelResult traversedParentLevelResult) {
        this.commonSelector.checkStandaloneListable();
        var historySelector = new UltimateMetadataSelector(
                new UltimateCommonSelector(
                        MetadataSelectorKind.HISTORY_VERSIONS_BY_NODES,
                        this.commonSelector.getType(),
                        null
                ),
                null,
                null,
                null,
                effectiveVersionsProvider,
                traversedParentLevelResult,
                null
        );
        historySelector.commonSelector.setPermissionsMode(this.commonSelector.getPermissionsMode());
        return historySelector;
    }

    /**
     * The root super node must pass checkStandaloneListable before a selector is built; the
     * version requirement is left null until version(...) is called.
     */
    public static NodeByIdSelector<UltimateMetadataSelector> byIdSelector(TypeRequest type, Id id, PermissionsMode permissionsMode) {
        type.getRootSuperNode().checkStandaloneListable();
        return new UltimateMetadataSelector(
                new UltimateCommonSelector(
                        MetadataSelectorKind.NODE_BY_ID,
                        type,
                        null
                ),
                id,
                null,
                null,
                null,
                null,
                null
        ).permissionsMode(permissionsMode);
    }

    /**
     * Same construction as byIdSelector without an id.
     */
    public static NodesByTypeSelector<UltimateMetadataSelector> byTypeSelector(TypeRequest type, PermissionsMode permissionsMode) {
        type.getRootSuperNode().checkStandaloneListable();
        return new UltimateMetadataSelector(
                new UltimateCommonSelector(
                        MetadataSelectorKind.NODES_BY_TYPE,
                        type,
                        null
                ),
                null,
                null,
                null,
                null,
                null,
                null
        ).permissionsMode(permissionsMode);
    }

    public static CompareNodeEquivalentSelector<UltimateMetadataSelector> compareNodeEquivalent(CompareNodesSelector<?> compareSelector, CompareSide compareSide) {
        return compareNodeEquivalent(compareSelector, MetadataSelectorKind.COMPARE_NODE_EQUIVALENT, compareSide, null);
    }

    public static CompareReferencePropertyNodeEquivalentSelector<UltimateMetadataSelector> compareReferencePropertyNodeEquivalent(CompareNodesSelector<?> compareSelector, CompareSide compareSide, IMmdProperty referenceProperty) {
        return compareNodeEquivalent(compareSelector, MetadataSelectorKind.COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT, compareSide, referenceProperty);
    }

    /**
     * With a reference property, the type is the node that property points to; without one, it is
     * the compare selector's type. The permissions mode comes from the compare selector, and the
     * version is the session's version for the given side.
     */
    private static UltimateMetadataSelector compareNodeEquivalent(CompareNodesSelector<?> compareSelector, MetadataSelectorKind kind, CompareSide compareSide, IMmdProperty referenceProperty) {
        UltimateMetadataSelector selector = new UltimateMetadataSelector(
                new UltimateCommonSelector(
                        kind,
                        referenceProperty != null ? TypeRequest.forNode(referenceProperty.getType().asObject().getNode()) : compareSelector.getType(),
                        referenceProperty
                ),
                null,
                null,
                compareSide,
                null,
                null,
                compareSelector
        );
        selector.commonSelector.setPermissionsMode(compareSelector.getPermissionsMode());

        CompareSessionInfo si = compareSelector.getSessionInfo();
        return selector.version(si.getVersion(compareSide));
    }

    @Override
    public UltimateMetadataSelector permissionsMode(PermissionsMode permissionsMode) {
        this.commonSelector.setPermissionsMode(permissionsMode);
        return this;
    }

    @Override
    public PermissionsMode getPermissionsMode() {
        return this.commonSelector.getPermissionsMode();
    }

    /**
     * One-way switch; nothing in this class turns it back off.
     */
    @Override
    public UltimateMetadataSelector withPolicies() {
        this.withPolicies = true;
        return this;
    }

    /**
     * The consumer edits this selector's requirements object in place.
     */
    @Override
    public UltimateMetadataSelector withPermissionRequirements(Consumer<MetadataSelector.PermissionRequirements> consumer) {
        consumer.accept(this.permissionRequirements);
        return this;
    }

    @Override
    public UltimateMetadataSelector nodeRequirements(Selector.NodeRequirements requirements) {
        this.commonSelector.setNodeRequirements(requirements);
        return this;
    }

    @Override
    public Selector.NodeRequirements getNodeRequirements() {
        // The common selector derives the requirements using this selector's node filter.
        var nodeRequirements = this.commonSelector.getNodeRequirements(this.getNodeFilter());
        return nodeRequirements;
    }

    /**
     * Sources are tried in order: override, version requirement, parent level result, then
     * DRAFT_OR_PUBLISHED as the default.
     */
    @Override
    public StoredInterpretation getStoredInterpretation() {
        if (storedInterpretationOverride != null) {
            return storedInterpretationOverride;
        }
        // PUBLISHED maps to PUBLISHED; DRAFT_OR_PUBLISHED, DRAFT and ARBITRARY map to
        // DRAFT_OR_PUBLISHED. Other version types such as STORED match no case and fall through to
        // the parent result.
        if (this.versionRequirement instanceof VersionType) {
            switch ((VersionType) this.versionRequirement) {
                case PUBLISHED:
                    return new StoredInterpretation(StoredInterpretation.StoredNullInterpretation.PUBLISHED, null);
                case DRAFT_OR_PUBLISHED:
                case DRAFT:
                case ARBITRARY:
                    return new StoredInterpretation(StoredInterpretation.StoredNullInterpretation.DRAFT_OR_PUBLISHED, null);
            }
        } else if (this.versionRequirement instanceof VersionRequirement.VersionAt) {
            // VersionAt carries its point in time: a requirement at t yields an AT interpretation
            // holding t.
            return new StoredInterpretation(StoredInterpretation.StoredNullInterpretation.AT, ((VersionRequirement.VersionAt) this.versionRequirement).getAt());
        }
        // Reached for STORED, for VersionsInPeriod and for a null requirement.
        if (traversedParentLevelResult != null) {
            return traversedParentLevelResult.getStoredInterpretation();
        }
        return new StoredInterpretation(StoredInterpretation.StoredNullInterpretation.DRAFT_OR_PUBLISHED, null);
    }
}
