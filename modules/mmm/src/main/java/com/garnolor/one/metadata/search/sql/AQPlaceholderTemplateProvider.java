/*
 * Builds a select source from the given SelectSource once, at construction, and attaches a filter
 * derived from the search condition when a condition wrapper is given. Each render call turns that
 * same source into a SqlTemplate, using the supplied placeholder provider and creator.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.aq2sql.AQToSQLStructureRenderer;
import com.garnolor.one.metadata.search.sql.aq2sql.SQLStructureToSQLRenderer;
import com.garnolor.one.metadata.search.sql.aq2sql.source.SelectSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.SelectSourceSource;
import com.garnolor.one.metadata.search.sql.aq2sql.source.Source;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateProvider;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsCreator;
import com.garnolor.one.metadata.search.sql.template.TemplatePlaceholderObjectsProvider;

public class AQPlaceholderTemplateProvider implements SqlTemplateProvider<MmdSelectPlaceholder> {

    private final SelectSourceSource source;

    public AQPlaceholderTemplateProvider(Search.NodeConditionWrapper nodeConditionWrapper, SelectSource selectSource) {
        source = Source.createSelectSource(selectSource);
        // With no wrapper, setFilter is skipped and the source keeps whatever filter it received
        // at creation.
        if (nodeConditionWrapper != null) {
            source.setFilter(AQToSQLStructureRenderer.createFilter(source, nodeConditionWrapper.getCondition()));
        }
    }

    @Override
    public SqlTemplate render(
            TemplatePlaceholderObjectsProvider<MmdSelectPlaceholder> placeholdersProvider,
            TemplatePlaceholderObjectsCreator placeholderObjectsCreator) {
        // A fresh renderer is built per call. Only the source is reused across calls, so different
        // provider/creator pairs can render the same structure.
        return new SQLStructureToSQLRenderer(placeholdersProvider, placeholderObjectsCreator)
                .render(source);
    }

}
