package com.garnolor.one.metadata.search.sql.template;

import java.util.Collection;

/**
 * A SQL template. Allows to write SQL expressions using placeholder objects as well as raw string fragments.
 *
 * @param <PLACEHOLDER> Class of the placeholder objects used.
 */
public interface SqlTemplateProvider<PLACEHOLDER> {

    /**
     * Produces the template elements. The creator supplies the placeholder objects, and the
     * provider later renders their SQL.
     */
    SqlTemplate render(
            final TemplatePlaceholderObjectsProvider<PLACEHOLDER> placeholdersProvider,
            final TemplatePlaceholderObjectsCreator placeholdersCreator);

    interface SqlTemplate {
        Collection<TemplateObjectElement> getTemplateElements();
    }

    /**
     * One element of a SQL template including its expression with placeholder objects.
     */
    interface TemplateObjectElement {

        /**
         * Appends executable SQL and adds any bind values in the same order as their "?" markers.
         */
        void appendTo(final StringBuilder builder, final Collection<Object> variablesCollector);

        /**
         * Appends a readable form of the element for logging only; it must not add bind values.
         */
        void appendWithPlaceholdersTo(final StringBuilder builder);
    }
}
