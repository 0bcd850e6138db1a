/*
 * Turns a search condition tree into query text by walking it with three visitors that all append
 * to one shared StringBuilder. serialize creates the scalar visitor and the node visitor, and the
 * node visitor creates the visitor for node-collection conditions, passing itself in so the two
 * can call into each other. AND, OR, NOT and identity conditions at every level go through one
 * shared helper that adds the parentheses. Literal values are written by a callback that the
 * caller chooses: quote them, write a placeholder, or collect them into a numbered list.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.UtilityClass;

/**
 * Search query to string serializer.
 */
@UtilityClass
public class SearchSerializer {

	/**
	 * Serializes literals to strings; string values are quoted and escaped.
	 */
	@Deprecated
	public static final BiConsumer<Object, StringBuilder> TO_STRING = (value, sb) -> {
		// Only strings are quoted; each backslash and each single quote gets a backslash in front,
		// so it's becomes 'it\'s'.
		if (value instanceof String) {
			sb.append("'").append(((String) value).replaceAll("[\\\\']", "\\\\$0")).append("'");
		} else {
			// Any other value is written through toString, so a null value throws
			// NullPointerException here.
			sb.append(value.toString());
		}
	};

	/**
	 * Serializer that ignores values and writes a placeholder instead.
	 */
	public static final BiConsumer<Object, StringBuilder> DUMMY = (value, sb) -> sb.append("$");

	/**
	 * Prepare search query for string representation.
	 *
	 * @param condition condition to serialize
	 * @param literalSerializer serializer of literal values
	 * @return search query prepared for string representation
	 */
	public static String serialize(Search.NodeCondition condition, BiConsumer<Object, StringBuilder> literalSerializer) {
		// All visitors append to this one builder, so the text comes out in the order the tree is
		// visited.
		StringBuilder sb = new StringBuilder();
		ScalarConditionSerializer scalarConditionSerializer = new ScalarConditionSerializer(sb, literalSerializer);
		// Only two serializers are built here; the node serializer's constructor creates the
		// nodes-level one.
		NodeConditionSerializer nodeConditionSerializer = new NodeConditionSerializer(sb, scalarConditionSerializer);
		condition.visit(nodeConditionSerializer);
		return sb.toString();
	}

	/**
	 * Invalid conditions are written through their own toString at all three visitor levels.
	 */
	private static Void serializeInvalidCondition(Search.InvalidCondition condition, StringBuilder sb) {
		sb.append(condition);
		return null;
	}

	/**
	 * The consumer goes back into the calling visitor for each operand. For example, AND of a and
	 * b gives (a) AND (b), NOT of a gives NOT (a), and identity writes a with no parentheses. Any
	 * other compound subtype throws IllegalStateException.
	 */
	private static <C extends Search.Condition> Void serializeCompoundCondition(Search.CompoundCondition<C> condition, StringBuilder sb, Consumer<C> consumer) {
		if (condition instanceof Search.AndCondition) {
			sb.append("(");
			consumer.accept(((Search.AndCondition<C>) condition).getFirst());
			sb.append(") AND (");
			consumer.accept(((Search.AndCondition<C>) condition).getSecond());
			sb.append(")");
		} else if (condition instanceof Search.OrCondition) {
			sb.append("(");
			consumer.accept(((Search.OrCondition<C>) condition).getFirst());
			sb.append(") OR (");
			consumer.accept(((Search.OrCondition<C>) condition).getSecond());
			sb.append(")");
		} else if (condition instanceof Search.NotCondition) {
			sb.append("NOT (");
			consumer.accept(((Search.NotCondition<C>) condition).getCondition());
			sb.append(")");
		} else if (condition instanceof Search.IdentityCondition) {
			consumer.accept(((Search.IdentityCondition<C>) condition).getCondition());
		} else {
			throw new IllegalStateException("Unknown compound condition: " + condition);
		}
		return null;
	}

	/**
	 * Writes the comparison that follows a property name, such as EQ 5 or IN ('a', 'b'), and hands
	 * each value to the literal serializer.
	 */
	@AllArgsConstructor
	private static class ScalarConditionSerializer implements Search.ScalarConditionVisitor<Void> {
		private final StringBuilder sb;
		private final BiConsumer<Object, StringBuilder> literalSerializer;

		@Override
		public <C extends Search.ScalarCondition> Void visit(Search.OrCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.ScalarCondition> Void visit(Search.AndCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.ScalarCondition> Void visit(Search.NotCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.ScalarCondition> Void visit(Search.IdentityCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public Void visit(Search.InvalidCondition condition) {
			return serializeInvalidCondition(condition, this.sb);
		}

		@Override
		public <V> Void visit(Search.InCondition<V> condition) {
			// The comma goes before every value except the first, so an empty value collection
			// gives IN ().
			this.sb.append("IN (");
			boolean first = true;
			for (V value : condition.getValues()) {
				if (first) {
					first = false;
				} else {
					this.sb.append(", ");
				}
				this.literalSerializer.accept(value, this.sb);
			}
			this.sb.append(")");
			return null;
		}

		@Override
		public <V> Void visit(Search.OperatorCondition<V> condition) {
			// The enum constant name is written, for example LE, never an alias such as <=.
			this.sb.append(condition.getOperator().name());
			this.sb.append(" ");
			this.literalSerializer.accept(condition.getValue(), this.sb);
			return null;
		}
	}

	/**
	 * Handles conditions over a collection of nodes. The quantifier wraps the inner per-node
	 * condition, which is handed back to the node serializer.
	 */
	@AllArgsConstructor
	private static class NodesConditionSerializer implements Search.NodesConditionVisitor<Void> {
		private final StringBuilder sb;
		private final ScalarConditionSerializer scalarConditionSerializer;
		private final NodeConditionSerializer nodeConditionSerializer;

		@Override
		public Void visit(Search.InvalidCondition condition) {
			return serializeInvalidCondition(condition, this.sb);
		}

		@Override
		public Void visit(Search.NoneCondition condition) {
			this.sb.append("none(");
			condition.getCondition().visit(nodeConditionSerializer);
			this.sb.append(")");
			return null;
		}

		@Override
		public Void visit(Search.AllCondition condition) {
			this.sb.append("all(");
			condition.getCondition().visit(nodeConditionSerializer);
			this.sb.append(")");
			return null;
		}

		@Override
		public Void visit(Search.AnyCondition condition) {
			this.sb.append("any(");
			condition.getCondition().visit(nodeConditionSerializer);
			this.sb.append(")");
			return null;
		}

		/**
		 * The comparison follows the closing parenthesis with no space. For example, with
		 * TO_STRING, an inner a EQ 1 and a comparison GT 2 give count(a EQ 1)GT 2.
		 */
		@Override
		public Void visit(Search.CountCondition condition) {
			this.sb.append("count(");
			condition.getCondition().visit(nodeConditionSerializer);
			this.sb.append(")");
			condition.getComparison().visit(this.scalarConditionSerializer);
			return null;
		}

		@Override
		public <C extends Search.NodesCondition> Void visit(Search.OrCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.NodesCondition> Void visit(Search.AndCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.NodesCondition> Void visit(Search.NotCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.NodesCondition> Void visit(Search.IdentityCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}
	}

	/**
	 * This is the entry visitor. It keeps the nodes serializer it created so that array-embedded
	 * and back-reference conditions can switch to the nodes level.
	 */
	private static class NodeConditionSerializer implements Search.NodeConditionVisitor<Void> {
		private final StringBuilder sb;
		private final ScalarConditionSerializer scalarConditionSerializer;
		private final NodesConditionSerializer nodesConditionSerializer;

		public NodeConditionSerializer(StringBuilder sb, ScalarConditionSerializer scalarConditionSerializer) {
			this.sb = sb;
			this.scalarConditionSerializer = scalarConditionSerializer;
			// The nodes serializer gets a reference back to this visitor, so the two recurse into
			// each other over one builder.
			this.nodesConditionSerializer = new NodesConditionSerializer(sb, scalarConditionSerializer, this);
		}

		@Override
		public Void visit(Search.ParentCondition condition) {
			this.sb.append("$parent { ");
			// Only the first wrapper in the map's iteration order is written, and an empty map
			// gives false.
			first(condition.getConditions()).ifPresentOrElse(nodeCondition -> nodeCondition.visit(this), () -> sb.append("false"));
			this.sb.append(" }");
			return null;
		}

		@Override
		public Void visit(Search.SingleEmbeddedPropertyCondition condition) {
			this.sb.append(condition.getProperty().getName());
			this.sb.append(" ");
			// A non-null isNull means a null test was chosen, and IS NULL or IS NOT NULL is
			// written in place of the nested condition.
			if (condition.isNull() != null) {
				serializeNull(condition, this.sb);
			} else {
				// Together with the space written above, this gives two spaces, for example addr
				// { ... }.
				this.sb.append(" { ");
				condition.getCondition().visit(this);
				this.sb.append(" }");
			}
			return null;
		}

		@Override
		public Void visit(Search.ArrayEmbeddedPropertyCondition condition) {
			this.sb.append(condition.getProperty().getName());
			this.sb.append(" { ");
			// Array properties hold many nodes, so their condition is written by the nodes-level
			// visitor, for example items { any(...) }.
			condition.getCondition().visit(nodesConditionSerializer);
			this.sb.append(" }");
			return null;
		}

		@Override
		public Void visit(Search.ReferencePropertyCondition condition) {
			this.sb.append(condition.getProperty().getName());
			this.sb.append(" ");
			if (condition.isNull() != null) {
				serializeNull(condition, this.sb);
			} else {
				this.sb.append("{ ");
				condition.getCondition().visit(this);
				this.sb.append(" }");
			}
			return null;
		}

		@Override
		public Void visit(Search.BackReferenceCondition condition) {
			// Nodes and properties are made distinct over all keys, and each name is written only
			// when exactly one distinct value remains. For example, keys (N, p) and (N, q) give @N
			// { with no property, while a single key (N, p) gives @N (p) {.
			List<IMmdNode> node = condition.getConditions().keySet().stream().map(Search.BackReferenceCondition.BackReferenceConditionKey::getNode).distinct().collect(Collectors.toList());
			List<IMmdProperty> property = condition.getConditions().keySet().stream().map(Search.BackReferenceCondition.BackReferenceConditionKey::getProperty).distinct().collect(Collectors.toList());
			this.sb.append("@");
			if (node.size() == 1) {
				this.sb.append(node.get(0).getName());
				this.sb.append(" ");
			}
			if (property.size() == 1) {
				this.sb.append("(");
				this.sb.append(property.get(0).getName());
				this.sb.append(") ");
			}
			this.sb.append("{");
			// Only the first wrapper's condition is written, with no space after the brace, and an
			// empty map gives {false }.
			firsts(condition.getConditions()).ifPresentOrElse(nodeCondition -> nodeCondition.visit(nodesConditionSerializer), () -> sb.append("false"));
			this.sb.append(" }");
			return null;
		}

		@Override
		public Void visit(Search.ScalarPropertyCondition condition) {
			// LEFT and RIGHT add a $left. or $right. prefix; any other access type adds nothing.
			switch (condition.getAccessType()) {
				case LEFT:
					this.sb.append("$left.");
					break;
				case RIGHT:
					this.sb.append("$right.");
					break;
				default:
					break;
			}
			this.sb.append(condition.getProperty().getName());
			this.sb.append(" ");
			if (condition.isNull() != null) {
				serializeNull(condition, this.sb);
			} else {
				condition.getCondition().visit(scalarConditionSerializer);
			}
			return null;
		}

		@Override
		public Void visit(Search.ScalarSystemPropertyCondition condition) {
			// The $ matches SystemProperty.PREFIX, so fromIdentifier can resolve the written name;
			// system properties take no null test.
			this.sb.append("$");
			this.sb.append(condition.getSystemProperty().getName());
			this.sb.append(" ");
			condition.getCondition().visit(scalarConditionSerializer);
			return null;
		}

		@Override
		public <C extends Search.NodeCondition> Void visit(Search.OrCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.NodeCondition> Void visit(Search.AndCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.NodeCondition> Void visit(Search.NotCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		@Override
		public <C extends Search.NodeCondition> Void visit(Search.IdentityCondition<C> condition) {
			return serializeCompoundCondition(condition, this.sb, c -> c.visit(this));
		}

		/**
		 * True and false conditions are written through their toString.
		 */
		@Override
		public Void visit(Search.TrueCondition condition) {
			this.sb.append(condition);
			return null;
		}

		@Override
		public Void visit(Search.FalseCondition condition) {
			this.sb.append(condition);
			return null;
		}

		@Override
		public Void visit(Search.InvalidCondition condition) {
			return serializeInvalidCondition(condition, this.sb);
		}

		/**
		 * Iteration order depends on the map implementation passed in.
		 */
		private static Optional<Search.NodeCondition> first(Map<?, Search.NodeConditionWrapper> conditions) {
			return conditions.values().stream().findFirst().map(Search.NodeConditionWrapper::getCondition);
		}

		private static Optional<Search.NodesCondition> firsts(Map<?, Search.NodesConditionWrapper> conditions) {
			return conditions.values().stream().findFirst().map(Search.NodesConditionWrapper::getCondition);
		}

		/**
		 * isNull is unboxed here, so callers only call this after checking it is non-null; true
		 * gives IS NULL and false gives IS NOT NULL.
		 */
		private static void serializeNull(Search.NullableCondition condition, StringBuilder sb) {
			sb.append("IS ");
			if (!condition.isNull()) {
				sb.append("NOT ");
			}
			sb.append("NULL");
		}
	}

	/**
	 * Writes $ plus the value's index and keeps the value, so the placeholders match list
	 * positions: the first literal is $0, the second $1. Indices keep counting if one instance is
	 * reused across several serialize calls.
	 */
	public static class CollectingLiteralSerializer implements BiConsumer<Object, StringBuilder> {
		@Getter
		private final List<Object> literals = new ArrayList<>();

		@Override
		public void accept(Object value, StringBuilder sb) {
			sb.append("$").append(literals.size());
			literals.add(value);
		}
	}

}
