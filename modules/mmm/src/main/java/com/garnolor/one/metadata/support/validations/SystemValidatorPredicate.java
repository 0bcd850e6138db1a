/*
 * Compiles a parsed search Filter into a Java Predicate over SystemValidator by walking its
 * condition tree recursively. toValidatorPredicate and toTagPredicate dispatch on the condition
 * type and pass compound, node, nodes and scalar conditions to shared generic helpers, giving
 * themselves as the recursion callback. On a validator, scalar conditions test its name and nodes
 * conditions quantify over its tags, whose scalar conditions test each tag's asString value.
 * Conditions on validators are converted, and can throw, while the predicate is built; conditions
 * inside a quantifier are converted only when the predicate is tested.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.intfc.NSName;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.search.ScalarSearchPredicate;
import com.garnolor.one.metadata.search.Search;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import lombok.experimental.UtilityClass;

@UtilityClass
public class SystemValidatorPredicate {
    /**
     * A null filter matches everything and a filter with no entries matches nothing; otherwise
     * only the condition of the first entry in the map is used.
     */
    public static Predicate<SystemValidator> toPredicate(Filter filter) {
        if (filter == null) {
            return e -> true;
        } else if (filter.getFilter().isEmpty()) {
            return e -> false;
        }

        return toValidatorPredicate(filter.getFilter().values().iterator().next().getCondition());
    }

    private static Predicate<SystemValidator> toValidatorPredicate(Search.Condition condition) {
        if (condition instanceof Search.InvalidCondition) {
            throw new IllegalArgumentException("Invalid condition");
        } else if (condition instanceof Search.CompoundCondition) {
            return compound((Search.CompoundCondition<?>) condition, SystemValidatorPredicate::toValidatorPredicate);
        } else if (condition instanceof Search.NodeCondition) {
            return node((Search.NodeCondition) condition, SystemValidatorPredicate::toValidatorPredicate);
        } else if (condition instanceof Search.NodesCondition) {
            // The tags are streamed on each test, and each tag is checked with a predicate from
            // toTagPredicate.
            return nodes((Search.NodesCondition) condition,
                    e -> e.getTags().getTags().stream(), SystemValidatorPredicate::toTagPredicate);
        } else if (condition instanceof Search.ScalarCondition) {
            // Every scalar condition at validator level compares the validator name, because node
            // unwraps property conditions without reading the property.
            return scalar((Search.ScalarCondition) condition,
                    SystemValidator::getValidatorName);
        }
        throw new IllegalArgumentException("Unsupported condition " + condition);
    }

    private static Predicate<SystemValidatorTag> toTagPredicate(Search.Condition condition) {
        if (condition instanceof Search.InvalidCondition) {
            throw new IllegalArgumentException("Invalid condition");
        } else if (condition instanceof Search.CompoundCondition) {
            return compound((Search.CompoundCondition<?>) condition, SystemValidatorPredicate::toTagPredicate);
        } else if (condition instanceof Search.NodeCondition) {
            return node((Search.NodeCondition) condition, SystemValidatorPredicate::toTagPredicate);
        } else if (condition instanceof Search.NodesCondition) {
            // Tags have no nested collections, so a quantifier at this level is rejected.
            throw new IllegalStateException("No array embedded property on SystemValidatorTag.");
        } else if (condition instanceof Search.ScalarCondition) {
            return scalar((Search.ScalarCondition) condition,
                    NSName::asString);
        }
        throw new IllegalArgumentException("Unsupported condition " + condition);
    }

    /**
     * Both children are converted eagerly. And and Or become short-circuiting Predicate.and and
     * Predicate.or, Not negates its child, and Identity passes its child through.
     */
    private static <E, C extends Search.Condition> Predicate<E> compound(
            Search.CompoundCondition<C> condition, Function<Search.Condition, Predicate<E>> toPredicate) {
        if (condition instanceof Search.AndCondition) {
            Predicate<E> first = toPredicate.apply(((Search.AndCondition) condition).getFirst());
            Predicate<E> second = toPredicate.apply(((Search.AndCondition) condition).getSecond());
            return first.and(second);
        } else if (condition instanceof Search.OrCondition) {
            Predicate<E> first = toPredicate.apply(((Search.OrCondition) condition).getFirst());
            Predicate<E> second = toPredicate.apply(((Search.OrCondition) condition).getSecond());
            return first.or(second);
        } else if (condition instanceof Search.NotCondition) {
            Predicate<E> predicate = toPredicate.apply(((Search.NotCondition) condition).getCondition());
            return predicate.negate();
        } else if (condition instanceof Search.IdentityCondition) {
            return toPredicate.apply(((Search.IdentityCondition) condition).getCondition());
        } else {
            throw new IllegalArgumentException("Unknown compound condition " + condition);
        }
    }

    private static <E> Predicate<E> node(Search.NodeCondition condition,
                                         Function<Search.Condition, Predicate<E>> toPredicate) {
        if (condition instanceof Search.TrueCondition) {
            return e -> true;
        } else if (condition instanceof Search.FalseCondition) {
            return e -> false;
        } else if (condition instanceof Search.ScalarPropertyCondition) {
            // isNull() is a Boolean; any non-null value, meaning an is-null or is-not-null test,
            // is rejected, so only value comparisons get through.
            if (((Search.ScalarPropertyCondition) condition).isNull() != null) {
                throw new IllegalArgumentException("Null conditions are not supported.");
            }
            return toPredicate.apply(((Search.ScalarPropertyCondition) condition).getCondition());
        } else if (condition instanceof Search.ArrayEmbeddedPropertyCondition) {
            // The wrapped condition is dispatched again, typically reaching nodes for the tag
            // collection.
            return toPredicate.apply(((Search.ArrayEmbeddedPropertyCondition) condition).getCondition());
        } else {
            throw new IllegalArgumentException("Unsupported node condition " + condition);
        }
    }

    private static <E, F> Predicate<E> nodes(Search.NodesCondition condition, Function<E, Stream<F>> childExtractor,
                                             Function<Search.Condition, Predicate<F>> toPredicate) {
        if (condition instanceof Search.AllCondition) {
            // The inner predicate is built inside the lambda, so it is rebuilt for every tested
            // element, and any error in the tag condition surfaces then.
            return e -> childExtractor.apply(e).allMatch(toPredicate.apply(((Search.AllCondition) condition).getCondition()));
        } else if (condition instanceof Search.NoneCondition) {
            return e -> childExtractor.apply(e).noneMatch(toPredicate.apply(((Search.NoneCondition) condition).getCondition()));
        } else if (condition instanceof Search.AnyCondition) {
            return e -> childExtractor.apply(e).anyMatch(toPredicate.apply(((Search.AnyCondition) condition).getCondition()));
        } else if (condition instanceof Search.CountCondition) {
            // The count comparison is built once. Example: for tags a, b and c where a and c
            // match, the count is 2, and a comparison of at least 2 passes.
            Predicate<Long> countPredicate = ScalarSearchPredicate.toPredicate(((Search.CountCondition) condition).getComparison());
            return e -> {
                long count = childExtractor.apply(e).filter(toPredicate.apply(((Search.CountCondition) condition).getCondition())).count();
                return countPredicate.test(count);
            };
        } else {
            throw new IllegalArgumentException("Unsupported nodes condition " + condition);
        }
    }

    private static <E> Predicate<E> scalar(Search.ScalarCondition condition, Function<E, String> propertyExtractor) {
        if (condition instanceof Search.InCondition) {
            // Membership uses the value collection's contains, so matching is exact and
            // case-sensitive.
            return e -> ((Search.InCondition) condition).getValues().contains(propertyExtractor.apply(e));
        } else if (condition instanceof Search.OperatorCondition) {
            return operator((Search.OperatorCondition<String>) condition, propertyExtractor);
        } else {
            throw new IllegalArgumentException("Unsupported scalar condition " + condition);
        }
    }

    private static <E> Predicate<E> operator(Search.OperatorCondition<String> condition, Function<E, String> propertyExtractor) {
        // The ordering operators compare strings lexicographically: "b10" LT "b9" is true because
        // '1' sorts before '9'.
        String value = condition.getValue();
        switch (condition.getOperator()) {
            case LT:
                return e -> propertyExtractor.apply(e).compareTo(value) < 0;
            case LE:
                return e -> propertyExtractor.apply(e).compareTo(value) <= 0;
            case GT:
                return e -> propertyExtractor.apply(e).compareTo(value) > 0;
            case GE:
                return e -> propertyExtractor.apply(e).compareTo(value) >= 0;
            case EQ:
                // EQ and NE are case-sensitive, while LIKE below is a case-insensitive substring
                // test: "ABC" matches "xabcy".
                return e -> propertyExtractor.apply(e).equals(value);
            case NE:
                return e -> !propertyExtractor.apply(e).equals(value);
            case LIKE:
                return e -> propertyExtractor.apply(e).toLowerCase().contains(value.toLowerCase());
            default:
                throw new IllegalStateException("Unexpected value: " + condition.getOperator());
        }
    }
}
