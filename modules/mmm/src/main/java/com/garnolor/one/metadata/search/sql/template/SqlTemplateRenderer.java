package com.garnolor.one.metadata.search.sql.template;

import java.util.ArrayList;
import java.util.Collection;

import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

import org.jooq.SQL;
import org.jooq.impl.DSL;

/**
 * Renders a SQL template into a JOOQ SQL.
 */
@UtilityClass
@Slf4j
public class SqlTemplateRenderer {

    /**
     * Renders the template providing the objects for the placeholders.
     * @param placeholdersProvider Provider of values for the placeholders in the template.
     * @param placeholdersCreator Creator of placeholders to be used by AQLs.
     * @param templateProvider Template to render.
     * @return A SQL query with placeholders replaced by the provider objects.
     */
    public static <PLACEHOLDER> SQL render(TemplatePlaceholderObjectsProvider<PLACEHOLDER> placeholdersProvider,
                                           TemplatePlaceholderObjectsCreator placeholdersCreator,
                                           SqlTemplateProvider<PLACEHOLDER> templateProvider) {
        // Bind values collected while rendering are attached to the returned query, so the caller
        // supplies none.
        final SqlTemplateProvider.SqlTemplate templateWithPlaceholders = templateProvider.render(placeholdersProvider, placeholdersCreator);

        return render(templateWithPlaceholders);
    }

    /**
     * Renders the template providing the objects for the placeholders.
     * @param placeholdersProvider Provider of values for the placeholders in the template.
     * @param placeholdersCreator Creator of placeholders to be used by AQLs.
     * @param templateProvider Template to render.
     * @param sqlVariables Variables to be added to the SQL query (used for parameterized values). Every placeholder has
     *                     a list of variables to apply, variables from multiple placeholders have to be rendered in a single list for the applied parameter values.
     * @return A SQL query with placeholders replaced by the provider objects.
     */
    public static <PLACEHOLDER> String render(TemplatePlaceholderObjectsProvider<PLACEHOLDER> placeholdersProvider,
                                              TemplatePlaceholderObjectsCreator placeholdersCreator,
                                              SqlTemplateProvider<PLACEHOLDER> templateProvider,
                                              Collection<Object> sqlVariables) {
        // The caller's collection receives the bind values in "?" order and must be mutable.
        final SqlTemplateProvider.SqlTemplate templateWithPlaceholders = templateProvider.render(placeholdersProvider, placeholdersCreator);

        return render(templateWithPlaceholders, sqlVariables);
    }



    /**
     * Renders the template with placeholders including the placeholders replaced by the provided objects.
     * @param sqlVariables Variables to be added to the SQL query (used for parameterized values). Every placeholder has
     *                     a list of variables to apply, variables from multiple placeholders have to be rendered in a single list for the applied parameter values.
     * @return A SQL query string with placeholders replaced by the provided objects.
     */
    public static String render(final SqlTemplateProvider.SqlTemplate template,
                                final Collection<Object> sqlVariables) {
        // Two outputs are built in one pass: the executable SQL and a placeholder view used only
        // for trace logging.
        final StringBuilder sqlBuilder = new StringBuilder();
        final StringBuilder debugSqlWithPlaceholders = new StringBuilder();

        for (SqlTemplateProvider.TemplateObjectElement te : template.getTemplateElements()) {
            // Elements append their variables as they go, so the order of the variables follows
            // the order of the "?" markers in the SQL.
            te.appendTo(sqlBuilder, sqlVariables);
            te.appendWithPlaceholdersTo(debugSqlWithPlaceholders);
        }
        log.trace(debugSqlWithPlaceholders.toString());

        return sqlBuilder.toString();
    }

    /**
     * Renders the template with placeholders including the placeholders replaced by the provided objects.
     * @return A JOOQ SQL query with placeholders replaced by the provided objects.
     */
    private static SQL render(final SqlTemplateProvider.SqlTemplate template) {
        final Collection<Object> variables = new ArrayList<>();
        // The variables list must be filled before DSL.sql is called, which the synchronous render
        // guarantees.
        final String sql = render(template, variables);

        return DSL.sql(sql, variables.toArray());
    }
}
