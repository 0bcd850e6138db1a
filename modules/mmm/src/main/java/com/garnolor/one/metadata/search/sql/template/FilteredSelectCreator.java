/*
 * Builds a jOOQ select filtered by a metadata selector's node condition. The public addFilter
 * reads the filter, registers the selector with an AQLLogger if one is attached to the DSL
 * context, and forwards the selector's stored interpretation. The private overload renders an AQ
 * placeholder template through a node placeholder provider and selects a.* from the resulting SQL.
 * That provider gets two callbacks: one composes an inner select input for each placeholder
 * selector through the ComposedSelectProvider, and one builds ancestor inputs from each node's
 * ancestor table and ancestor query.
 */
package com.garnolor.one.metadata.search.sql.template;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.select.ComposedSelectProvider;
import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.AQLLogger;
import com.garnolor.one.metadata.search.sql.AQPlaceholderTemplateProvider;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholderProvider;
import com.garnolor.one.metadata.search.sql.SourceNodesSelectInput;
import com.garnolor.one.metadata.search.sql.SourceToSQLRenderer;
import com.garnolor.one.metadata.search.sql.aq2sql.source.SelectSource;

import java.util.function.Function;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.impl.DSL;

@AllArgsConstructor
public class FilteredSelectCreator {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(FilteredSelectCreator.class);

    private final DbConnection dbConnection;

    private final MmdDbStructuresProvider dbStructuresProvider;

    private final SourceToSQLRenderer sourceToSqlRenderer;

    /**
     * Returns null when the selector has no node filter, so callers must handle a missing query
     * rather than an empty one.
     */
    public SelectQuery<Record> addFilter(final MetadataSelector<?> selector, final SelectSource selectSource,
                                         final ComposedSelectProvider selectComposer) {
        final Search.NodeConditionWrapper nodeConditionWrapper = selector.getNodeFilter();
        if (nodeConditionWrapper == null) {
            return null;
        }
        // The logger is found in the DSL context's data map keyed by its class; when none is
        // stored, registration is skipped.
        final var aqlLogger = (AQLLogger) dbConnection.getDsl().data(AQLLogger.class);
        if (aqlLogger != null) {
            aqlLogger.registerSelector(selector);
        }
        // The outer selector's stored interpretation travels separately from the interpretation
        // each placeholder selector carries, which is used when composing its inner select.
        return addFilter(nodeConditionWrapper, selectSource, selectComposer, selector.getStoredInterpretation());
    }


    private SelectQuery<Record> addFilter(Search.NodeConditionWrapper filter, final SelectSource selectSource,
                                          final ComposedSelectProvider selectComposer,
                                          final StoredInterpretation storedInterpretation) {

        // Yields a select with a false WHERE, returning no rows; unreachable from the public
        // overload, which returns early on a null filter.
        if (filter == null) {
            return getDsl()
                    .select()
                    .where(DSL.falseCondition())
                    .getQuery();
        }


        final SqlTemplateProvider<MmdSelectPlaceholder> templateProvider =
                new AQPlaceholderTemplateProvider(filter, selectSource);

        final MmdSelectPlaceholderProvider placeholdersProvider =
                createNodesPlaceholderProvider(selectComposer, storedInterpretation);

        // The same placeholdersProvider is passed as both value provider and placeholder creator,
        // and alias "a" must exist in the rendered SQL for the qualified asterisk to resolve.
        return getDsl()
                .select(selectSource.getSelect().getSelect().asTable("a").asterisk())
                .from(SqlTemplateRenderer.render(placeholdersProvider, placeholdersProvider, templateProvider))
                .getQuery();
    }

    @Nonnull
    private Function<IMmdNode, SourceNodesSelectInput> getAncestorQueryProvider() {
        return this::ancestorSource;
    }

    /**
     * Pairs the node's ancestor table, looked up through the tables container, with the ancestor
     * query built on the current DSL context.
     */
    private SourceNodesSelectInput ancestorSource(final IMmdNode mmdNode) {
        NodeAncestorTable nodeAncestorTable = dbStructuresProvider.getTablesContainer().getTablesForNode(mmdNode).getNodeAncestorTable();
        return SourceNodesSelectInput.ancestor(nodeAncestorTable, dbStructuresProvider.ancestorQueryProvider(mmdNode, getDsl()));
    }

    private MmdSelectPlaceholderProvider createNodesPlaceholderProvider(final ComposedSelectProvider selectComposer,
                                                                        StoredInterpretation storedInterpretation) {
        // For each placeholder selector, the composer is called with that selector's type,
        // version, stored interpretation and used scalar properties; the outer stored
        // interpretation captured here goes into the resulting input on its own, so the two
        // interpretations may differ.
        return new MmdSelectPlaceholderProvider(
                placeholderSelector -> createSelectInput(placeholderSelector,
                        selectComposer.apply(placeholderSelector.getType(), placeholderSelector.getVersion(),
                                placeholderSelector.getStoredInterpretation(), placeholderSelector.getUsedScalarProperties()),
                        storedInterpretation),
                getAncestorQueryProvider(),
                sourceToSqlRenderer);
    }

    private SourceNodesSelectInput createSelectInput(
            MmdSelectPlaceholder.PlaceholderSelector placeholderSelector,
            SelectComposer.ComposedSelect<?> composedSelect,
            final StoredInterpretation storedInterpretation) {
        return SourceNodesSelectInput.inner(placeholderSelector, composedSelect, storedInterpretation);
    }

    private DSLContext getDsl() {

        return dbConnection.getDsl();
    }
}
