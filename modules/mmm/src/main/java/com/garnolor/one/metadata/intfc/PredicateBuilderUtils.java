package com.garnolor.one.metadata.intfc;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

/**
 * Helper class for utility predicate creation. Supports negations.
 */
@UtilityClass
public class PredicateBuilderUtils {

    public static final String NEGATION = "!";

    /**
     * Patterns may contain {@link #NEGATION negation}.
     * <p>
     * In general, a group of patterns matches one of those filters:
     * <ol>
     *     <li>One positive filter and no negative filters: {@code build(pattern)}.</li>
     *     <li>Several positive filters and no negative filters: {@code build(pat1) || ... || build(patN)}.</li>
     *     <li>One positive and several negative filters: {@code build(posPat) && !build(negPat1) && ... !build(negPatN)}.</li>
     *     <li>Several positive and several negative filters: {@code build(pat1) || ... build(patI) && !build(patJ) && ... && !build(patM)}.</li>
     * </ol>
     *
     * @param patterns list of patterns to build the filter from
     * @param builder helper to create single pattern predicate
     * @return combined predicate
     */
    public static <T> Predicate<T> withNegations(Collection<String> patterns, Function<String, Predicate<T>> builder) {
        // No patterns at all match nothing.
        Predicate<T> pred = v -> false;

        if (patterns == null || patterns.isEmpty()) {
            return pred;
        }
        // With negations only, the positive part stays false, so nothing matches.
        Predicate<T> negative = v -> true;
        Map<Boolean, List<String>> partitioned = patterns.stream()
                .collect(Collectors.partitioningBy(p -> p.startsWith(NEGATION)));

        for (String p : partitioned.get(true)) {
            negative = negative.and(builder.apply(p.substring(NEGATION.length())).negate());
        }

        Predicate<T> positive = v -> false;
        for (String p : partitioned.get(false)) {
            positive = positive.or(builder.apply(p));
        }

        // A value matches when at least one positive pattern matches and no negated pattern does.
        return negative.and(positive);
    }
}
