/*
 * Builds immutable trees of search conditions over metadata nodes in three kinds: conditions on
 * one node, conditions on a set of nodes (all, any, none, count) and conditions on scalar values.
 * The And, Or, Not and Identity classes implement all three kinds, so one compound class serves
 * every level of the tree. Consumers walk a tree through the visitor interface of its kind, and
 * each concrete class calls back the overload for its own class. Before evaluation, predictResult
 * folds a tree to a constant TRUE or FALSE where it can, isValid reports whether any
 * InvalidCondition leaf makes it unusable, and usedScalarProperties collects the scalar properties
 * read without following relationships. The static and/or factories simplify against the
 * TrueCondition and FalseCondition singletons, and getProperty resolves a name to a scalar
 * property, a system property or an error.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Value;
import lombok.experimental.UtilityClass;

/**
 * Class used for build-up conditions for search over metadata nodes.
 */
@UtilityClass
public final class Search {

    /**
     * If the condition is fulfilled
     */
    public enum PredictedResult {
        /**
         * If all nodes fulfill the condition.
         */
        TRUE,
        /**
         * If the resulting list depends on the actual nodes.
         */
        UNPREDICTABLE,
        /**
         * If no node fulfills the condition
         */
        FALSE,
    }

    /**
     * General search conditions.
     */
    public interface Condition {
        /**
         * If the condition can be said to evaluate to {@code TRUE} or {@code FALSE} before evaluating it.
         */
        PredictedResult predictResult();

        /**
         * If this condition satisfies the type and cardinality constraints.
         */
        boolean isValid();

        /**
         * Scalar properties used directly by this condition - without traversing relationships.
         *
         * @param typeRequest context type request
         */
        default Collection<IMmdProperty> usedScalarProperties(TypeRequest typeRequest) {
            // Default for leaves that read no scalar property of their own node; it returns an
            // immutable empty list. Compound conditions, ScalarPropertyCondition and
            // ScalarSystemPropertyCondition override it, while embedded, reference and
            // back-reference conditions keep this empty result.
            return List.of();
        }
    }

    /**
     * Condition for a single node.
     */
    public interface NodeCondition extends Condition {

        /**
         * @see AndCondition#create(NodeCondition, NodeCondition)
         */
        static NodeCondition and(NodeCondition... conditions) {
            // Varargs form; it forwards to the stream form, which drops null elements before
            // combining.
            return and(Stream.of(conditions));
        }

        /**
         * @see AndCondition#create(NodeCondition, NodeCondition)
         */
        static NodeCondition and(Collection<NodeCondition> conditions) {
            // Collection form; it forwards to the stream form, so null elements are skipped here
            // as well.
            return and(conditions.stream());
        }

        /**
         * @see AndCondition#create(NodeCondition, NodeCondition)
         */
        static NodeCondition and(Stream<NodeCondition> stream) {
            // Null entries are dropped, then the rest are folded left to right through
            // AndCondition.create, so and(a, b, c) becomes create(create(a, b), c), a left-nested
            // chain. Input that is empty or all null yields TrueCondition.INSTANCE, the neutral
            // element of AND. A FALSE operand anywhere collapses the result to FALSE, because
            // create absorbs it at every step.
            return stream.filter(Objects::nonNull)
                    .reduce(AndCondition::create)
                    .orElse(TrueCondition.INSTANCE);
        }

        /**
         * @see OrCondition#create(NodeCondition, NodeCondition)
         */
        static NodeCondition or(NodeCondition... conditions) {
            // Varargs form; it forwards to the stream form, which drops null elements before
            // combining.
            return or(Stream.of(conditions));
        }

        /**
         * @see OrCondition#create(NodeCondition, NodeCondition)
         */
        static NodeCondition or(Collection<NodeCondition> conditions) {
            // Collection form; it forwards to the stream form, so null elements are skipped here
            // as well.
            return or(conditions.stream());
        }

        /**
         * @see OrCondition#create(NodeCondition, NodeCondition)
         */
        static NodeCondition or(Stream<NodeCondition> stream) {
            // Mirrors and(Stream) but folds through OrCondition.create, and an empty or all-null
            // input yields FalseCondition.INSTANCE, the neutral element of OR. For example,
            // or(FALSE, x, TRUE) becomes create(create(FALSE, x), TRUE), then create(x, TRUE),
            // then TRUE.
            return stream.filter(Objects::nonNull)
                    .reduce(OrCondition::create)
                    .orElse(FalseCondition.INSTANCE);
        }

        <T> T visit(NodeConditionVisitor<T> visitor);

        /**
         * Renders this condition through SearchSerializer with its TO_STRING setting.
         */
        @Deprecated
        default String serialize() {
            return SearchSerializer.serialize(this, SearchSerializer.TO_STRING);
        }
    }

    /**
     * Visitor for node condition.
     *
     * @param <T> returned type
     * @see NodeCondition#visit(NodeConditionVisitor)
     */
    public interface NodeConditionVisitor<T> {
        /**
         * One overload per concrete node condition class; each class's visit method passes itself,
         * and overload resolution picks the matching method at compile time. The generic compound
         * overloads below receive And, Or, Not and Identity whose children are node conditions.
         */
        T visit(ParentCondition condition);

        T visit(SingleEmbeddedPropertyCondition condition);

        T visit(ArrayEmbeddedPropertyCondition condition);

        T visit(ReferencePropertyCondition condition);

        T visit(BackReferenceCondition condition);

        T visit(ScalarPropertyCondition condition);

        T visit(ScalarSystemPropertyCondition condition);

        <C extends NodeCondition> T visit(OrCondition<C> condition);

        <C extends NodeCondition> T visit(AndCondition<C> condition);

        <C extends NodeCondition> T visit(NotCondition<C> condition);

        <C extends NodeCondition> T visit(IdentityCondition<C> condition);

        T visit(TrueCondition condition);

        T visit(FalseCondition condition);

        T visit(InvalidCondition condition);
    }

    /**
     * Condition for a set of nodes containing typically at least aggregation.
     */
    public interface NodesCondition extends Condition {

        <T> T visit(NodesConditionVisitor<T> visitor);
    }

    /**
     * Visitor of {@link NodesCondition}
     *
     * @param <T> returned type
     * @see NodesCondition#visit(NodesConditionVisitor)
     */
    public interface NodesConditionVisitor<T> {

        <C extends NodesCondition> T visit(OrCondition<C> condition);

        <C extends NodesCondition> T visit(AndCondition<C> condition);

        <C extends NodesCondition> T visit(NotCondition<C> condition);

        <C extends NodesCondition> T visit(IdentityCondition<C> condition);

        /**
         * InvalidCondition implements all three condition kinds, so it appears in all three
         * visitor interfaces.
         */
        T visit(InvalidCondition condition);

        T visit(NoneCondition condition);

        T visit(AllCondition condition);

        T visit(AnyCondition condition);

        /**
         * CountCondition is the only nodes condition that carries a scalar comparison; a visitor
         * handles that comparison through a ScalarConditionVisitor of its own.
         */
        T visit(CountCondition condition);
    }

    /**
     * Search condition for scalar values.
     */
    public interface ScalarCondition extends Condition {

        <T> T visit(ScalarConditionVisitor<T> visitor);
    }

    /**
     * Visitor for {@link ScalarCondition}.
     *
     * @param <T> returned type
     * @see ScalarCondition#visit(ScalarConditionVisitor)
     */
    public interface ScalarConditionVisitor<T> {

        <C extends ScalarCondition> T visit(OrCondition<C> condition);

        <C extends ScalarCondition> T visit(AndCondition<C> condition);

        <C extends ScalarCondition> T visit(NotCondition<C> condition);

        <C extends ScalarCondition> T visit(IdentityCondition<C> condition);

        /**
         * OperatorCondition and InCondition are the scalar leaves; compound overloads handle
         * combinations of them.
         */
        T visit(InvalidCondition condition);

        <V> T visit(InCondition<V> condition);

        <V> T visit(OperatorCondition<V> condition);
    }

    /**
     * Properties which has null value.
     */
    public interface NullableCondition {
        /**
         * A null result means the condition compares values; TRUE or FALSE means it is a pure null
         * check, and the stored condition is then only a placeholder.
         */
        Boolean isNull();
    }

    /**
     * Simple wrapping of node condition with type constraints related to it.
     */
    @Value
    public static class NodeConditionWrapper {

        /**
         * The type request that the wrapped condition is evaluated against; it travels with the
         * condition so that combining two wrappers can narrow it.
         */
        @Nonnull
        TypeRequest type;
        @Nonnull
        NodeCondition condition;

        @Nonnull
        public NodeConditionWrapper and(@Nonnull NodeConditionWrapper other) {
            // Combining two wrappers narrows the type to the intersection of both requests and
            // pairs the conditions with the AndCondition constructor, not AndCondition.create.
            // TRUE and FALSE operands therefore stay in the tree unsimplified. Both inputs are
            // left unchanged and a new wrapper is returned.
            TypeRequest intersection = type.intersection(other.getType());
            AndCondition<NodeCondition> and = new AndCondition<>(condition, other.condition);
            return new NodeConditionWrapper(intersection, and);
        }
    }

    /**
     * Simple wrapping of nodes condition with type constraints related to it.
     */
    @Value
    public static class NodesConditionWrapper {

        /**
         * Type request for the set of nodes the condition aggregates over; BackReferenceCondition
         * stores these wrappers as its map values.
         */
        @Nonnull
        TypeRequest type;
        @Nonnull
        NodesCondition condition;
    }

    @Value
    public static class SearchWrapper {
        Map<IMmdNode, NodeCondition> conditions;
    }

    /**
     * Compound condition which merges two conditions of the same type together.
     *
     * @param <C> subtype of condition of this compound condition
     */
    public interface CompoundCondition<C extends Condition> extends Condition, Iterable<C> {

        /**
         * Valid indices are 0 to size() - 1; the implementations here throw
         * IllegalArgumentException outside that range.
         */
        @Nonnull
        C get(int index);

        int size();

        @Override
        @Nonnull
        default Iterator<C> iterator() {
            // Iterates by index through get and size, so a compound needs no backing collection;
            // the cursor i is private to each iterator returned.
            return new Iterator<C>() {
                int i = 0;

                @Override
                public boolean hasNext() {
                    return i < size();
                }

                @Override
                public C next() {
                    if(i == size()) {
                        // Per the Iterator contract, reading past the last child throws
                        // NoSuchElementException instead of the IllegalArgumentException that get
                        // would raise.
                        throw new NoSuchElementException("Only " + size() + "elements are present.");
                    }
                    return get(i++);
                }
            };
        }

        @Override
        default boolean isValid() {
            // Valid only if every child is valid. The &= operator does not short-circuit, so
            // isValid is called on every child even after one has failed.
            boolean valid = true;

            for(int i = 0; i < size(); i++) {
                valid &= get(i).isValid();
            }
            return valid;
        }

        @Override
        default Collection<IMmdProperty> usedScalarProperties(TypeRequest typeRequest) {
            // Walks the indices 0 to size() - 1 with the three-argument Stream.iterate, gathers
            // each child's properties and collects them into a Set, so a property used by both
            // operands appears once, by its equals.
            return Stream.iterate(0, i -> i < size(), i -> i + 1)
                    .flatMap(i -> get(i).usedScalarProperties(typeRequest).stream())
                    .collect(Collectors.toSet());
        }
    }

    /**
     * Or for combination of two results.
     *
     * @param <C> type of condition
     * @see #create(NodeCondition, NodeCondition)
     */
    @Value
    public static class OrCondition<C extends Condition> implements CompoundCondition<C>, NodeCondition, NodesCondition, ScalarCondition {
        /**
         * Left operand; it is index 0 for get and the iterator.
         */
        @Nonnull
        C first;
        /**
         * Right operand; it is index 1.
         */
        @Nonnull
        C second;

        @Nonnull
        @Override
        public C get(final int index) {
            switch(index) {
                case 0:
                    return first;
                case 1:
                    return second;
                default:
                    throw new IllegalArgumentException("Either 0 or 1.");
            }
        }

        @Override
        public int size() {
            return 2;
        }

        @Override
        public PredictedResult predictResult() {
            // Three-valued OR: TRUE on either side wins, then UNPREDICTABLE, and only FALSE with
            // FALSE gives FALSE. For example, (UNPREDICTABLE, TRUE) gives TRUE, (UNPREDICTABLE,
            // FALSE) gives UNPREDICTABLE and (FALSE, FALSE) gives FALSE.
            PredictedResult r1 = first.predictResult();
            PredictedResult r2 = second.predictResult();

            if(r1 == PredictedResult.TRUE || r2 == PredictedResult.TRUE) {
                return PredictedResult.TRUE;
            } else if(r1 == PredictedResult.UNPREDICTABLE || r2 == PredictedResult.UNPREDICTABLE) {
                return PredictedResult.UNPREDICTABLE;
            } else {
                return PredictedResult.FALSE;
            }
        }

        /**
         * Creates an OR condition, simplifying {@code TRUE} and {@code FALSE} operands.
         */
        public static NodeCondition create(final NodeCondition first, final NodeCondition second) {

            // Simplification uses identity comparison against the singletons, so only
            // TrueCondition.INSTANCE and FalseCondition.INSTANCE are recognised, not other
            // conditions that merely predict TRUE or FALSE. TRUE absorbs the pair and FALSE drops
            // out: create(FALSE, x) returns x unchanged.
            if(first == TrueCondition.INSTANCE || second == TrueCondition.INSTANCE) {
                return TrueCondition.INSTANCE;
            } else if(first == FalseCondition.INSTANCE) {
                return second;
            } else if(second == FalseCondition.INSTANCE) {
                return first;
            } else {
                return new OrCondition<>(first, second);
            }
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            // The cast only fixes the compile-time type so that the generic NodesCondition
            // overload binds. It checks nothing at run time, and the children keep whatever type C
            // had at construction.
            return visitor.visit((OrCondition<? extends NodesCondition>) this);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            // Same dispatch for node visitors; the generic NodeCondition overload receives this
            // instance.
            return visitor.visit((OrCondition<? extends NodeCondition>) this);
        }

        @Override
        public <T> T visit(ScalarConditionVisitor<T> visitor) {
            // Same dispatch for scalar visitors; the generic ScalarCondition overload receives
            // this instance.
            return visitor.visit((OrCondition<? extends ScalarCondition>) this);
        }
    }

    /**
     * And condition as merging of two conditions of the same type.
     *
     * @param <C> type of condition
     * @see #create(NodeCondition, NodeCondition)
     */
    @Value
    public static class AndCondition<C extends Condition> implements CompoundCondition<C>, NodeCondition, NodesCondition, ScalarCondition {

        /**
         * Left operand; it is index 0 for get and the iterator.
         */
        @Nonnull
        C first;
        /**
         * Right operand; it is index 1.
         */
        @Nonnull
        C second;

        @Override
        @Nonnull
        public C get(final int index) {
            switch(index) {
                case 0:
                    return first;
                case 1:
                    return second;
                default:
                    throw new IllegalArgumentException("Either 0 or 1.");
            }
        }

        @Override
        public int size() {
            return 2;
        }

        @Override
        public PredictedResult predictResult() {
            // Three-valued AND: FALSE on either side wins, then UNPREDICTABLE, and only TRUE with
            // TRUE gives TRUE. For example, (TRUE, UNPREDICTABLE) gives UNPREDICTABLE and
            // (UNPREDICTABLE, FALSE) gives FALSE.
            PredictedResult r1 = first.predictResult();
            PredictedResult r2 = second.predictResult();

            if(r1 == PredictedResult.FALSE || r2 == PredictedResult.FALSE) {
                return PredictedResult.FALSE;
            } else if(r1 == PredictedResult.UNPREDICTABLE || r2 == PredictedResult.UNPREDICTABLE) {
                return PredictedResult.UNPREDICTABLE;
            } else {
                return PredictedResult.TRUE;
            }
        }

        /**
         * Creates an AND condition, simplifying {@code TRUE} and {@code FALSE} operands.
         */
        public static NodeCondition create(final NodeCondition first, final NodeCondition second) {

            // FALSE absorbs the pair, but a TRUE operand is dropped only when both sides are TRUE.
            // So create(TRUE, x) builds AndCondition(TRUE, x), whose predictResult still equals
            // x's, because TRUE never decides the AND table above.
            if(first == FalseCondition.INSTANCE || second == FalseCondition.INSTANCE) {
                return FalseCondition.INSTANCE;
            } else if(first == TrueCondition.INSTANCE && second == TrueCondition.INSTANCE) {
                return TrueCondition.INSTANCE;
            } else {
                return new AndCondition<>(first, second);
            }
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            // Casts to the wildcard type so the generic NodesCondition overload is chosen; there
            // is no run-time check of the children.
            return visitor.visit((AndCondition<? extends NodesCondition>) this);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            // Casts to the wildcard type so the generic NodeCondition overload is chosen; there is
            // no run-time check of the children.
            return visitor.visit((AndCondition<? extends NodeCondition>) this);
        }

        @Override
        public <T> T visit(ScalarConditionVisitor<T> visitor) {
            // Casts to the wildcard type so the generic ScalarCondition overload is chosen; there
            // is no run-time check of the children.
            return visitor.visit((AndCondition<? extends ScalarCondition>) this);
        }
    }

    /**
     * Negated condition.
     *
     * @param <C> type of condition
     */
    @Value
    public static class NotCondition<C extends Condition> implements CompoundCondition<C>, NodeCondition, NodesCondition, ScalarCondition {

        /**
         * The single negated child; it is index 0 for get and the iterator.
         */
        @Nonnull
        C condition;

        @Override
        @Nonnull
        public C get(final int index) {
            if(index == 0) {
                return condition;
            } else {
                throw new IllegalArgumentException("Only 0.");
            }
        }

        @Override
        public int size() {
            return 1;
        }

        @Override
        public PredictedResult predictResult() {
            // TRUE and FALSE swap, and UNPREDICTABLE stays, so a NOT of a foldable condition is
            // itself foldable.
            PredictedResult r = condition.predictResult();

            if(r == PredictedResult.TRUE) {
                return PredictedResult.FALSE;
            } else if(r == PredictedResult.FALSE) {
                return PredictedResult.TRUE;
            } else {
                return PredictedResult.UNPREDICTABLE;
            }
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            return visitor.visit((NotCondition<? extends NodesCondition>) this);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit((NotCondition<? extends NodeCondition>) this);
        }

        @Override
        public <T> T visit(ScalarConditionVisitor<T> visitor) {
            return visitor.visit((NotCondition<? extends ScalarCondition>) this);
        }
    }

    /**
     * Identity compound condition.
     *
     * @param <C> type of condition
     */
    @Value
    public static class IdentityCondition<C extends Condition> implements CompoundCondition<C>, NodeCondition, NodesCondition, ScalarCondition {

        /**
         * Wraps one child without changing its meaning. It forwards predictResult and, through
         * CompoundCondition, isValid and usedScalarProperties, but visitors see it as a node type
         * of its own.
         */
        @Nonnull
        C condition;

        @Nonnull
        @Override
        public C get(final int index) {
            if(index == 0) {
                return condition;
            } else {
                throw new IllegalArgumentException("Only 0.");
            }
        }

        @Override
        public int size() {
            return 1;
        }

        @Override
        public PredictedResult predictResult() {
            // The wrapper adds no logic, so its prediction is exactly the child's.
            return condition.predictResult();
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            return visitor.visit((IdentityCondition<? extends NodesCondition>) this);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit((IdentityCondition<? extends NodeCondition>) this);
        }

        @Override
        public <T> T visit(ScalarConditionVisitor<T> visitor) {
            return visitor.visit((IdentityCondition<? extends ScalarCondition>) this);
        }
    }

    /**
     * All nodes in the array have to match.
     */
    @Value
    public static class AllCondition implements NodesCondition {

        @Nonnull
        NodeCondition condition;

        @Override
        public PredictedResult predictResult() {
            // The child's prediction is passed through unchanged: TRUE for every node keeps the
            // result TRUE, and FALSE for every node keeps it FALSE.
            return condition.predictResult();
        }

        @Override
        public boolean isValid() {
            return condition.isValid();
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Is true if at least one node in the array matches the condition.
     */
    @Value
    public static class AnyCondition implements NodesCondition {

        @Nonnull
        NodeCondition condition;

        @Override
        public PredictedResult predictResult() {
            // Only a child that can never match decides the result (FALSE). A TRUE child still
            // needs at least one element to be present, which is not known beforehand, so the
            // result is UNPREDICTABLE.
            PredictedResult r = condition.predictResult();
            if(r == PredictedResult.FALSE) {
                return PredictedResult.FALSE;
            } else {
                return PredictedResult.UNPREDICTABLE;
            }
        }

        @Override
        public boolean isValid() {
            return condition.isValid();
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Is true if no nodes match the condition.
     */
    @Value
    public static class NoneCondition implements NodesCondition {

        @Nonnull
        NodeCondition condition;

        @Override
        public PredictedResult predictResult() {
            // A child that never matches makes NONE certainly TRUE; every other child prediction,
            // TRUE included, gives UNPREDICTABLE.
            PredictedResult r = condition.predictResult();
            if(r == PredictedResult.FALSE) {
                return PredictedResult.TRUE;
            } else {
                return PredictedResult.UNPREDICTABLE;
            }
        }

        @Override
        public boolean isValid() {
            return condition.isValid();
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    @Value
    public static class CountCondition implements NodesCondition {

        /**
         * Scalar type of the count value that the comparison condition is evaluated against.
         */
        public static final ScalarType<Long> TYPE = ScalarTypes.LONG;

        /**
         * Selects which nodes of the set are counted.
         */
        @Nonnull
        NodeCondition condition;
        /**
         * Scalar test applied to the resulting count, typed by TYPE.
         */
        @Nonnull
        ScalarCondition comparison;

        @Override
        public PredictedResult predictResult() {
            // Never folded, whatever the children predict.
            return PredictedResult.UNPREDICTABLE;
        }

        @Override
        public boolean isValid() {
            // Short-circuits: the comparison is not checked when the node condition is already
            // invalid.
            return condition.isValid() && comparison.isValid();
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition for property of a single node.
     */
    public interface PropertyCondition extends NodeCondition {
        IMmdProperty getProperty();
    }

    /**
     * Condition which is always true.
     */
    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    public static class TrueCondition implements NodeCondition {
        /**
         * The private constructor keeps INSTANCE the only instance, which the == checks in
         * AndCondition.create and OrCondition.create rely on.
         */
        public static final TrueCondition INSTANCE = new TrueCondition();

        @Override
        public PredictedResult predictResult() {
            return PredictedResult.TRUE;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public String toString() {
            return "TRUE";
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition which is always false
     */
    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    public static class FalseCondition implements NodeCondition {
        /**
         * Sole instance; the factories recognise FALSE by reference, so no other FalseCondition
         * can exist.
         */
        public static final FalseCondition INSTANCE = new FalseCondition();

        @Override
        public PredictedResult predictResult() {
            return PredictedResult.FALSE;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public String toString() {
            return "FALSE";
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition used within the tree contains some semantic errors. Hence, it is not valid and must not be passed
     * to the search service as is.
     */
    @NoArgsConstructor(access = AccessLevel.PRIVATE)
    public static class InvalidCondition implements NodeCondition, NodesCondition, ScalarCondition {
        /**
         * Placeholder usable in any of the three condition kinds. isValid returns false, which
         * propagates through compound isValid to the whole tree, and its UNPREDICTABLE prediction
         * stops any folding around it.
         */
        public static final InvalidCondition INSTANCE = new InvalidCondition();

        @Override
        public PredictedResult predictResult() {
            return PredictedResult.UNPREDICTABLE;
        }

        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public String toString() {
            return "## INVALID CONDITION ##";
        }

        @Override
        public <T> T visit(NodesConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }

        @Override
        public <T> T visit(ScalarConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition for the whole node.
     */
    @Value
    @AllArgsConstructor
    public static class ParentCondition implements NodeCondition {

        /**
         * Conditions on the node itself, each keyed by a node and carrying its own type request.
         */
        @Nonnull
        Map<ParentConditionKey, NodeConditionWrapper> conditions;

        public ParentCondition(NodeConditionWrapper conditionWrapper) {
            // Builds a one-entry, immutable map keyed by the root super node of the wrapper's type
            // request.
            this(Collections.singletonMap(new ParentConditionKey(conditionWrapper.getType().getRootSuperNode()), conditionWrapper));
        }

        @Override
        public PredictedResult predictResult() {
            // Only the first entry in the map's iteration order is consulted, and the other
            // entries do not affect the prediction. An empty map predicts FALSE.
            return first().map(Condition::predictResult).orElse(PredictedResult.FALSE);
        }

        @Override
        public boolean isValid() {
            // Every entry must be valid; an empty map counts as valid because allMatch on an empty
            // stream is true.
            return conditions.values().stream().allMatch(w -> w.getCondition().isValid());
        }

        private Optional<NodeCondition> first() {
            // The order of findFirst here depends on the map implementation passed to the
            // constructor.
            return conditions.values().stream()
                    .findFirst()
                    .map(NodeConditionWrapper::getCondition);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }

        @Value
        public static class ParentConditionKey {

            @Nonnull
            IMmdNode node;
        }
    }

    /**
     * Condition which compares a property of a single node.
     */
    @Value
    public static class ScalarPropertyCondition implements PropertyCondition, NullableCondition {
        /**
         * The property whose scalar value is tested.
         */
        @Nonnull
        IMmdProperty property;
        /**
         * In null-check mode this is InvalidCondition.INSTANCE, set by the constructor.
         */
        @Nonnull
        ScalarCondition condition;
        /**
         * No generated getter; the explicit isNull() below exposes the field under the
         * NullableCondition name.
         */
        @Nullable
        @Getter(AccessLevel.NONE)
        Boolean isNull;   // only null property checking
        /**
         * Selects the left part, the right part or both parts of the property; the constructors
         * without this argument use BOTH.
         */
        PropertyAccessType accessType;

        public ScalarPropertyCondition(@Nonnull final IMmdProperty property, @Nonnull final ScalarCondition condition) {
            this(property, condition, PropertyAccessType.BOTH);
        }

        public ScalarPropertyCondition(@Nonnull final IMmdProperty property, @Nonnull final ScalarCondition condition,
                                       final PropertyAccessType accessType) {
            this.property = property;
            this.condition = condition;
            // Null marks value-comparison mode, which isNull() reports to callers.
            isNull = null;
            this.accessType = accessType;
        }

        public ScalarPropertyCondition(@Nonnull final IMmdProperty property, final boolean isNull) {
            this(property, isNull, PropertyAccessType.BOTH);
        }

        public ScalarPropertyCondition(@Nonnull final IMmdProperty property, final boolean isNull, final PropertyAccessType accessType) {
            this.property = property;
            // Null-check mode stores InvalidCondition as the condition, and the non-null isNull
            // keeps isValid true regardless.
            condition = InvalidCondition.INSTANCE;
            this.isNull = isNull;
            this.accessType = accessType;
        }

        @Override
        public Boolean isNull() {
            return isNull;
        }

        @Override
        public PredictedResult predictResult() {
            // In value mode the result is always UNPREDICTABLE; in null-check mode it comes from
            // the stored condition, which the null-check constructors set to InvalidCondition.
            return isNull == null ?
                    PredictedResult.UNPREDICTABLE :
                    condition.predictResult();
        }

        @Override
        public boolean isValid() {
            // A null check is valid on its own; a value comparison is valid only if its scalar
            // condition is.
            return isNull != null || condition.isValid();
        }

        @Override
        public Collection<IMmdProperty> usedScalarProperties(TypeRequest typeRequest) {
            // Reports the tested property in both modes, whatever type request is passed.
            return List.of(property);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition for a system property.
     */
    @Value
    public static class ScalarSystemPropertyCondition implements NodeCondition {
        /**
         * The system property whose value the scalar condition tests.
         */
        @Nonnull
        SystemProperty systemProperty;
        @Nonnull
        ScalarCondition condition;

        @Override
        public PredictedResult predictResult() {
            return condition.predictResult();
        }

        @Override
        public boolean isValid() {
            return condition.isValid();
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }

        @Override
        public Collection<IMmdProperty> usedScalarProperties(TypeRequest typeRequest) {
            // The set of properties depends on the context type, because it is resolved against
            // the root super node of the given type request.
            return SystemProperty.usedScalarProperties(systemProperty, typeRequest.getRootSuperNode());
        }
    }

    /**
     * Condition which performs {@link NodeCondition} on a child node in the containment relationship.
     */
    @Value
    public static class SingleEmbeddedPropertyCondition implements PropertyCondition, NullableCondition {

        /**
         * Property of the parent node pointing to the child node in containment.
         */
        @Nonnull
        IMmdProperty property;
        /**
         * Type request for the contained child node, against which the nested condition is
         * evaluated.
         */
        @Nonnull
        TypeRequest type;
        /**
         * The condition for the embedded (child) node.
         */
        @Nonnull
        NodeCondition condition;
        @Nullable
        @Getter(AccessLevel.NONE)
        Boolean isNull;   // only null property checking

        /**
         * Nested-condition mode; isNull stays null.
         */
        public SingleEmbeddedPropertyCondition(@Nonnull final IMmdProperty property, @Nonnull final TypeRequest type, @Nonnull final NodeCondition condition) {
            this.property = property;
            this.type = type;
            this.condition = condition;
            isNull = null;
        }

        public SingleEmbeddedPropertyCondition(@Nonnull final IMmdProperty property, final boolean isNull) {
            this.property = property;
            // Null-check mode derives the type request from the node of the property's object
            // type, so the property must have an object type here.
            type = TypeRequest.forNode(property.getType().asObject().getNode());
            condition = InvalidCondition.INSTANCE;
            this.isNull = isNull;
        }

        @Override
        public Boolean isNull() {
            return isNull;
        }

        @Override
        public PredictedResult predictResult() {
            // Forwards unconditionally; in null-check mode the forwarded condition is the
            // InvalidCondition placeholder, giving UNPREDICTABLE.
            return condition.predictResult();
        }

        @Override
        public boolean isValid() {
            // A null check is valid without a nested condition; otherwise the nested condition
            // decides.
            return isNull != null || condition.isValid();
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition like {@link SingleEmbeddedPropertyCondition}, but with array of values (with nodes for embedded property).
     */
    @Value
    public static class ArrayEmbeddedPropertyCondition implements PropertyCondition {

        /**
         * Property of the parent node holding the array of contained nodes.
         */
        @Nonnull
        IMmdProperty property;
        /**
         * Type request for the element nodes of the array.
         */
        @Nonnull
        TypeRequest type;
        /**
         * A set-level condition (all, any, none or count) applied to the array elements.
         */
        @Nonnull
        NodesCondition condition;

        @Override
        public PredictedResult predictResult() {
            return condition.predictResult();
        }

        @Override
        public boolean isValid() {
            return condition.isValid();
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition for single node pointed by reference object. It is like {@link SingleEmbeddedPropertyCondition},
     * but with property pointing from a parent node to its reference.
     */
    @Value
    public static class ReferencePropertyCondition implements PropertyCondition, NullableCondition {

        /**
         * Property of the parent node that holds the reference.
         */
        @Nonnull
        IMmdProperty property;
        /**
         * Type request for the referenced node.
         */
        @Nonnull
        TypeRequest type;
        @Nonnull
        NodeCondition condition;
        @Nullable
        @Getter(AccessLevel.NONE)
        Boolean isNull;   // only null property checking
        /**
         * Which part of the property is accessed; defaults to BOTH in the constructors without it.
         */
        PropertyAccessType propertyAccessType;

        public ReferencePropertyCondition(@Nonnull final IMmdProperty property, @Nonnull final TypeRequest type, @Nonnull final NodeCondition condition) {
            this(property, type, condition, PropertyAccessType.BOTH);
        }

        public ReferencePropertyCondition(@Nonnull final IMmdProperty property, @Nonnull final TypeRequest type, @Nonnull final NodeCondition condition,
                                          final PropertyAccessType propertyAccessType) {
            this.property = property;
            this.type = type;
            this.condition = condition;
            // Null marks nested-condition mode.
            isNull = null;
            this.propertyAccessType = propertyAccessType;
        }

        public ReferencePropertyCondition(@Nonnull final IMmdProperty property, final boolean isNull) {
            this(property, isNull, PropertyAccessType.BOTH);
        }

        public ReferencePropertyCondition(@Nonnull final IMmdProperty property, final boolean isNull, final PropertyAccessType propertyAccessType) {
            this.property = property;
            // Derives the type request from the node of the property's object type, as in
            // SingleEmbeddedPropertyCondition.
            type = TypeRequest.forNode(property.getType().asObject().getNode());
            condition = InvalidCondition.INSTANCE;
            this.isNull = isNull;
            this.propertyAccessType = propertyAccessType;
        }

        @Override
        public Boolean isNull() {
            return isNull;
        }

        @Override
        public PredictedResult predictResult() {
            // Same folding rule as ScalarPropertyCondition: UNPREDICTABLE with a nested condition,
            // otherwise the prediction of the InvalidCondition placeholder.
            return isNull == null ? PredictedResult.UNPREDICTABLE : condition.predictResult();
        }

        @Override
        public boolean isValid() {
            // A null check is valid on its own; otherwise the nested condition decides.
            return isNull != null || condition.isValid();
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition for all back-reference nodes.
     */
    @Value
    public static class BackReferenceCondition implements NodeCondition {

        /**
         * Each key names a node and the property through which that node refers here, and each
         * value is a set condition over the referring nodes with its own type request.
         */
        @Nonnull
        Map<BackReferenceConditionKey, NodesConditionWrapper> conditions;

        @Override
        public PredictedResult predictResult() {
            // As in ParentCondition, only the first map entry drives the prediction, and an empty
            // map gives FALSE.
            return first().map(Condition::predictResult).orElse(PredictedResult.FALSE);
        }

        @Override
        public boolean isValid() {
            // Every entry must be valid; an empty map counts as valid.
            return conditions.values().stream().allMatch(w -> w.getCondition().isValid());
        }

        private Optional<NodesCondition> first() {
            return conditions.values().stream()
                    .findFirst()
                    .map(NodesConditionWrapper::getCondition);
        }

        @Override
        public <T> T visit(NodeConditionVisitor<T> visitor) {
            return visitor.visit(this);
        }

        /**
         * Key of the condition is the node and property which points from that parent node to the node referenced
         * by the back reference.
         */
        @Value
        public static class BackReferenceConditionKey {

            /**
             * The node on the referring side.
             */
            @Nonnull
            IMmdNode node;
            /**
             * The property on that node whose references point to the current node.
             */
            @Nonnull
            IMmdProperty property;
        }
    }

    /**
     * Comparison of scalar property.
     *
     * @param <T> type of value used for the comparison
     */
    @Value
    public static class OperatorCondition<T> implements ScalarCondition {

        /**
         * How the property value is compared with the value.
         */
        @Nonnull
        SearchOperator operator;
        /**
         * Value compared against the property; it is not null, and its type is not checked against
         * the property here.
         */
        @Nonnull
        T value;

        @Override
        public PredictedResult predictResult() {
            // A comparison result depends on the actual data, so it never folds.
            return PredictedResult.UNPREDICTABLE;
        }

        @Override
        public boolean isValid() {
            // No type or cardinality check is done on the operator or value here.
            return true;
        }

        @Override
        public <R> R visit(ScalarConditionVisitor<R> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Condition for values.
     *
     * @param <T> type of values used for the {@code IN} comparison
     */
    @Value
    public static class InCondition<T> implements ScalarCondition {

        @Nonnull
        Collection<T> values;

        @Override
        public PredictedResult predictResult() {
            // An empty IN list can match nothing, so it folds to FALSE; for example,
            // InCondition(List.of()) gives FALSE and InCondition(List.of(1)) gives UNPREDICTABLE.
            return values.isEmpty() ? PredictedResult.FALSE : PredictedResult.UNPREDICTABLE;
        }

        @Override
        public boolean isValid() {
            // Always valid; the element types are not checked against any property here.
            return true;
        }

        @Override
        public <R> R visit(ScalarConditionVisitor<R> visitor) {
            return visitor.visit(this);
        }
    }

    /**
     * Resolved property, system property or the error of the resolution.
     */
    @Value
    public static class SearchProperty {

        /**
         * EMPTY is for an empty name, SIMPLE_PROPERTY_NOT_FOUND for a plain name with no scalar
         * match, and SYSTEM_PROPERTY_NOT_FOUND for an unknown '$' identifier.
         */
        public enum Error {SIMPLE_PROPERTY_NOT_FOUND, SYSTEM_PROPERTY_NOT_FOUND, EMPTY}

        /**
         * getProperty fills exactly one of these three fields and leaves the others null.
         */
        private final IMmdProperty property;

        private final SystemProperty systemProperty;

        private final Error error;
    }

    /**
     * The first character picks the branch: an empty string gives EMPTY, a plain name looks up the
     * node, and a leading '$' goes to the system properties. The node is read only in the
     * plain-name branch.
     */
    public static SearchProperty getProperty(@Nonnull String nameOrIdentifier, IMmdNode node) {
        if (nameOrIdentifier.isEmpty()) {
            return new SearchProperty(null, null, SearchProperty.Error.EMPTY);
        } else if (nameOrIdentifier.charAt(0) != '$') {
            // The node property must also pass the IMmdProperty.SCALAR filter, so a non-scalar
            // property produces the same SIMPLE_PROPERTY_NOT_FOUND as a missing one.
            return node.getProperty(nameOrIdentifier)
                    .filter(IMmdProperty.SCALAR)
                    .map(p -> new SearchProperty(p, null, null))
                    .orElseGet(() -> new SearchProperty(null, null, SearchProperty.Error.SIMPLE_PROPERTY_NOT_FOUND));
        } else {
            // The whole identifier, '$' included, is passed to SystemProperty.fromIdentifier.
            return SystemProperty
                    .fromIdentifier(nameOrIdentifier)
                    .map(p -> new SearchProperty(null, p, null))
                    .orElseGet(() -> new SearchProperty(null, null, SearchProperty.Error.SYSTEM_PROPERTY_NOT_FOUND));
        }
    }

    /**
     * Access to just left part, just right part or both parts.
     */
    public enum PropertyAccessType {LEFT, RIGHT, BOTH}
}
