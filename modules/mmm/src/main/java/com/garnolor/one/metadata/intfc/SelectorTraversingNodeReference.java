/*
 * Follows embedded properties from one node instance down to its embedded children, keeping a
 * selector, the read-only transaction and a deferred query for the current level.
 * traverse(property) reads this level's results to build a sub-selector keyed on parent and
 * property for the child level. traverse() does the same for every inherited property that passes
 * the traversable predicate. asNodeReference shows the same level as a SelectorNodeReference that
 * shares the result supplier, and the of factories wrap a lookup by id as a SingleNodeReference.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.utils.Utils;

import java.util.Collection;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class SelectorTraversingNodeReference implements TraversingNodeReference {

    /**
     * Follows embedded properties, except those marked simply stored.
     */
    public static final Predicate<IMmdProperty> DEFAULT_TRAVERSABLE_PREDICATE =
            IMmdProperty.EMBEDDED.and(IMmdProperty.SIMPLY_STORED.negate());

    private final IMmdNodeInstance instance;
    private final MetadataSelector<?> selector;
    private final MdReadOnlyCoreTransaction transaction;
    private final Supplier<LevelListResult<IMdNode>> resultSupplier;
    /**
     * Decides which properties traverse() follows; traverse(property) does not check it.
     */
    private final Predicate<IMmdProperty> traversablePropertyPredicate;

    public SelectorTraversingNodeReference(
            IMmdNodeInstance instance,
            MetadataSelector<?> selector,
            MdReadOnlyCoreTransaction transaction,
            Predicate<IMmdProperty> traversablePropertyPredicate) {
        this.instance = instance;
        this.selector = selector;
        this.transaction = transaction;
        this.traversablePropertyPredicate = traversablePropertyPredicate;

        // The query runs only when result() asks the supplier.
        this.resultSupplier = Utils.memoize(() -> {
            return transaction.getNodes(selector, ListResultSelector.withoutCounts());
        });
    }

    public SelectorTraversingNodeReference(
            IMmdNodeInstance instance,
            MetadataSelector<?> selector,
            MdReadOnlyCoreTransaction transaction) {
        this(instance, selector, transaction, DEFAULT_TRAVERSABLE_PREDICATE);
    }

    @Override
    public NodeReference asNodeReference() {
        // Passes resultSupplier along, so the node reference and this one read through the same
        // supplier instead of each building its own query.
        return new SelectorNodeReference(instance.getNode(), selector, transaction, resultSupplier);
    }

    private LevelListResult<IMdNode> result() {
        return resultSupplier.get();
    }

    @Override
    public IMmdNodeInstance instance() {
        return instance;
    }

    @Override
    public TraversingNodeReference traverse(IMmdProperty property) {
        if (isSingle(property)) {
            // result() runs this level's query, and its results give the parents that the
            // single-child sub-selector is scoped to.
            SingleNodesByParentAndPropertySelector<?> singleNodesByParentAndPropertySelector = selector.toSingleNodesSubSelector(property, LevelResultsHelper.forProperty(property, result()));
            // Children are built with the three-argument constructor, so they use
            // DEFAULT_TRAVERSABLE_PREDICATE and not this reference's predicate.
            return new SelectorTraversingNodeReference(instance.traverseEmbeddedProperty(property), singleNodesByParentAndPropertySelector, transaction);
        } else if (isArray(property)) {
            ListNodesByParentAndPropertySelector<?> listNodesByParentAndPropertySelector = selector.toListNodesSubSelector(property, LevelResultsHelper.forProperty(property, result()));
            return new SelectorTraversingNodeReference(instance.traverseEmbeddedProperty(property), listNodesByParentAndPropertySelector, transaction);
        } else {
            // Non-embedded properties, and embedded ones that are neither single nor array, end
            // here.
            throw new IllegalArgumentException(String.format("Property '%s' on type '%s' can't be traversed because only embedded properties are supported", property.getName(), asNodeReference().type().getName()));
        }
    }

    private boolean isRecursive(IMmdProperty property) {
        return IMmdProperty.RECURSIVE.test(property);
    }

    private boolean isSingle(IMmdProperty property) {
        return IMmdProperty.SINGLE_EMBEDDED.test(property);
    }

    private boolean isArray(IMmdProperty property) {
        return IMmdProperty.ARRAY_EMBEDDED.test(property);
    }

    @Override
    public Collection<TraversingNodeReference> traverse() {
        // Every property that passes the predicate goes through traverse(property), so one that is
        // not single or array embedded throws IllegalArgumentException. The results are collected
        // into a set.
        return instance().getNode().getProperties(IMmdNode.PropertySource.INHERITED, traversablePropertyPredicate)
                .map(this::traverse)
                .collect(Collectors.toSet());
    }

    public static SingleNodeReference of(MdReadOnlyCoreTransaction transaction, IMmdNodeInstance nodeInstance, Id id) {
        return new DelegatingSingleNodeReference(new SelectorTraversingNodeReference(nodeInstance, transaction.getNodeByIdSelector(TypeRequest.forNode(nodeInstance.getNode()), id).version(VersionType.PUBLISHED), transaction));
    }

    public static SingleNodeReference of(MdReadOnlyCoreTransaction transaction, IMmdNodeInstance nodeInstance, Id id, long hcn) {
        // Like the factory above, but after the published version the selector also gets
        // VersionRequirement.at(hcn).
        return new DelegatingSingleNodeReference(new SelectorTraversingNodeReference(nodeInstance, transaction.getNodeByIdSelector(TypeRequest.forNode(nodeInstance.getNode()), id).version(VersionType.PUBLISHED).version(VersionRequirement.at(hcn)), transaction));
    }
}
