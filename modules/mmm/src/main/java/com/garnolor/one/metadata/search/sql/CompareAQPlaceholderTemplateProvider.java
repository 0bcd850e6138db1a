/*
 * The compare-source counterpart of the plain AQ template provider: it wraps the given
 * CompareSelectSource once and attaches a filter built from the search condition when a condition
 * wrapper is supplied. Each render call builds a fresh SQL structure renderer from the supplied
 * placeholder provider and creator and renders the stored source into a SqlTemplate.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.aq2sql.AQToSQLStructureRenderer;
import com.garnolor.one.metadata.search.sql.aq2sql.SQLStructureToSQLRenderer;
import com.garnolor.one.metadata.search.sql.aq2sql.source.CompareSelectSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.CompareSelectSourceSource;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateProvider;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsCreator;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsProvider;

public class CompareAQPlaceholderTemplateProvider implements SqlTemplateProvider<MmdSelectPlaceholder> {

    private final CompareSelectSourceSource source;

    public CompareAQPlaceholderTemplateProvider(Search.NodeConditionWrapper nodeConditionWrapper, CompareSelectSource selectSource) {
        source = new CompareSelectSourceSource(selectSource);
        // A null wrapper skips setFilter, leaving the compare source as constructed.
        if (nodeConditionWrapper != null) {
            source.setFilter(AQToSQLStructureRenderer.createFilter(source, nodeConditionWrapper.getCondition()));
        }
    }

    @Override
    public SqlTemplate render(
            TemplatePlaceholderObjectsProvider<MmdSelectPlaceholder> placeholdersProvider,
            TemplatePlaceholderObjectsCreator placeholderObjectsCreator) {
        // Only the source persists between calls, so repeated renders with different providers
        // reuse the same filtered structure.
        return new SQLStructureToSQLRenderer(placeholdersProvider, placeholderObjectsCreator)
                .render(source);
    }

}
