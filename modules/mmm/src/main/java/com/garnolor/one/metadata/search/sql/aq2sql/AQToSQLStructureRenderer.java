/*
 * Translates an AQ search condition tree into the SQL filter tree by recursive descent, starting
 * from createFilter. Node conditions are dispatched by subtype into constant, null-check,
 * scalar-comparison, joined-source or count-aggregation forms. Compound AND/OR/NOT/IDENTITY nodes
 * of every kind go through one generic helper. Each nested level is rendered against a Source
 * derived from the current one: a child, reference target, parent, array, back-reference or
 * ancestor source. Array sources register filtered count aggregations whose element filters are
 * built by calling createFilter again. The nested Property class unifies the three kinds of
 * left-hand operand and chooses the type of the literals compared against them.
 */
package com.garnolor.one.metadata.search.sql.aq2sql;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.ScalarSearchPredicate;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CompareOperator;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.Expression;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.ExpressionCondition;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.Filter;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.LogicalOperation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.LogicalOperator;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.LogicalOrExpressionCondition;
import com.garnolor.one.metadata.search.sql.aq2sql.source.ArraySource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.Source;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nonnull;

import lombok.experimental.UtilityClass;

/**
 * Renderes AST for AQ search into AST for SQL query.
 */
@UtilityClass
public class AQToSQLStructureRenderer {

  /**
   * Both literals carry the count aggregation type, so the constant conditions below compare
   * values of one type.
   */
  private static final Expression<Long> ZERO = Expression.literal(0L, CountAggregation.TYPE);
  private static final Expression<Long> ONE = Expression.literal(1L, CountAggregation.TYPE);

  /**
   * Renders as 1 = 0, which no row satisfies; TRUE_CONDITION renders as 1 = 1. Both instances are
   * shared by every translation.
   */
  private static final ExpressionCondition FALSE_CONDITION = new ExpressionCondition(ONE, CompareOperator.EQ, ZERO);
  private static final ExpressionCondition TRUE_CONDITION = new ExpressionCondition(ONE, CompareOperator.EQ, ONE);

  /**
   * Translates search filter for given node condition.
   */
  public static Filter createFilter(@Nonnull Source selectSource, @Nonnull Search.NodeCondition nodeCondition) {
    // Besides being the public entry point, this is the callback handed to
    // ArraySource.filterAndRegister, so nested array filters re-enter here with the element
    // source.
    return new Filter(createCondition(selectSource, nodeCondition));
  }

//region Node condition compiler

  private static LogicalOperation createCondition(Source source, Search.NodeCondition condition) {
    LogicalOrExpressionCondition nodeCondition = createForNodeCondition(source, condition);
    // The root is wrapped in a unary IDENTITY operation because Filter is built from a
    // LogicalOperation, not from a bare condition.
    return new LogicalOperation(nodeCondition, LogicalOperator.IDENTITY);
  }

  private static LogicalOrExpressionCondition createForNodeCondition(Source source, Search.NodeCondition nodeCondition) {
    // Compound nodes are checked before anything else; the unchecked cast assumes their children
    // are node conditions, and recursion keeps the same source for every child.
    if (nodeCondition instanceof Search.CompoundCondition<?>) {
      return compoundCondition((Search.CompoundCondition<Search.NodeCondition>) nodeCondition, c -> createForNodeCondition(source, c));
    } else if (nodeCondition instanceof Search.InvalidCondition) {
      // An invalid node anywhere in the tree aborts the whole translation with
      // IllegalArgumentException, unlike unknown subtypes, which throw IllegalStateException.
      throw new IllegalArgumentException("Invalid condition.");
    } else {
      return createSimpleForNodeCondition(source, nodeCondition);
    }
  }

  private static LogicalOrExpressionCondition createSimpleForNodeCondition(Source source, Search.NodeCondition nodeCondition) {
    // Constant conditions are kept as 1 = 1 or 1 = 0 rather than dropped, so they still combine
    // correctly under AND, OR and NOT.
    if (nodeCondition instanceof Search.TrueCondition || nodeCondition instanceof Search.FalseCondition) {
      if (nodeCondition instanceof Search.TrueCondition) {
        return new LogicalOrExpressionCondition(TRUE_CONDITION);
      } else {
        return new LogicalOrExpressionCondition(FALSE_CONDITION);
      }
    } else if (nodeCondition instanceof Search.ScalarPropertyCondition) {
      final Search.ScalarPropertyCondition scalarPropertyCondition = (Search.ScalarPropertyCondition) nodeCondition;
      // isNull() is a three-state Boolean: when set, only a null test on the property is emitted
      // (true gives IS NULL, false gives IS NOT NULL) and the scalar condition is not rendered.
      if (scalarPropertyCondition.isNull() != null) {
        return createNullCondition(
            Expression.property(source, scalarPropertyCondition.getProperty(), scalarPropertyCondition.getAccessType()),
            scalarPropertyCondition.isNull()
        );
      }

      Search.ScalarCondition scalarCondition = scalarPropertyCondition.getCondition();
      return createForScalarCondition(source, new Property(scalarPropertyCondition.getProperty(), scalarPropertyCondition.getAccessType()),
          scalarCondition
      );
    } else if (nodeCondition instanceof Search.ScalarSystemPropertyCondition) {
      return createScalarSystemPropertyCondition(source, (Search.ScalarSystemPropertyCondition) nodeCondition);
    } else if (nodeCondition instanceof Search.SingleEmbeddedPropertyCondition) {
      Search.SingleEmbeddedPropertyCondition singleEmbeddedCondition = (Search.SingleEmbeddedPropertyCondition) nodeCondition;

      // The child source is given the embedded type, the property and the scalar properties the
      // nested condition uses on that type.
      Source childSource = source.createSinglePropertySource(
          singleEmbeddedCondition.getType(),
          singleEmbeddedCondition.getProperty(),
          singleEmbeddedCondition.getCondition().usedScalarProperties(singleEmbeddedCondition.getType())
      );

      // Nullness of an embedded value is tested on the child source's ID system property, not on a
      // column of the current source.
      if (singleEmbeddedCondition.isNull() != null) {
        return createNullCondition(Expression.systemProperty(childSource, SystemProperty.ID), singleEmbeddedCondition.isNull());
      }

      LogicalOrExpressionCondition condition = createForNodeCondition(childSource, singleEmbeddedCondition.getCondition());
      // ANDing with ID IS NOT NULL makes the child's existence required, so a nested condition
      // that holds without a child row, such as TrueCondition rendered as 1 = 1, no longer matches
      // on its own.
      LogicalOrExpressionCondition notNullCondition = createNullCondition(Expression.systemProperty(childSource, SystemProperty.ID), false);

      return new LogicalOrExpressionCondition(new LogicalOperation(condition, LogicalOperator.AND, notNullCondition));
    } else if (nodeCondition instanceof Search.ReferencePropertyCondition) {
      Search.ReferencePropertyCondition referencePropertyCondition = (Search.ReferencePropertyCondition) nodeCondition;
      // Unlike the embedded case, a reference null test reads the reference property itself on the
      // current source, using the condition's access type.
      if (referencePropertyCondition.isNull() != null) {
        return createNullCondition(
            Expression.property(source, referencePropertyCondition.getProperty(), referencePropertyCondition.getPropertyAccessType()),
            referencePropertyCondition.isNull()
        );
      }

      // The target source is built the same way as for embedded values, and the nested condition
      // is again ANDed with the target ID being non-null.
      Source targetSource = source.createSinglePropertySource(
          referencePropertyCondition.getType(),
          referencePropertyCondition.getProperty(),
          referencePropertyCondition.getCondition().usedScalarProperties(referencePropertyCondition.getType())
      );

      LogicalOrExpressionCondition condition = createForNodeCondition(targetSource, referencePropertyCondition.getCondition());
      LogicalOrExpressionCondition notNullCondition = createNullCondition(Expression.systemProperty(targetSource, SystemProperty.ID), false);

      return new LogicalOrExpressionCondition(new LogicalOperation(condition, LogicalOperator.AND, notNullCondition));
    } else if (nodeCondition instanceof Search.ParentCondition) {
      Search.ParentCondition parentCondition = (Search.ParentCondition) nodeCondition;

      // The fold starts from FALSE_CONDITION, the neutral value for OR, so an empty parent map
      // yields 1 = 0 and matches nothing; entries A and B give ((1 = 0 OR A) OR B).
      LogicalOrExpressionCondition accumulator = createSimpleForNodeCondition(source, Search.FalseCondition.INSTANCE);

      for (Map.Entry<Search.ParentCondition.ParentConditionKey, Search.NodeConditionWrapper> parent : parentCondition.getConditions().entrySet()) {
        // Each map entry gets its own parent source typed by that entry, so different parent types
        // are tested independently and combined with OR.
        Source parentSource = source.createParentSource(
            parent.getValue().getType(),
            parent.getValue().getCondition().usedScalarProperties(parent.getValue().getType())
        );
        LogicalOrExpressionCondition condition = createForNodeCondition(parentSource, parent.getValue().getCondition());
        LogicalOrExpressionCondition notNullCondition = createNullCondition(Expression.systemProperty(parentSource, SystemProperty.ID), false);
        LogicalOrExpressionCondition andCondition = new LogicalOrExpressionCondition(
            new LogicalOperation(condition, LogicalOperator.AND, notNullCondition)
        );

        accumulator = new LogicalOrExpressionCondition(new LogicalOperation(accumulator, LogicalOperator.OR, andCondition));
      }

      return accumulator;
    } else if (nodeCondition instanceof Search.ArrayEmbeddedPropertyCondition) {
      Search.ArrayEmbeddedPropertyCondition arrayEmbeddedPropertyCondition = (Search.ArrayEmbeddedPropertyCondition) nodeCondition;

      // No used-property list is passed here; the array source is handed to the nodes-condition
      // path, which turns conditions into count aggregations.
      ArraySource childrenSource = source.createArrayPropertySource(arrayEmbeddedPropertyCondition.getType(),
          arrayEmbeddedPropertyCondition.getProperty()
      );

      return createForNodesCondition(childrenSource, arrayEmbeddedPropertyCondition.getCondition());
    } else if (nodeCondition instanceof Search.BackReferenceCondition) {
      Search.BackReferenceCondition backReferenceCondition = (Search.BackReferenceCondition) nodeCondition;

      // Same OR fold as for parents: with no back-reference entries the result is the constant
      // false condition.
      LogicalOrExpressionCondition accumulator = createSimpleForNodeCondition(source, Search.FalseCondition.INSTANCE);

      for (Map.Entry<Search.BackReferenceCondition.BackReferenceConditionKey, Search.NodesConditionWrapper> backReference : backReferenceCondition
          .getConditions()
          .entrySet()) {
        // The source's type comes from the entry value, while the referring property comes from
        // the entry key.
        ArraySource backReferenceSource = source.createBackReferenceSource(backReference.getValue().getType(), backReference.getKey().getProperty());

        LogicalOrExpressionCondition condition = createForNodesCondition(
            backReferenceSource,
            backReference.getValue().getCondition()
        );

        accumulator = new LogicalOrExpressionCondition(new LogicalOperation(accumulator, LogicalOperator.OR, condition));
      }

      return accumulator;
    } else {
      // Reached for any node subtype not matched above, including subtypes added to Search later.
      throw new IllegalStateException("Unknown node condition " + nodeCondition);
    }
  }

  private static LogicalOrExpressionCondition createScalarSystemPropertyCondition(Source source,
      Search.ScalarSystemPropertyCondition scalarSystemPropertyCondition) {
    final Search.ScalarCondition scalarCondition = scalarSystemPropertyCondition.getCondition();
    // RECURSIVE and RECURSIVE_DEPTH depend on an ancestor table; every other system property is
    // compared directly on the current source.
    switch (scalarSystemPropertyCondition.getSystemProperty()) {
      case RECURSIVE:
        // The scalar condition is evaluated in memory against true rather than rendered. For
        // example, RECURSIVE = false rejects true, and with an ancestor table it becomes
        // RECURSIVE_DEPTH = 0 on the ancestor source; without one, the result is the constant true
        // condition.
        boolean isTrue = ScalarSearchPredicate.toPredicate(scalarCondition).test(true);
        if (!isTrue && source.getNode().getPersistence().hasAncestorTable()) {
          Search.OperatorCondition<Integer> operatorCondition = new Search.OperatorCondition<>(SearchOperator.EQ, 0);
          return createForScalarCondition(source.createAncestorSource(), new Property(SystemProperty.RECURSIVE_DEPTH), operatorCondition);
        } else {
          return new LogicalOrExpressionCondition(TRUE_CONDITION);
        }
      case RECURSIVE_DEPTH:
        // Without an ancestor table, a depth condition is replaced by 1 = 1, so it does not
        // restrict the results at all.
        if (source.getNode().getPersistence().hasAncestorTable()) {
          return createForScalarCondition(source.createAncestorSource(), new Property(scalarSystemPropertyCondition.getSystemProperty()), scalarCondition);
        } else {
          return new LogicalOrExpressionCondition(TRUE_CONDITION);
        }
      default:
        return createForScalarCondition(source, new Property(scalarSystemPropertyCondition.getSystemProperty()), scalarCondition);
    }
  }

  /**
   * Yields a unary comparison: the ExpressionCondition carries only the expression and the null
   * operator, with no right-hand operand.
   */
  private static LogicalOrExpressionCondition createNullCondition(Expression expression, boolean isNull) {
    CompareOperator operator = isNull ? CompareOperator.IS_NULL : CompareOperator.IS_NOT_NULL;

    return new LogicalOrExpressionCondition(new ExpressionCondition(expression, operator));
  }

  private static LogicalOrExpressionCondition createForNodesCondition(ArraySource source, Search.NodesCondition nodesCondition) {
    // Mirrors createForNodeCondition for conditions over element sets; every compound child is
    // rendered against the same array source.
    if (nodesCondition instanceof Search.CompoundCondition<?>) {
      return compoundCondition((Search.CompoundCondition<Search.NodesCondition>) nodesCondition, c -> createForNodesCondition(source, c));
    } else {
      return createSimpleForNodesCondition(source, nodesCondition);
    }
  }

  private static LogicalOrExpressionCondition createSimpleForNodesCondition(ArraySource source, Search.NodesCondition nodesCondition) {
    // Count conditions apply the caller's comparison to the number of elements matching the nested
    // node condition.
    if (nodesCondition instanceof Search.CountCondition) {
      Search.CountCondition countCondition = (Search.CountCondition) nodesCondition;

      return createCountCondition(source, countCondition.getCondition(), countCondition.getComparison());
    } else if (nodesCondition instanceof Search.AnyCondition) {
      Search.AnyCondition anyCondition = (Search.AnyCondition) nodesCondition;

      // Any and None reuse the count path with count > 0 and count = 0; the literals are longs to
      // match the count aggregation type.
      return createCountCondition(source, anyCondition.getCondition(), new Search.OperatorCondition<>(SearchOperator.GT, 0L));
    } else if (nodesCondition instanceof Search.NoneCondition) {
      Search.NoneCondition noneCondition = (Search.NoneCondition) nodesCondition;

      return createCountCondition(source, noneCondition.getCondition(), new Search.OperatorCondition<>(SearchOperator.EQ, 0L));
    } else if (nodesCondition instanceof Search.AllCondition) {
      Search.AllCondition allCondition = (Search.AllCondition) nodesCondition;

      // All is rendered as (matching count) = (total count); an empty array gives 0 = 0 and
      // therefore matches.
      return new LogicalOrExpressionCondition(createAllFunctionExpression(source, allCondition.getCondition()));
    } else {
      throw new IllegalStateException("Unknown nodes condition " + nodesCondition);
    }
  }

  private static LogicalOrExpressionCondition createCountCondition(ArraySource source, Search.NodeCondition nodeCondition,
      Search.ScalarCondition scalarCondition) {
    // The callback builds the element-level filter for the nested condition; the comparison uses
    // the source returned on the aggregation, not the array source passed in.
    CountAggregation countAggregation = source.filterAndRegister(s -> createFilter(s, nodeCondition));

    return createForScalarCondition(countAggregation.getSource(), new Property(countAggregation), scalarCondition);
  }

  private static ExpressionCondition createAllFunctionExpression(ArraySource source, Search.NodeCondition nodeCondition) {
    CountAggregation aggregationFiltered = source.filterAndRegister(s -> createFilter(s, nodeCondition));
    // A second aggregation filtered by TrueCondition, which renders as 1 = 1, counts every element
    // and serves as the denominator for the All check.
    CountAggregation aggregationAll = source.filterAndRegister(s -> createFilter(s, Search.TrueCondition.INSTANCE));

    return new ExpressionCondition(
        Expression.aggregation(aggregationFiltered),
        CompareOperator.EQ,
        Expression.aggregation(aggregationAll)
    );
  }

  private static LogicalOrExpressionCondition createForScalarCondition(Source source,
      Property property, Search.ScalarCondition scalarCondition) {
    // Scalar compounds recurse with the same source and property, so NOT(x > 5) becomes NOT
    // applied to the single comparison x > 5.
    if (scalarCondition instanceof Search.CompoundCondition<?>) {
      return compoundCondition(
          (Search.CompoundCondition<Search.ScalarCondition>) scalarCondition,
          c -> createForScalarCondition(source, property, c)
      );
    } else if (scalarCondition instanceof Search.InvalidCondition) {
      throw new IllegalArgumentException("Invalid condition.");

    } else {
      return createSimpleForScalarCondition(source, property, scalarCondition);
    }
  }

  private static LogicalOrExpressionCondition createSimpleForScalarCondition(Source source, Property property, Search.ScalarCondition scalarCondition) {
    // The property chooses the left-hand expression and the literal type, so this path serves
    // model properties, system properties and count aggregations alike.
    ExpressionCondition exprCondition = property.createExpressionForScalarCondition(source, scalarCondition);
    return new LogicalOrExpressionCondition(exprCondition);
  }

  private CompareOperator getCompareOperator(SearchOperator operator) {
    switch (operator) {
      case EQ:
        return CompareOperator.EQ;
      case GE:
        return CompareOperator.GE;
      case GT:
        return CompareOperator.GT;
      case LE:
        return CompareOperator.LE;
      case LIKE:
        return CompareOperator.LIKE;
      case LT:
        return CompareOperator.LT;
      case NE:
        return CompareOperator.NE;
      default:
        throw new IllegalStateException("Unknown operator " + operator);
    }
  }

//endregion

//region Compont conditions handle

  @Nonnull
  private static <C extends Search.Condition> LogicalOrExpressionCondition compoundCondition(Search.CompoundCondition<C> compoundCondition, Function<C, LogicalOrExpressionCondition> creator) {
    // The first child is always rendered. Arity 2 gives a binary operation such as (a AND b),
    // arity 1 gives a unary one for NOT or IDENTITY, and any other size throws.
    LogicalOrExpressionCondition first = creator.apply(compoundCondition.get(0));
    LogicalOperator operator = getOperator(compoundCondition);

    if (compoundCondition.size() == 2) {
      LogicalOrExpressionCondition second = creator.apply(compoundCondition.get(1));

      return new LogicalOrExpressionCondition(new LogicalOperation(first, operator, second));
    } else if (compoundCondition.size() == 1) {
      return new LogicalOrExpressionCondition(new LogicalOperation(first, operator));
    } else {
      throw new IllegalStateException("Compound condition of arity " + compoundCondition.size());
    }
  }

  /**
   * The operator is chosen by the runtime class of the compound; any other subclass is rejected
   * with its class in the message.
   */
  private static LogicalOperator getOperator(Search.CompoundCondition c) {
    if (c instanceof Search.AndCondition) {
      return LogicalOperator.AND;
    } else if (c instanceof Search.OrCondition) {
      return LogicalOperator.OR;
    } else if (c instanceof Search.NotCondition) {
      return LogicalOperator.NOT;
    } else if (c instanceof Search.IdentityCondition) {
      return LogicalOperator.IDENTITY;
    } else {
      throw new IllegalStateException("Unknown compound condition; cannot determine operator " + c.getClass());
    }
  }

//endregion

//region Property that can be either MMD property or system property or aggregation.

  private static class Property {
    /**
     * Each constructor sets exactly one of mmd, systemProperty and aggregation; propertyAccessType
     * is set only together with mmd.
     */
    private final IMmdProperty mmd;
    private final SystemProperty systemProperty;
    private final CountAggregation aggregation;
    private final Search.PropertyAccessType propertyAccessType;

    Property(IMmdProperty mmd, Search.PropertyAccessType propertyAccessType) {
      this.mmd = mmd;
      this.propertyAccessType = propertyAccessType;
      systemProperty = null;
      aggregation = null;
    }

    Property(SystemProperty systemProperty) {
      mmd = null;
      this.systemProperty = systemProperty;
      aggregation = null;
      propertyAccessType = null;
    }

    Property(CountAggregation aggregation) {
      mmd = null;
      systemProperty = null;
      this.aggregation = aggregation;
      propertyAccessType = null;
    }

    /**
     * Literals are typed with getType, so the compared values take the property's scalar type
     * rather than one inferred from the Java values.
     */
    private <C> Expression<C> createCollectionLiteralExpression(Collection<? extends C> values) {
      return Expression.literals(values, getType());
    }

    private <C> Expression<C> createLiteralExpression(C value) {
      return Expression.literal(value, getType());
    }

    /**
     * Checks the fields in order mmd, systemProperty, aggregation; the first non-null one decides
     * the kind of expression.
     */
    Expression createExpression(Source source) {
      if (mmd != null) {
        return Expression.property(source, mmd, propertyAccessType);
      } else if (systemProperty != null) {
        return Expression.systemProperty(source, systemProperty);
      } else if (aggregation != null) {
        return Expression.aggregation(aggregation);
      } else {
        throw new IllegalStateException("Property is either mmdProperty, system property, or aggregation.");
      }
    }

    ExpressionCondition createExpressionForScalarCondition(Source source, Search.ScalarCondition scalarCondition) {
      // The left-hand side is built first. An OperatorCondition then gives one literal with a
      // mapped operator, and an InCondition gives IN with a collection literal.
      Expression e1 = createExpression(source);
      if (scalarCondition instanceof Search.OperatorCondition) {
        final Search.OperatorCondition aqScalarCondition = (Search.OperatorCondition) scalarCondition;
        // Raw types are used here, so the value's type is not checked against the property's
        // scalar type at compile time.
        Expression literalExpression = createLiteralExpression(aqScalarCondition.getValue());
        return new ExpressionCondition(e1, getCompareOperator(aqScalarCondition.getOperator()), literalExpression);
      } else if (scalarCondition instanceof Search.InCondition) {
        final Search.InCondition aqInCondition = (Search.InCondition) scalarCondition;
        return new ExpressionCondition(e1, CompareOperator.IN, createCollectionLiteralExpression(aqInCondition.getValues()));
      } else {
        throw new IllegalStateException("Non-compound scalar condition is either operator, or in; was " + scalarCondition.getClass());
      }
    }

    /**
     * For a model property, a non-simple property type yields a null ScalarType, which is then
     * passed on to the literal factory.
     */
    private ScalarType getType() {
      if (mmd != null) {
        final PropertyType type = mmd.getType();
        return type.isSimple() ? type.asSimple() : null;
      } else if (systemProperty != null) {
        return systemProperty.getType();
      } else {
        // Reached for aggregation properties; counts are always typed as CountAggregation.TYPE,
        // matching the long literals used for Any and None.
        return CountAggregation.TYPE;
      }
    }
  }

//endregion

}
