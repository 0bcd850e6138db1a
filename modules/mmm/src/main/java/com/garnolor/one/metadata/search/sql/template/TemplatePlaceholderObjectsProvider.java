package com.garnolor.one.metadata.search.sql.template;

import java.util.Collection;

/**
 * Provides values for placeholder objects used in JOOQ SQL template.
 *
 * @param <PLACEHOLDER> Type of the placeholder objects.
 */
public interface TemplatePlaceholderObjectsProvider<PLACEHOLDER> {

    /**
     * @return Textual representation of the placeholder.
     */
    String getPlaceholderFor(final PLACEHOLDER placeholder);

        /**
         * Appends the placeholder's SQL and adds its bind values in the order of its "?" markers.
         */
        void appendTo(final StringBuilder builder, final PLACEHOLDER placeholder,
                final Collection<Object> variablesCollector);

}
