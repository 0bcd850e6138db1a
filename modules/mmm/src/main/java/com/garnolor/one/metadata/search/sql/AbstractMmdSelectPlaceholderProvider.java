/*
 * Acts as both sides of template rendering. As a creator, each render request (property, id,
 * fulltext, literal and so on) is wrapped in an MmdSelectPlaceholder object instead of being
 * turned into SQL. As a provider, appendTo later turns those placeholders into SQL text plus bind
 * variables through the subclass's render. createVisitor offers a visitor that hands most
 * placeholders to the SourceToSQLRenderer. Type-request and ancestor-level placeholders are
 * instead turned into sub-selects by the two composer functions and cached per Source in
 * generatedSelects, so a source referenced by several placeholders is composed only once.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SystemProperty;
import com.garnolor.one.metadata.search.sql.aq2sql.source.ArraySource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.Source;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsCreator;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsProvider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Field;
import org.jooq.impl.DSL;

@Slf4j
@RequiredArgsConstructor
abstract class AbstractMmdSelectPlaceholderProvider<S extends SourceSelectInput, SP extends MmdSelectPlaceholder.MmdSourcePlaceholder>
        implements TemplatePlaceholderObjectsProvider<MmdSelectPlaceholder>, TemplatePlaceholderObjectsCreator {

    /**
     * Builds the sub-select for a type-request placeholder from its selector. It runs only when
     * generatedSelects has no entry yet for that placeholder's source.
     */
    protected final Function<MmdSelectPlaceholder.PlaceholderSelector, S> selectComposer;
    /**
     * Builds the sub-select for an ancestor-level placeholder from the placeholder's node, under
     * the same once-per-source caching.
     */
    protected final Function<IMmdNode, S> ancestorLevelComposer;
    protected final SourceToSQLRenderer sourceToSQLRenderer;

    /**
     * Keyed by Source, so reuse depends on Source equality. Nothing in this class removes entries,
     * so a select composed for a source is returned for every later placeholder of that source.
     */
    protected final Map<Source, S> generatedSelects = new HashMap<>();

    @Override
    public String getPlaceholderFor(MmdSelectPlaceholder placeholder) {
        return placeholder.getPlaceholder();
    }

    /**
     * Each call returns a new visitor, but all of them share this provider's renderer, composers
     * and select cache.
     */
    protected MmdSelectPlaceholder.Visitor createVisitor() {
        return new MmdSelectPlaceholder.Visitor() {
            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitTypeRequest(MmdSelectPlaceholder.TypeRequestPlaceholder p) {
                // The lambda ignores its source argument and composes from the placeholder's
                // selector. toSql is called on the cached or newly composed select each time the
                // placeholder is visited.
                return s(ensureSourceSelect(p.getSource(), source -> selectComposer.apply(p.getSelector())).toSql());
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitParentId(MmdSelectPlaceholder.ParentIdPlaceholder p) {
                return s(sourceToSQLRenderer.renderParentColumn(p.getMmdNode(), p.getAlias(), p.getPropertyAccessType()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitRecursiveDepthPlaceholder(MmdSelectPlaceholder.AncestorRecursiveDepthPlaceholder p) {
                return s(sourceToSQLRenderer.renderAncestorRecursiveDepthField(p.getAlias(), p.getMmdNode()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitBaseId(MmdSelectPlaceholder.BaseIdPlaceholder p) {
                return s(sourceToSQLRenderer.renderBaseIdColumn(p.getMmdNode(), p.getAlias()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitId(MmdSelectPlaceholder.IdPlaceholder p) {
                return s(sourceToSQLRenderer.renderIdColumn(p.getMmdNode(), p.getAlias(), p.getPropertyAccessType()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitAncestorLevel(MmdSelectPlaceholder.AncestorLevelPlaceholder ancPlaceholder) {
                // Same caching as type requests. If a source already has a cached select from a
                // type request, that select is returned and the ancestor composer is not invoked.
                return s(ensureSourceSelect(ancPlaceholder.getSource(), source -> ancestorLevelComposer.apply(ancPlaceholder.getNode())).toSql());
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitJoinCondition(MmdSelectPlaceholder.JoinConditionPlaceholder joinPlaceholder) {
                Source source = joinPlaceholder.getSource();
                Source parentSource = joinPlaceholder.getParentSource();
                return s(createJoinCondition(source, parentSource, joinPlaceholder));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitAggregationSourceColumnIds(MmdSelectPlaceholder.AggregationSourceColumnIdsPlaceholder aggPlaceholder) {
                // The builder starts empty, so the result is exactly the child source id that the
                // array source renders for the alias.
                StringBuilder b = new StringBuilder();
                ArraySource source = aggPlaceholder.getSource();
                return s(b.append(source.getChildSourceId(aggPlaceholder.getAlias(), sourceToSQLRenderer)).toString());
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitSimpleProperty(MmdSelectPlaceholder.SimplePropertyPlaceholder p) {
                return s(sourceToSQLRenderer.renderSimpleProperty(p.getMmdNode(), p.getAlias(), p.getProperty(), p.getPropertyAccessType()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitFulltext(MmdSelectPlaceholder.FulltextPlaceholder p) {
                IMmdNode mmdNode = p.getMmdNode();
                String alias = p.getAlias();
                Search.PropertyAccessType propertyAccessType = p.getPropertyAccessType();
                // For each scalar property the node uses for fulltext, reads its data field, casts
                // it to a string and replaces null with an empty string, so one missing value does
                // not blank the result. It then concatenates the separator in front. Two such
                // properties with separator " " yield two separator-prefixed fields, passed to
                // renderConcat with the same separator.
                Field<?>[] fields = SystemProperty.usedScalarProperties(SystemProperty.FULLTEXT, mmdNode).stream()
                        .map(property -> sourceToSQLRenderer.getDataField(alias, mmdNode, property, propertyAccessType))
                        .map(field -> DSL.concat(p.getSeparator(), DSL.nvl(field.cast(String.class), DSL.value(""))))
                        .toArray(Field<?>[]::new);
                return s(sourceToSQLRenderer.renderConcat(fields, p.getSeparator()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitReferenceProperty(MmdSelectPlaceholder.ReferencePropertyPlaceholder p) {
                return s(sourceToSQLRenderer.renderReferenceProperty(p.getMmdNode(), p.getAlias(), p.getProperty(), p.getPropertyAccessType()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitDraftType(MmdSelectPlaceholder.DraftTypePlaceholder p) {
                return s(sourceToSQLRenderer.renderDraftTypeField(p.getMmdNode(), p.getAlias(), p.getPropertyAccessType()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitChange(MmdSelectPlaceholder.ChangePlaceholder p) {
                return s(sourceToSQLRenderer.renderChangeTypeField(p.getMmdNode(), p.getAlias(), p.getPropertyAccessType()));
            }

            @Override
            public MmdSelectPlaceholder.PlaceholderSerialized visitPath(MmdSelectPlaceholder.PathPlaceholder p) {
                return s(sourceToSQLRenderer.renderPathTypeField(p.getMmdNode(), p.getAlias(), p.getPropertyAccessType()));
            }

            @Override
            public <T> MmdSelectPlaceholder.PlaceholderSerialized visitListValues(MmdSelectPlaceholder.ListValuesPlaceholder<T> p) {
                Collection<? extends T> literalValues = p.getLiteralValues();
                ScalarType<T> scalarType = p.getScalarType();
                // An empty list renders as the bare SQL text null rather than an empty value list.
                // A non-empty list goes to renderInList, whose serialized result, variables
                // included, is returned unchanged.
                return literalValues.isEmpty()
                        ? new MmdSelectPlaceholder.PlaceholderSerialized("null")
                        : sourceToSQLRenderer.renderInList(literalValues, scalarType);
            }

            @Override
            public <T> MmdSelectPlaceholder.PlaceholderSerialized visitLiteral(MmdSelectPlaceholder.LiteralValuePlaceholder<T> p) {
                // Returned as is, rather than wrapped by s, so any variables the renderer attaches
                // to the literal reach appendTo.
                return sourceToSQLRenderer.renderLiteral(p.getLiteral(), p.getScalarType());
            }
        };
    }

    /**
     * Wraps a plain SQL string into a serialized fragment, for renderer methods that produce text
     * only.
     */
    protected static MmdSelectPlaceholder.PlaceholderSerialized s(String s) {
        return new MmdSelectPlaceholder.PlaceholderSerialized(s);
    }

    /**
     * Produces "<child id> = <parent id>". Both sides are asked of the same source: the child id
     * with the join alias, the parent id with the parent alias and parent source.
     */
    protected String createJoinCondition(Source source, Source parentSource, MmdSelectPlaceholder.JoinConditionPlaceholder joinPlaceholder) {
        return String.format("%s = %s",
                source.getChildSourceId(
                        joinPlaceholder.getAlias(), sourceToSQLRenderer),
                source.getParentSourceId(
                        joinPlaceholder.getParentAlias(), parentSource, sourceToSQLRenderer));
    }

    /**
     * computeIfAbsent calls the composer only when the source has no cached select, so later
     * lookups for that source return the first result.
     */
    protected S ensureSourceSelect(Source source, Function<Source, S> result) {
        return generatedSelects.computeIfAbsent(source, result);
    }

    /**
     * Subclasses map a placeholder to its SQL fragment and variables.
     */
    protected abstract MmdSelectPlaceholder.PlaceholderSerialized render(MmdSelectPlaceholder placeholder);

    @Override
    public void appendTo(StringBuilder b, MmdSelectPlaceholder placeholder, Collection<Object> variablesCollector) {
        MmdSelectPlaceholder.PlaceholderSerialized ps = render(placeholder);
        b.append(ps.getSqlFragment());
        variablesCollector.addAll(ps.getVariables());
    }

    /**
     * The creator methods from here down build placeholder objects and render no SQL. The SQL is
     * produced later, when the visitor handles each placeholder. Note the argument order:
     * SimplePropertyPlaceholder takes the node first, while most others take the alias first.
     */
    @Override
    public MmdSelectPlaceholder.SimplePropertyPlaceholder renderSimpleProperty(IMmdNode mmdNode, String alias, IMmdProperty property, Search.PropertyAccessType propertyAccessType) {
        return new MmdSelectPlaceholder.SimplePropertyPlaceholder(mmdNode, alias, property, propertyAccessType);
    }

    @Override
    public MmdSelectPlaceholder.ReferencePropertyPlaceholder renderReferenceProperty(IMmdNode mmdNode, String alias, IMmdProperty property, Search.PropertyAccessType propertyAccessType) {
        return new MmdSelectPlaceholder.ReferencePropertyPlaceholder(alias, mmdNode, property, propertyAccessType);
    }

    @Override
    public MmdSelectPlaceholder.FulltextPlaceholder getFulltext(String alias, IMmdNode mmdNode, Search.PropertyAccessType propertyAccessType, String separator) {
        return new MmdSelectPlaceholder.FulltextPlaceholder(alias, mmdNode, propertyAccessType, separator);
    }

    /**
     * The draft-type placeholder is later routed by the visitor to renderDraftTypeField.
     */
    @Override
    public MmdSelectPlaceholder renderDraftTypeColumn(IMmdNode mmdNode, String alias, Search.PropertyAccessType propertyAccessType) {
        return new MmdSelectPlaceholder.DraftTypePlaceholder(alias, mmdNode, propertyAccessType);
    }

    @Override
    public MmdSelectPlaceholder.ChangePlaceholder renderChangeTypeField(IMmdNode mmdNode, String alias, Search.PropertyAccessType propertyAccessType) {
        return new MmdSelectPlaceholder.ChangePlaceholder(alias, mmdNode, propertyAccessType);
    }

    @Override
    public MmdSelectPlaceholder.PathPlaceholder renderPathTypeField(IMmdNode mmdNode, String alias, Search.PropertyAccessType propertyAccessType) {
        return new MmdSelectPlaceholder.PathPlaceholder(alias, mmdNode, propertyAccessType);
    }

    @Override
    public MmdSelectPlaceholder.IdPlaceholder renderIdColumn(IMmdNode mmdNode, String sourceAlias, Search.PropertyAccessType propertyAccessType) {
        return new MmdSelectPlaceholder.IdPlaceholder(sourceAlias, mmdNode, propertyAccessType);
    }

    @Override
    public MmdSelectPlaceholder.BaseIdPlaceholder renderBaseIdColumn(IMmdNode mmdNode, String sourceAlias) {
        return new MmdSelectPlaceholder.BaseIdPlaceholder(sourceAlias, mmdNode);
    }

    @Override
    public MmdSelectPlaceholder.ParentIdPlaceholder renderParentColumn(IMmdNode mmdNode, String sourceAlias, Search.PropertyAccessType propertyAccessType) {
        return new MmdSelectPlaceholder.ParentIdPlaceholder(sourceAlias, mmdNode, propertyAccessType);
    }

    @Override
    public MmdSelectPlaceholder.AncestorRecursiveDepthPlaceholder renderAncestorRecursiveDepthField(String alias, IMmdNode mmdNode) {
        return new MmdSelectPlaceholder.AncestorRecursiveDepthPlaceholder(alias, mmdNode);
    }

    /**
     * The collection and scalar type are kept as given. Whether the list is empty is decided only
     * when the placeholder is visited.
     */
    @Override
    public <T> MmdSelectPlaceholder.ListValuesPlaceholder<T> renderLiteralValues(Collection<? extends T> literalValues, ScalarType<T> scalarType) {
        return new MmdSelectPlaceholder.ListValuesPlaceholder<>(literalValues, scalarType);
    }

    @Override
    public <T> MmdSelectPlaceholder.LiteralValuePlaceholder<T> renderLiteral(T literal, ScalarType<T> scalarType) {
        return new MmdSelectPlaceholder.LiteralValuePlaceholder<>(literal, scalarType);
    }

}
