/*
 * Models a path through the metadata node graph as an immutable singly linked chain of steps, each
 * holding a node and the property that leads on, and turns such a path into nested
 * Search.NodeCondition trees. conditionWithPath walks forward and lets PathBuildingVisitor wrap
 * each next step's condition according to the property type. conditionWithPathBacktracing first
 * reverses the chain and lets ReversedPathBuildingVisitor wrap conditions as back-reference or
 * parent conditions. The other methods fold, test, search and measure the chain, or read values
 * and instances at its end.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A recursive class for traversing the node (instance) graph from one node to another and saving the path.
 */
public final class MmdTrail {
    /**
     * The node this step stands on; on the first step it is the start of the whole path, which is
     * what startsWithNode compares.
     */
    public final IMmdNode node;
    /**
     * Property of node that leads to the next step; on the last step it is the final property that
     * propertyValue reads, and toString and lastProperty read it on every step, the last included.
     */
    public final IMmdProperty propertyToNextStep;
    /**
     * Rest of the path, or null when this is the last step; chains are built tail first, as
     * PropertyChain.of does.
     */
    public final MmdTrail nextStep;

    public MmdTrail(IMmdNode node) {
        this(node, null, null);
    }

    public MmdTrail(IMmdNode node, IMmdProperty propertyToNextStep) {
        this(node, propertyToNextStep, null);
    }

    public MmdTrail(IMmdNode node, IMmdProperty propertyToNextStep, MmdTrail nextStep) {
        this.node = node;
        this.propertyToNextStep = propertyToNextStep;
        this.nextStep = nextStep;
    }

    public boolean isLast() {
        return nextStep == null;
    }

    /**
     * The last step gets lastStepCondition directly, and each earlier step asks
     * PathBuildingVisitor to wrap the next step's condition according to its property type, so A
     * -p-> B -q-> C yields wrap(p, wrap(q, lastStepCondition(C))).
     */
    public Search.NodeCondition conditionWithPath(Function<MmdTrail, Search.NodeCondition> lastStepCondition) {
        if (isLast()) {
            return lastStepCondition.apply(this);
        } else {
            return propertyToNextStep.getType()
                    .accept(new PathBuildingVisitor(lastStepCondition, this));
        }
    }

    /**
     * Reads the path from the end back to the start by reversing it: for A -p-> B -q-> C the
     * reversal is C, B, A; the reversed C step is skipped, B(q) becomes the outer condition whose
     * inner one comes from A(p), and lastStepCondition is applied to the reversed A step, so it
     * sees the original first node with no next step.
     */
    public Search.NodeCondition conditionWithPathBacktracing(Function<MmdTrail, Search.NodeCondition> lasStepCondition) {
        var revert = this.revert();
        if (isLast()) {
            return lasStepCondition.apply(this);
        }
        return revert.nextStep.createBackTracingCondition(lasStepCondition);
    }

    private Search.NodeCondition createBackTracingCondition(Function<MmdTrail, Search.NodeCondition> lastStepCondition) {
        return propertyToNextStep.getType()
                .accept(new ReversedPathBuildingVisitor(lastStepCondition, this));
    }

    private MmdTrail revert() {
        return revert(null);
    }

    /**
     * Reverses by recursion with an accumulator: each step is copied with prev as its next step,
     * and the copy of the original last step becomes the new head. Each copy keeps its own node
     * and property, so a step's property now leads to the step before it in the reversed chain,
     * not to its nextStep.
     */
    private MmdTrail revert(MmdTrail prev) {
        if (this.isLast()) {
            return new MmdTrail(this.node, this.propertyToNextStep, prev);
        }

        return this.nextStep.revert(new MmdTrail(this.node, this.propertyToNextStep, prev));
    }

    public void withLastStep(Consumer<MmdTrail> stepVisitor) {
        if (isLast()) {
            stepVisitor.accept(this);
        } else {
            nextStep.withLastStep(stepVisitor);
        }
    }

    /**
     * Counts steps, so A -p-> B -q-> C has length 3.
     */
    public int length() {
        return isLast() ? 1 : 1 + nextStep.length();
    }

    /**
     * Applies fn from first step to last, threading the accumulator; steps A, B give fn(B, fn(A,
     * first)).
     */
    public <T> T foldLeft(T first, BiFunction<MmdTrail, T, T> fn) {
        T result = fn.apply(this, first);
        if (isLast()) {
            return result;
        } else {
            return nextStep.foldLeft(result, fn);
        }
    }

    /**
     * Unlike foldLeft, the last step is never passed to fn and contributes only first; earlier
     * steps are applied from the back, so A, B, C give fn(A, fn(B, first)).
     */
    public <T> T foldRight(T first, BiFunction<MmdTrail, T, T> fn) {
        if (isLast()) {
            return first;
        } else {
            return fn.apply(this, nextStep.foldRight(first, fn));
        }
    }

    /**
     * Returns the suffix of the chain starting at the first step that satisfies predicate, or
     * empty when no step does.
     */
    public Optional<MmdTrail> subPathFromFirstMatching(Predicate<MmdTrail> predicate) {
        if (predicate.test(this)) {
            return Optional.of(this);
        } else if (isLast()) {
            return Optional.empty();
        } else {
            return nextStep.subPathFromFirstMatching(predicate);
        }
    }

    /**
     * Equality and hash are structural over the whole remaining chain, recursing through nextStep.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MmdTrail that = (MmdTrail) o;
        return
                Objects.equals(node, that.node)
                        && Objects.equals(propertyToNextStep, that.propertyToNextStep)
                        && Objects.equals(nextStep, that.nextStep);
    }

    @Override
    public int hashCode() {
        return Objects.hash(node, propertyToNextStep, nextStep);
    }

    /**
     * True only when every step from here to the end satisfies predicate; evaluation stops at the
     * first failing step.
     */
    public boolean test(Predicate<MmdTrail> predicate) {
        return predicate.test(this) && (isLast() || nextStep.test(predicate));
    }

    /**
     * Nests the steps, e.g. A(p)[B(q)[C(r)]].
     */
    @Override
    public String toString() {
        return isLast() ? String.format("%s(%s)", node.getName(), propertyToNextStep.getName())
                : String.format("%s(%s)[%s]", node.getName(), propertyToNextStep.getName(), nextStep);
    }

    public IMmdProperty lastProperty() {
        return isLast() ? propertyToNextStep : nextStep.lastProperty();
    }

    /**
     * Collects the start node's inherited instances plus every instance getInstances reaches from
     * each of them, as a set without duplicates; for a one-step trail the result is just the start
     * node's instances.
     */
    public Collection<? extends IMmdNodeInstance> allPossibleNodeInstances() {
        var instances = node.getInstances(IMmdNode.PropertySource.INHERITED);
        var bellowInstances = instances.stream()
                .map(this::getInstances)
                .flatMap(Collection::stream);
        return Stream.concat(instances.stream(), bellowInstances).collect(Collectors.toSet());
    }

    /**
     * Embedded properties are traversed from the given instance itself, while a reference property
     * ignores the instance and continues with all possible instances of the next step's node.
     */
    private Collection<? extends IMmdNodeInstance> getInstances(IMmdNodeInstance instance) {
        if (isLast()) {
            return List.of(instance);
        }

        if (IMmdProperty.REFERENCE.test(propertyToNextStep)) {
            return nextStep.allPossibleNodeInstances();
        }

        var iMmdNodeInstance = instance.traverseEmbeddedProperty(propertyToNextStep);
        return nextStep.getInstances(iMmdNodeInstance);
    }

    /**
     * Reads the trail's last property directly on the given data node without walking intermediate
     * steps: a missing property gives null, a scalar gives its value, a reference gives the
     * referenced id, and any other type throws.
     */
    public Object propertyValue(IMdNode node) {
        IMmdProperty property = lastProperty();
        IMdProperty propertyValue = node.getProperty(property);
        if (propertyValue == null) {
            return null;
        } else if (IMmdProperty.SCALAR.test(property)) {
            return propertyValue.getValue();
        } else if (IMmdProperty.REFERENCE.test(property)) {
            return propertyValue.getReferencedId().getId();
        }

        throw new IllegalStateException("Only value of a simple or reference type can be obtained by this method");
    }

    /**
     * Drops nulls and collects into an unmodifiable set, so equal values from several nodes appear
     * once; the cast to T is unchecked, so a wrong T fails only where elements are used.
     */
    public <T> Collection<T> propertyValues(Collection<IMdNode> nodes) {
        return nodes.stream()
                .map(this::propertyValue)
                .filter(Objects::nonNull)
                .<T>map(t -> (T) t)
                .collect(Collectors.toUnmodifiableSet());
    }

    /**
     * Compares only the first step's node; later steps are ignored.
     */
    public boolean startsWithNode(IMmdNode type) {
        return node.equals(type);
    }

    public MmdTrail last() {
        return isLast() ? this : nextStep.last();
    }

    private static final class ReversedPathBuildingVisitor implements PropertyTypeVisitor<Search.NodeCondition> {
        private final Function<MmdTrail, Search.NodeCondition> lastStepCondition;
        private final MmdTrail nodePath;

        public ReversedPathBuildingVisitor(Function<MmdTrail, Search.NodeCondition> lastStepCondition, MmdTrail nodePath) {
            this.lastStepCondition = lastStepCondition;
            this.nodePath = nodePath;
        }

        @Override
        public Search.NodeCondition simple(ScalarType<?> simple) {
            // Only properties of non-final steps are visited, so a scalar here means the path was
            // meant to continue past a scalar.
            throw new IllegalStateException(String.format(
                    "Property '%s' of node '%s' should lead to a next node but is scalar.",
                    nodePath.propertyToNextStep.getName(), nodePath.node.getName())
            );
        }

        @Override
        public Search.NodeCondition reference(IMmdNodeUsage reference) {
            Search.NodeCondition condition;

            // Recursion ends at the reversed chain's tail, the original first step, which receives
            // lastStepCondition.
            if (!nodePath.isLast()) {
                condition = nodePath.nextStep.createBackTracingCondition(lastStepCondition);
            } else {
                condition = lastStepCondition.apply(nodePath);
            }

            // The map holds exactly one entry, keyed by the referencing node and its property,
            // with the nested condition wrapped in AllCondition.
            Map<Search.BackReferenceCondition.BackReferenceConditionKey, Search.NodesConditionWrapper> conditions = new HashMap<>();
            conditions.put(
                    new Search.BackReferenceCondition.BackReferenceConditionKey(nodePath.node, nodePath.propertyToNextStep),
                    new Search.NodesConditionWrapper(TypeRequest.forNode(nodePath.node), new Search.AllCondition(condition))
            );
            return new Search.BackReferenceCondition(conditions);
        }

        @Override
        public Search.NodeCondition embeddedObject(IMmdNodeUsage object) {
            // For an embedded property the condition moves to the parent, typed as nodePath.node,
            // and checks it against the rest of the reversed chain.
            return new Search.ParentCondition(new Search.NodeConditionWrapper(
                    TypeRequest.forNode(nodePath.node),
                    nodePath.isLast() ? lastStepCondition.apply(nodePath) : nodePath.nextStep.createBackTracingCondition(lastStepCondition)
            ));
        }
    }

    /**
     * Created only by conditionWithPath for non-last steps, so nodePath.nextStep is never null
     * here; each case types the nested condition by the property's target node.
     */
    private static final class PathBuildingVisitor implements PropertyTypeVisitor<Search.NodeCondition> {
        private final Function<MmdTrail, Search.NodeCondition> lastStepCondition;
        private final MmdTrail nodePath;

        public PathBuildingVisitor(Function<MmdTrail, Search.NodeCondition> lastStepCondition, MmdTrail nodePath) {
            this.lastStepCondition = lastStepCondition;
            this.nodePath = nodePath;
        }

        @Override
        public Search.NodeCondition simple(ScalarType<?> simple) {
            throw new IllegalStateException(String.format(
                    "Property '%s' of node '%s' should lead to a next node but is scalar.",
                    nodePath.propertyToNextStep.getName(), nodePath.node.getName())
            );
        }

        @Override
        public Search.NodeCondition reference(IMmdNodeUsage reference) {
            return new Search.ReferencePropertyCondition(
                    nodePath.propertyToNextStep,
                    TypeRequest.forNode(nodePath.propertyToNextStep.getType().asObject().getNode()),
                    nodePath.nextStep.conditionWithPath(lastStepCondition)
            );
        }

        /**
         * Array-embedded properties wrap the next condition in AnyCondition, while single-embedded
         * and reference properties pass it unwrapped.
         */
        @Override
        public Search.NodeCondition arrayObject(IMmdNodeUsage object) {
            var condition = nodePath.nextStep.conditionWithPath(lastStepCondition);
            return new Search.ArrayEmbeddedPropertyCondition(
                    nodePath.propertyToNextStep,
                    TypeRequest.forNode(nodePath.propertyToNextStep.getType().asObject().getNode()),
                    new Search.AnyCondition(condition)
            );
        }

        @Override
        public Search.NodeCondition singleObject(IMmdNodeUsage object) {
            return new Search.SingleEmbeddedPropertyCondition(
                    nodePath.propertyToNextStep,
                    TypeRequest.forNode(nodePath.propertyToNextStep.getType().asObject().getNode()),
                    nodePath.nextStep.conditionWithPath(lastStepCondition)
            );
        }
    }
}
