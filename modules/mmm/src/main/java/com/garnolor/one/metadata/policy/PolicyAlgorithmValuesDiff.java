/*
 * Represents a change to policy algorithm values as one set of values to add and one set to
 * delete, and applies it to names and terms as list edits. between computes such a diff from two
 * snapshots, and merge chains diffs together. MergedDiff holds a chain and folds it into a single
 * plain diff on first use; a name or term that is both added and deleted anywhere in the chain
 * cancels out. Classifications take no part, because apply, between and the folded diff all build
 * values without them.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class PolicyAlgorithmValuesDiff implements Diff<PolicyAlgorithmValues> {

    private final PolicyAlgorithmValues additions;
    private final PolicyAlgorithmValues deletions;

    /**
     * Shared empty diff returned by empty(). Merging with it returns the other diff unchanged.
     */
    private static final PolicyAlgorithmValuesDiff EMPTY = new PolicyAlgorithmValuesDiff();

    public PolicyAlgorithmValuesDiff() {
        this(new PolicyAlgorithmValues.Literal(), new PolicyAlgorithmValues.Literal());
    }

    public PolicyAlgorithmValuesDiff(final PolicyAlgorithmValues additions) {
        this(additions, new PolicyAlgorithmValues.Literal());
    }

    public PolicyAlgorithmValuesDiff(final PolicyAlgorithmValues additions, final PolicyAlgorithmValues deletions) {
        super();
        this.additions = additions;
        this.deletions = deletions;
    }

    /**
     * delete and add fill the unused side with the shared empty Literal.
     */
    public static PolicyAlgorithmValuesDiff delete(final PolicyAlgorithmValues values) {
        return new PolicyAlgorithmValuesDiff(PolicyAlgorithmValues.Literal.empty(), values);
    }

    public static PolicyAlgorithmValuesDiff add(final PolicyAlgorithmValues values) {
        return new PolicyAlgorithmValuesDiff(values, PolicyAlgorithmValues.Literal.empty());
    }

    public static PolicyAlgorithmValuesDiff empty() {
        return EMPTY;
    }

    @Override
    public PolicyAlgorithmValues additions() {
        return additions;
    }

    @Override
    public PolicyAlgorithmValues deletions() {
        return deletions;
    }

    @Override
    public Diff<PolicyAlgorithmValues> merge(Diff<PolicyAlgorithmValues> diff) {
        // An empty side is dropped instead of wrapped. For example, empty().merge(d) returns d
        // itself. A MergedDiff is built only when both sides carry changes.
        if (isEmpty()) {
            return diff;
        } else if (diff.isEmpty()) {
            return this;
        } else {
            return new MergedDiff(this, diff);
        }
    }

    @Override
    public boolean isEmpty() {
        // Relies on each side's own isEmpty; for Literal values that checks names and terms and
        // ignores classifications.
        return additions.isEmpty() && deletions.isEmpty();
    }

    @Override
    public PolicyAlgorithmValues apply(final PolicyAlgorithmValues values) {

        // Edits a copy of the input names. List.remove deletes only the first equal occurrence for
        // each deletion, and additions are appended at the end without a duplicate check. For
        // example, names [a, b, a] with deletions [a] and additions [c] give [b, a, c].
        final List<String> newNames = StreamSupport.stream(values.names().spliterator(), false).collect(Collectors.toList());
        deletions().names().forEach(newNames::remove);
        additions().names().forEach(newNames::add);

        final List<Id> newTerms = StreamSupport.stream(values.terms().spliterator(), false).collect(Collectors.toList());
        deletions().terms().forEach(newTerms::remove);
        additions().terms().forEach(newTerms::add);

        // The result carries no classifications, whatever the input held.
        return new PolicyAlgorithmValues.Literal(newNames, newTerms);
    }

    /**
     * For example, old names [a, b] and new names [b, c] give deletions [a] and additions [c]. The
     * name b is in both, so it appears in neither.
     */
    public static PolicyAlgorithmValuesDiff between(final PolicyAlgorithmValues oldValues, final PolicyAlgorithmValues newValues) {
        final List<String> deletedNames = diffCollections(oldValues.names(), newValues.names());
        final List<Id> deletedTerms = diffCollections(oldValues.terms(), newValues.terms());
        final List<String> addedNames = diffCollections(newValues.names(), oldValues.names());
        final List<Id> addedTerms = diffCollections(newValues.terms(), oldValues.terms());

        return new PolicyAlgorithmValuesDiff(
                new PolicyAlgorithmValues.Literal(addedNames, addedTerms),
                new PolicyAlgorithmValues.Literal(deletedNames, deletedTerms)
        );
    }

    /**
     * Multiset difference: nulls are skipped, and each element of second removes one equal
     * occurrence from the copy of first. For example, [x, x] minus [x] leaves [x].
     */
    private static <T> List<T> diffCollections(final Iterable<T> first, final Iterable<T> second) {
        final List<T> values = new LinkedList<>();
        first.forEach(e -> {if(e != null) values.add(e);});
        second.forEach(e -> {if(e != null) values.remove(e);});
        return values;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final PolicyAlgorithmValuesDiff that = (PolicyAlgorithmValuesDiff) o;
        // Compares the sides with their own equals, so Literal sides compare as sets.
        return additions.equals(that.additions) &&
                deletions.equals(that.deletions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(additions, deletions);
    }

    @Override
    public String toString() {
        return asString();
    }

    /**
     * Diff over a list of diffs whose combined result is computed by getDiff.
     */
    public static final class MergedDiff implements Diff<PolicyAlgorithmValues> {

        private final List<Diff<PolicyAlgorithmValues>> toMerge;
        /**
         * Wraps getDiff in Utils.memoize, so additions and deletions read the same folded result.
         */
        private final Supplier<Diff<PolicyAlgorithmValues>> cached = Utils.memoize(this::getDiff);

        private PolicyAlgorithmValuesDiff getDiff() {
            List<String> nameAdditions = new LinkedList<>();
            List<Id> termAdditions = new LinkedList<>();

            List<String> nameDeletions = new LinkedList<>();
            List<Id> termDeletions = new LinkedList<>();

            toMerge.stream().map(Diff::additions)
                    .map(PolicyAlgorithmValues::names)
                    .flatMap(a -> StreamSupport.stream(a.spliterator(), false)).forEach(nameAdditions::add);
            toMerge.stream().map(Diff::deletions).map(
                    PolicyAlgorithmValues::names).flatMap(a -> StreamSupport.stream(a.spliterator(), false)).forEach(nameDeletions::add
            );
            // Names that are both added and deleted anywhere in the chain are dropped from both
            // lists, whatever their order. For example, +[a] followed by -[a] folds to nothing,
            // and so does -[a] followed by +[a]. removeAll drops every occurrence, so +[a, a] with
            // -[a] also leaves nothing.
            List<String> intersection = new LinkedList<>(nameAdditions);
            intersection.retainAll(nameDeletions);
            nameAdditions.removeAll(intersection);
            nameDeletions.removeAll(intersection);

            toMerge.stream().map(Diff::additions).map(PolicyAlgorithmValues::terms).flatMap(a -> StreamSupport.stream(a.spliterator(), false)).forEach(termAdditions::add);
            toMerge.stream().map(Diff::deletions).map(PolicyAlgorithmValues::terms).flatMap(a -> StreamSupport.stream(a.spliterator(), false)).forEach(termDeletions::add);
            // Terms are netted the same way as names.
            List<Id> intersection1 = new LinkedList<>(termAdditions);
            intersection1.retainAll(termDeletions);
            termAdditions.removeAll(intersection1);
            termDeletions.removeAll(intersection1);

            return new PolicyAlgorithmValuesDiff(
                    new PolicyAlgorithmValues.Literal(nameAdditions, termAdditions),
                    new PolicyAlgorithmValues.Literal(nameDeletions, termDeletions)
            );
        }

        public MergedDiff(final Diff<PolicyAlgorithmValues> left, final Diff<PolicyAlgorithmValues> right) {
            this(List.of(left, right));
        }

        /**
         * The list is stored as given, not copied.
         */
        public MergedDiff(final List<Diff<PolicyAlgorithmValues>> left) {
            this.toMerge = left;
        }

        @Override
        public PolicyAlgorithmValues additions() {
            return cached.get().additions();
        }

        @Override
        public PolicyAlgorithmValues deletions() {
            return cached.get().deletions();
        }

        @Override
        public PolicyAlgorithmValues apply(final PolicyAlgorithmValues policyAlgorithmValues) {
            // Applies the folded diff as a plain one, so cancelled entries are neither removed nor
            // added.
            return new PolicyAlgorithmValuesDiff(additions(), deletions()).apply(policyAlgorithmValues);
        }

        @Override
        public Diff<PolicyAlgorithmValues> merge(final Diff<PolicyAlgorithmValues> diff) {
            // Appends to a new list instead of changing toMerge, so this instance and its cached
            // result stay as they are. Unlike the plain merge, this keeps empty diffs in the
            // chain.
            ArrayList<Diff<PolicyAlgorithmValues>> objects = new ArrayList<>(toMerge.size() + 1);
            objects.addAll(toMerge);
            objects.add(diff);
            return new MergedDiff(objects);
        }

        @Override
        public boolean isEmpty() {
            // The chain is empty only when every diff in it is empty. A chain whose changes cancel
            // each other out still counts as non-empty here.
            return toMerge.stream().allMatch(Diff::isEmpty);
        }

        @Override
        public String toString() {
            return asString();
        }
    }

}
