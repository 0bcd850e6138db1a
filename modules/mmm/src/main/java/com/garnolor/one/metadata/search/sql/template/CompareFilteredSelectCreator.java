/*
 * Turns a selector's node filter into a jOOQ select over compare sources. The public addFilter
 * reads the filter and registers the selector with an AQLLogger if one is attached to the DSL
 * context. The private overload then builds a placeholder template from the filter and source,
 * renders it through a compare placeholder provider, and uses the resulting SQL as the FROM of a
 * select of a.* columns. The caller supplies the function that maps type requests to compare
 * select inputs, and ancestor queries come from the structures provider on the same DSL context.
 */
package com.garnolor.one.metadata.search.sql.template;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.AQLLogger;
import com.garnolor.one.metadata.search.sql.CompareAQPlaceholderTemplateProvider;
import com.garnolor.one.metadata.search.sql.MmdComparePlaceholderProvider;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.SourceCompareSelectInput;
import com.garnolor.one.metadata.search.sql.SourceToSQLRenderer;
import com.garnolor.one.metadata.search.sql.aq2sql.source.CompareSelectSource;

import java.util.function.Function;

import lombok.AllArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.impl.DSL;

@AllArgsConstructor
public class CompareFilteredSelectCreator {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(CompareFilteredSelectCreator.class);

    private final DbConnection dbConnection;

    private final MmdDbStructuresProvider dbStructuresProvider;

    private final SourceToSQLRenderer sourceToSqlRenderer;

    private final ScalarTypeContainer.ScalarDataTypeProvider scalarDataTypeProvider;

    /**
     * Returns null, not an empty query, when the selector has no node filter, so callers must
     * check for null; otherwise the selector is registered before any SQL is built.
     */
    public SelectQuery<Record> addFilter(final Selector<?> selector, final CompareSelectSource selectSource,
                                         Function<TypeRequest, SourceCompareSelectInput> selectComposer) {
        final Search.NodeConditionWrapper nodeConditionWrapper = selector.getNodeFilter();
        if (nodeConditionWrapper == null) {
            return null;
        }
        // The AQLLogger is looked up in the DSL context's data map under its class as key; when
        // nothing is stored there, registration is skipped.
        final var aqlLogger = (AQLLogger) dbConnection.getDsl().data(AQLLogger.class);
        if (aqlLogger != null) {
            aqlLogger.registerSelector(selector);
        }
        return addFilter(nodeConditionWrapper, selectSource, selectComposer);
    }


    /**
     * The null branch yields a select whose WHERE is false and so returns no rows; the public
     * overload never reaches it because it returns early on a null filter.
     */
    private SelectQuery<Record> addFilter(Search.NodeConditionWrapper filter, final CompareSelectSource selectSource,
                                          Function<TypeRequest, SourceCompareSelectInput> selectComposer) {

        if (filter == null) {
            return getDsl()
                    .select()
                    .where(DSL.falseCondition())
                    .getQuery();
        }


        final SqlTemplateProvider<MmdSelectPlaceholder> templateProvider =
                new CompareAQPlaceholderTemplateProvider(filter, selectSource);

        final MmdComparePlaceholderProvider placeholdersProvider =
                new MmdComparePlaceholderProvider(
                        selectComposer,
                        getCompareAncestorQueryProvider(),
                        sourceToSqlRenderer);

        // The qualified asterisk uses alias "a" on the source's select, so the rendered template
        // must expose a relation with that alias; the same placeholdersProvider fills both the
        // value-provider and placeholder-creator roles of render.
        return getDsl()
                .select(selectSource.getSelect().getSelect().asTable("a").asterisk())
                .from(SqlTemplateRenderer.render(placeholdersProvider, placeholdersProvider, templateProvider))
                .getQuery();
    }

    /**
     * Compare inputs for ancestors carry only the ancestor query; the first two constructor
     * arguments are left null.
     */
    private Function<IMmdNode, SourceCompareSelectInput> getCompareAncestorQueryProvider() {

        return n -> new SourceCompareSelectInput(null, null, ancestorQueryProvider(n));
    }

    private SelectQuery<Record> ancestorQueryProvider(IMmdNode mmdNode) {
        // Built on the connection's DSL context, the same one used for the outer query.
        return dbStructuresProvider.ancestorQueryProvider(mmdNode, getDsl());
    }

    private DSLContext getDsl() {

        return dbConnection.getDsl();
    }
}
