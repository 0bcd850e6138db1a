package com.garnolor.one.metadata.search.sql.aq2sql;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchNotYetImplementedException;
import com.garnolor.one.metadata.search.SystemProperty;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CompareOperator;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.Expression;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.ExpressionCondition;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.Filter;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.LogicalOperation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.LogicalOrExpressionCondition;
import com.garnolor.one.metadata.search.sql.aq2sql.source.ArraySource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.FilterableSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.Source;
import com.garnolor.one.metadata.search.sql.template.SqlBuilder;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateProvider;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsCreator;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Renders the {@link Source} structure as SQL.
 */
@Slf4j
@SuppressWarnings("squid:S4933")
@RequiredArgsConstructor
public class SQLStructureToSQLRenderer {
    private static final String COUNT_NAME = "c";
    private final Map<Source, String> sourcesAliases = new HashMap<>();
    private final Map<ArraySource, String> aggregationsAliases = new HashMap<>();
    private int aliasIncrement = 0;
    private static final String FULLTEXT_COLUMN_SEPARATOR = "\u0001";
    private static final String ESCAPE_LIKE_CHARACTER = "\u0001";

    private final TemplatePlaceholderObjectsProvider<MmdSelectPlaceholder> placeholderTemplateProvider;
    private final TemplatePlaceholderObjectsCreator placeholderCreator;

    /**
     * Renders the given source as a sql query.
     *
     * @param source the structure as {@link Source}
     * @return the data query that returns data corresponding to the root source as sql
     */
    public SqlTemplateProvider.SqlTemplate render(Source source) {
        SqlBuilder<MmdSelectPlaceholder> b = new SqlBuilder<>(placeholderTemplateProvider);

        b.append("(");
        renderSource(b, source);
        b.append(") \"a\"");
        return b;
    }

    /**
     * Renders the given source as a sql query.
     */
    private void renderSource(SqlBuilder<MmdSelectPlaceholder> b, Source source) {
        String sourceAlias = getSourceAlias(source);
        b.append("select ").appendIdentifier(sourceAlias).append(".*");

        b.append(" from ");
        renderSourceFrom(b, source);
        b.append(" ").appendIdentifier(sourceAlias).append(" ");

        if (source instanceof FilterableSource) {
            renderSingleSources(b, (FilterableSource) source);
            renderAggregationSources(b, (FilterableSource) source);

            b.append(" where ");
            renderFilter(b, ((FilterableSource) source).getFilter());
        }

    }

    private void renderSourceFrom(SqlBuilder<MmdSelectPlaceholder> b, Source source) {
        MmdSelectPlaceholder placeholder = source.createPlaceholder();
        b.append("(").append(placeholder).append(")");
    }

    /**
     * Joins the sources that were joined with ON condition.
     */
    private void renderSingleSources(SqlBuilder<MmdSelectPlaceholder> b, FilterableSource source) {
        for (Source singleSource : source.getSingleSources()) {
            renderSingleSource(b, singleSource, true);
        }
    }

    private void renderSingleSource(SqlBuilder<MmdSelectPlaceholder> b, Source source, boolean leftJoin) {
        String sourceAlias = getSourceAlias(source);
        if (leftJoin) {
            b.append(" left ");
        } else {
            b.append(" inner ");
        }
        b.append(" join (");
        renderSource(b, source);
        b.append(") ").appendIdentifier(sourceAlias);

        b.append(" on ");
        appendParentChildCondition(b, source, sourcesAliases::get, sourcesAliases::get);

    }

    private void appendParentChildCondition(SqlBuilder<MmdSelectPlaceholder> b, Source source, Function<Source, String> parentAliases,
            Function<Source, String> aliases) {
        b.append(source.appendToParentCondition(aliases, parentAliases));
    }

    private void renderAggregationSources(SqlBuilder<MmdSelectPlaceholder> b, FilterableSource source) {
        for (CountAggregation agg : source.getCountAggregations()) {
            renderJoinAggregation(b, agg);
        }
    }

    private void renderJoinAggregation(SqlBuilder<MmdSelectPlaceholder> b, CountAggregation agg) {
        String aggAlias = getAggregationAlias(agg);

        b.append(" left join (");
        b.append("select count(*) as ").appendIdentifier(COUNT_NAME).append(", ");
        appendAggregationSourceColumnIds(b, agg);

        b.append(" from (");
        renderSource(b, agg.getSource());
        b.append(") \"a\" group by ");
        appendAggregationSourceColumnIds(b, agg);

        b.append(") ").appendIdentifier(aggAlias).append(" on ");

        appendParentChildCondition(b, agg.getSource(), sourcesAliases::get, aggregationsAliases::get);
    }

    private void appendAggregationSourceColumnIds(SqlBuilder<MmdSelectPlaceholder> b, CountAggregation agg) {
        b.append(new MmdSelectPlaceholder.AggregationSourceColumnIdsPlaceholder(agg.getSource(), "a"));
    }

    private <T> String getAlias(Map<T, String> aliasesMap, String aliasPrefix, T source) {
        return aliasesMap.computeIfAbsent(source, sourceKey -> createAlias(aliasPrefix));
    }

    private String createAlias(String aliasPrefix) {
        int aliasNumber = aliasIncrement++;
        return aliasPrefix + aliasNumber;
    }

    private String getAggregationAlias(CountAggregation aggregation) {
        return getAlias(aggregationsAliases, "agg", aggregation.getSource());
    }

    private String getSourceAlias(Source source) {
        return getAlias(sourcesAliases, "src", source);
    }

    private void renderFilter(SqlBuilder<MmdSelectPlaceholder> b, Filter filter) {
        if (filter == null) {
            b.append(" (0 = 0) ");
        } else {
            renderLogicalOperation(b, filter.getRootOperation());
        }
    }

    private void renderLogicalOperation(SqlBuilder<MmdSelectPlaceholder> b, LogicalOperation operation) {
        switch (operation.getOperator()) {
            case AND:
            case OR:
                b.append("((");
                renderLogicalOrExpressionCondition(b, operation.getC1());
                b.append(")");
                b.append(operation.getOperator());
                b.append("(");
                renderLogicalOrExpressionCondition(b, operation.getC2());
                b.append("))");
                break;
            case IDENTITY:
                b.append("(");
                renderLogicalOrExpressionCondition(b, operation.getC1());
                b.append(")");
                break;
            case NOT:
                b.append(operation.getOperator()).append(" (");
                renderLogicalOrExpressionCondition(b, operation.getC1());
                b.append(")");
                break;
            default:
                break;
        }
    }

    private void renderLogicalOrExpressionCondition(SqlBuilder<MmdSelectPlaceholder> b, LogicalOrExpressionCondition c) {
        if (c.getExpressionCondition() != null) {
            renderExpressionCondition(b, c.getExpressionCondition());
        } else {
            renderLogicalOperation(b, c.getLogicalOperation());
        }
    }

    private void renderExpressionCondition(SqlBuilder<MmdSelectPlaceholder> b, ExpressionCondition expressionCondition) {
        if (CompareOperator.LIKE.equals(expressionCondition.getOperator())) {
            renderExpressionUpper(b, expressionCondition.getE1());
            b.append(" like ");
            renderLikeRightSide(b, expressionCondition.getE2().getLiteral());
        } else {
            b.append("(");
            renderExpression(b, expressionCondition.getE1());
            b.append(expressionCondition.getOperator().toString());
            if (expressionCondition.getE2() != null) {
                renderExpression(b, expressionCondition.getE2());
            }
            b.append(")");
        }
    }

    private void renderLikeRightSide(SqlBuilder<MmdSelectPlaceholder> b, Object value) {
        if (value == null) {
            b.append(" null ");
        } else {
            b.append(getLikePattern(value));
            b.append(" escape '").append(ESCAPE_LIKE_CHARACTER).append("'");
        }
    }

    private String getLikePattern(Object value) {
        String pattern = ((String) value).toUpperCase();

        // The like match is case-insensitive and finds the value anywhere in the text:
        // quotes are doubled, wildcards are escaped and the result is wrapped in '%...%'.
        if (pattern.contains("'")) {
            pattern = pattern.replace("'", "''");
        }
        if (pattern.contains("_")) {
            pattern = pattern.replace("_", ESCAPE_LIKE_CHARACTER + "_");
        }
        if (pattern.contains("%")) {
            pattern = pattern.replace("%", ESCAPE_LIKE_CHARACTER + "%");
        }
        return "'%" + pattern + "%'";
    }

    private void renderExpressionUpper(SqlBuilder<MmdSelectPlaceholder> b, Expression e) {
        b.append("upper(");
        renderExpression(b, e);
        b.append(")");
    }

    private void renderExpression(SqlBuilder<MmdSelectPlaceholder> b, Expression e) {
        if (e.getProperty() != null) {
            renderProperty(b, e.getProperty());
        } else if (e.getAggregation() != null) {
            renderAggregation(b, getAggregationAlias(e.getAggregation()));
        } else if (e.getLiteral() != null) {
            b.append(placeholderCreator.renderLiteral(e.getLiteral(), e.getScalarType()));
        } else if (e.getLiterals() != null) {
            renderLiteralValues(b, e.getLiterals(), e.getScalarType());
        } else {
            throw new IllegalStateException("Expression must be property, aggregation, literal, or literals; was " + e);
        }
    }

    private void renderProperty(SqlBuilder<MmdSelectPlaceholder> b, Expression.ExpressionProperty expressionProperty) {
        Source propertySource = expressionProperty.getSource();
        if (expressionProperty.getProperty() != null) {
            String alias = getSourceAlias(propertySource);
            renderProperty(b, alias, expressionProperty.getMmdNode(), expressionProperty.getProperty(),
                    expressionProperty.getPropertyAccessType());
        } else if (expressionProperty.getSystemProperty() != null) {
            String alias = getSourceAlias(propertySource);
            renderSpecialColumn(b, alias, expressionProperty.getMmdNode(), expressionProperty.getSystemProperty(),
                    expressionProperty.getPropertyAccessType());
        }
    }

    private void renderIdColumn(SqlBuilder<MmdSelectPlaceholder> b, String sourceAlias, IMmdNode mmdNode,
            Search.PropertyAccessType propertyAccessType) {
        b.append(placeholderCreator.renderIdColumn(mmdNode, sourceAlias, propertyAccessType));
    }

    private void renderParentIdColumn(SqlBuilder<MmdSelectPlaceholder> b, String sourceAlias, IMmdNode mmdNode,
            Search.PropertyAccessType propertyAccessType) {
        b.append(placeholderCreator.renderParentColumn(mmdNode, sourceAlias, propertyAccessType));
    }

    private void renderCompareType(SqlBuilder<MmdSelectPlaceholder> b, String alias, IMmdNode mmdNode,
            Search.PropertyAccessType propertyAccessType) {
        b.append(placeholderCreator.renderChangeTypeField(mmdNode, alias, propertyAccessType));
    }

    private void renderPathColumn(SqlBuilder<MmdSelectPlaceholder> b, String alias, IMmdNode mmdNode,
            Search.PropertyAccessType propertyAccessType) {
        b.append(placeholderCreator.renderPathTypeField(mmdNode, alias, propertyAccessType));
    }

    private void renderSpecialColumn(SqlBuilder<MmdSelectPlaceholder> b, String alias, IMmdNode mmdNode, SystemProperty specialColumn,
            Search.PropertyAccessType propertyAccessType) {
        switch (specialColumn) {
            case ID:
                renderIdColumn(b, alias, mmdNode, propertyAccessType);
                break;
            case PARENT_ID:
                renderParentIdColumn(b, alias, mmdNode, propertyAccessType);
                break;
            case COMPARE_TYPE:
                renderCompareType(b, alias, mmdNode, propertyAccessType);
                break;
            case DRAFT_TYPE:
                b.append(placeholderCreator.renderDraftTypeColumn(mmdNode, alias, propertyAccessType));
                break;
            case FULLTEXT:
                renderFulltextColumn(b, alias, mmdNode, propertyAccessType);
                break;
            case PATH:
                renderPathColumn(b, alias, mmdNode, propertyAccessType);
                break;
            case RECURSIVE_DEPTH:
                if (mmdNode.getPersistence().hasAncestorTable()) {
                    b.append(placeholderCreator.renderAncestorRecursiveDepthField(alias, mmdNode));
                } else {
                    throw new IllegalStateException(
                            "Recursive predicate does not work with computed content; this should have been handled earlier in the code.");
                }
                break;
            default:
                throw new IllegalStateException("Unsupported system column; was " + specialColumn);
        }
    }

    private void renderFulltextColumn(SqlBuilder<MmdSelectPlaceholder> b, String alias, IMmdNode mmdNode,
            Search.PropertyAccessType propertyAccessType) {
        b.append(placeholderCreator.getFulltext(alias, mmdNode, propertyAccessType, FULLTEXT_COLUMN_SEPARATOR));
    }

    private void renderProperty(SqlBuilder<MmdSelectPlaceholder> b, String alias, IMmdNode mmdNode, IMmdProperty property,
            Search.PropertyAccessType propertyAccessType) {
        PropertyType propertyType = property.getType();
        if (propertyType.isSimple()) {
            b.append(placeholderCreator.renderSimpleProperty(mmdNode, alias, property, propertyAccessType));
        } else if (propertyType.isObject() && propertyType.asObject().isReference()) {
            b.append(placeholderCreator.renderReferenceProperty(mmdNode, alias, property, propertyAccessType));
        } else {
            throw new SearchNotYetImplementedException("Comparing of other than simple properties is not implemented yet.");
        }
    }

    private void renderAggregation(SqlBuilder<MmdSelectPlaceholder> b, String alias) {
        b.append(" case when ").appendIdentifier(alias);
        b.append(".").appendIdentifier(COUNT_NAME);
        b.append(" is null then ").appendLiteral(0);
        b.append(" else ");
        b.appendIdentifier(alias).append(".").appendIdentifier(COUNT_NAME);
        b.append(" end ");
    }

    private <T> void renderLiteralValues(SqlBuilder<MmdSelectPlaceholder> b, Collection<? extends T> literalValues,
            ScalarType<T> scalarType) {
        b.append("(");
        b.append(placeholderCreator.renderLiteralValues(literalValues, scalarType));
        b.append(")");
    }
}
