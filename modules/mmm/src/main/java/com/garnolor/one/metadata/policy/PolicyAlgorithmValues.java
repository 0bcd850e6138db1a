/*
 * Defines the names, terms and classifications that data policy algorithms work on, plus a Literal
 * implementation backed by the iterables it is given. Emptiness looks only at names and terms.
 * Literal equality and hashing treat all three iterables as sets, so order and duplicates are
 * ignored.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.core.traits.ClassificationTraitProperties;
import com.garnolor.one.metadata.intfc.Id;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * Data policy algorithm values
 */
public interface PolicyAlgorithmValues {

    Iterable<String> names();
    Iterable<Id> terms();

    Iterable<ClassificationTraitProperties> classifications();

    /**
     * Classifications do not count, so values that hold only classifications are empty.
     */
    default boolean isEmpty() {
        return !names().iterator().hasNext() && !terms().iterator().hasNext();
    }

    /**
     * Literal data policy values.
     */
    final class Literal implements PolicyAlgorithmValues {

        /**
         * Shared instance returned by empty(); all three of its iterables are
         * Collections.emptyList.
         */
        private static final PolicyAlgorithmValues EMPTY = new PolicyAlgorithmValues.Literal();

        private final Iterable<String> names;
        private final Iterable<Id> terms;
        private final Iterable<ClassificationTraitProperties> classifications;

        /**
         * The iterables are stored as given, not copied, so later changes to them show through
         * this instance.
         */
        public Literal(final Iterable<String> names, final Iterable<Id> terms, Iterable<ClassificationTraitProperties> classifications) {
            this.names = names;
            this.terms = terms;
            this.classifications = classifications;
        }

        public Literal(final Iterable<String> names, final Iterable<Id> terms) {
            this(names, terms, Collections.emptyList());
        }

        public Literal() {
            this(Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        }

        public static PolicyAlgorithmValues empty() {
            return EMPTY;
        }

        @Override
        public Iterable<String> names() {
            return names;
        }

        @Override
        public Iterable<Id> terms() {
            return terms;
        }

        @Override
        public Iterable<ClassificationTraitProperties> classifications() {
            return classifications;
        }

        @Override
        public boolean isEmpty() {
            return !names.iterator().hasNext() && !terms.iterator().hasNext();
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Accepts any PolicyAlgorithmValues, not only Literal, and compares through the
            // interface accessors.
            if (!(o instanceof PolicyAlgorithmValues)) {
                return false;
            }
            final PolicyAlgorithmValues vals = (PolicyAlgorithmValues) o;
            return compare(vals.names(), names())
                    && compare(vals.terms(), terms())
                    && compare(vals.classifications(), classifications());
        }

        private static <T> Set<T> toSet(final Iterable<T> it) {
            return StreamSupport.stream(it.spliterator(), false).collect(Collectors.toSet());
        }

        /**
         * Compares the two iterables as sets. For example, names [a, a, b] and [b, a] both become
         * {a, b} and compare equal. Sizes are checked first, so an empty set after removeAll
         * proves that the two sets match.
         */
        private static <T> boolean compare(final Iterable<T> i1, final Iterable<T> i2) {
            final Set<T> s1 = toSet(i1);
            final Set<T> s2 = toSet(i2);
            if (s1.size() != s2.size()) {
                return false;
            }
            s1.removeAll(s2);
            return s1.isEmpty();
        }

        @Override
        public int hashCode() {
            // Hashes the same sets that equals compares, so equal instances get equal hashes.
            return Objects.hash(toSet(names), toSet(terms), toSet(classifications()));
        }

        @Override
        public String toString() {
            return "Literal{" +
                    "names=" + toString(names) +
                    ", terms=" + toString(terms) +
                    ", classifications=" + "N/A" +
                    '}';
        }

        private String toString(final Iterable<?> it) {
            // Null elements are dropped, and the rest are joined with commas and no spaces.
            return StreamSupport.stream(it.spliterator(), false).filter(Objects::nonNull).map(Object::toString).collect(Collectors.joining(","));
        }
    }
}
