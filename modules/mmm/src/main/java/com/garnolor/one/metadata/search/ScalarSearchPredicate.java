/*
 * Turns a parsed search Filter into an in-memory java Predicate over scalar values.
 * toPredicate(Filter) takes the condition of the first filter entry and dispatches on its type.
 * Compound conditions combine child predicates with and, or and negate. Node conditions become
 * constant true or false, or unwrap a scalar property condition. Scalar conditions test the value
 * against In values or an operator's operand. Invalid or unsupported conditions raise
 * IllegalArgumentException while the predicate is being built.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory;

import java.util.function.Predicate;

import lombok.experimental.UtilityClass;

/**
 * Utilities how to use scalar search filters with java {@link Predicate}.
 */
@UtilityClass
public class ScalarSearchPredicate
{
	public Predicate<ScalarValueProviderFactory.ScalarValueProvided> toProvidedPredicate(Filter filter)
	{
		// The filter is converted inside the lambda, so the conversion, and any exception it
		// throws, happens on every test call before the provided value's getValue is checked.
		return e -> toPredicate(filter).test(e.getValue());
	}

	public <E> Predicate<E> toPredicate(Filter filter)
	{
		if (filter == null)
		{
			// A null filter places no restriction.
			return e -> true;
		}

		if (filter.getFilter().isEmpty())
		{
			// An empty filter map matches nothing.
			return e -> false;
		}

		// Only the first entry in the map's iteration order is used, and any further entries are
		// ignored.
		return toPredicate(filter.getFilter().values().iterator().next().getCondition());
	}

	public <E> Predicate<E> toPredicate(Search.Condition condition)
	{
		if (condition instanceof Search.InvalidCondition)
		{
			throw new IllegalArgumentException("Invalid condition");
		}
		else if (condition instanceof Search.CompoundCondition)
		{
			return compound((Search.CompoundCondition) condition);
		}
		else if (condition instanceof Search.NodeCondition)
		{
			return node((Search.NodeCondition) condition);
		}
		else if (condition instanceof Search.ScalarCondition)
		{
			return scalar((Search.ScalarCondition) condition);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported condition " + condition);
		}
	}

	private <E, C extends Search.Condition> Predicate<E> compound(Search.CompoundCondition<C> condition)
	{
		if (condition instanceof Search.AndCondition)
		{
			Predicate<E> first = toPredicate(((Search.AndCondition) condition).getFirst());
			Predicate<E> second = toPredicate(((Search.AndCondition) condition).getSecond());
			return first.and(second);
		}
		else if (condition instanceof Search.OrCondition)
		{
			Predicate<E> first = toPredicate(((Search.OrCondition) condition).getFirst());
			Predicate<E> second = toPredicate(((Search.OrCondition) condition).getSecond());
			return first.or(second);
		}
		else if (condition instanceof Search.NotCondition)
		{
			Predicate<E> predicate = toPredicate(((Search.NotCondition) condition).getCondition());
			return predicate.negate();
		}
		else if (condition instanceof Search.IdentityCondition)
		{
			// An identity condition wraps a condition without changing its meaning.
			return toPredicate(((Search.IdentityCondition) condition).getCondition());
		}
		else
		{
			throw new IllegalArgumentException("Unknown compound condition " + condition);
		}
	}

	private <E> Predicate<E> node(Search.NodeCondition condition)
	{
		if (condition instanceof Search.TrueCondition)
		{
			return e -> true;
		}
		else if (condition instanceof Search.FalseCondition)
		{
			return e -> false;
		}
		else if (condition instanceof Search.ScalarPropertyCondition)
		{
			// Any non-null isNull flag, whether true or false, is rejected.
			if (((Search.ScalarPropertyCondition) condition).isNull() != null)
			{
				throw new IllegalArgumentException("Null conditions are not supported.");
			}

			return toPredicate(((Search.ScalarPropertyCondition) condition).getCondition());
		}
		else
		{
			throw new IllegalArgumentException("Unsupported node condition " + condition);
		}
	}

	private <E> Predicate<E> scalar(Search.ScalarCondition condition)
	{
		if (condition instanceof Search.InCondition)
		{
			// Null values never match, and membership relies on the values collection's contains.
			return e -> e != null && ((Search.InCondition) condition).getValues().contains(e);
		}
		else if (condition instanceof Search.OperatorCondition)
		{
			return operator((Search.OperatorCondition) condition);
		}
		else
		{
			throw new IllegalArgumentException("Unsupported scalar condition " + condition);
		}
	}

	private <E> Predicate<E> operator(Search.OperatorCondition<E> condition)
	{
		var value = condition.getValue();
		return switch (condition.getOperator())
		{
			// Ordering operators cast the tested value to Comparable without a check, so a value
			// that is not comparable throws ClassCastException at test time; for example, LT 5
			// tested on 3 gives a negative compareTo, so the result is true.
			case LT ->
			{
				//noinspection unchecked
				yield e -> e != null && ((Comparable<E>) e).compareTo(value) < 0;
			}

			case LE ->
			{
				//noinspection unchecked
				yield e -> e != null && ((Comparable<E>) e).compareTo(value) <= 0;
			}

			case GT ->
			{
				//noinspection unchecked
				yield e -> e != null && ((Comparable<E>) e).compareTo(value) > 0;
			}

			case GE ->
			{
				//noinspection unchecked
				yield e -> e != null && ((Comparable<E>) e).compareTo(value) >= 0;
			}

			// Every operator returns false for a null value, so NE does not match null either.
			case EQ -> e -> e != null && e.equals(value);

			case NE -> e -> e != null && !e.equals(value);

			// LIKE is a case-insensitive substring test on the toString forms, so "Alpha" LIKE
			// "PH" matches.
			case LIKE -> e -> e != null && e.toString().toLowerCase().contains(value.toString().toLowerCase());

			default -> throw new IllegalStateException("Unexpected value: " + condition.getOperator());
		};
	}
}
