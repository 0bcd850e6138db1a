/*
 * Holds a raw SQL fragment copied unchanged into both the real and debug output, contributing no
 * bound values.
 */
package com.garnolor.one.metadata.search.sql.template;

import java.util.Collection;

public class StringTemplateObjectElement implements SqlTemplateProvider.TemplateObjectElement {

    private final String sqlFragment;

    public StringTemplateObjectElement(String sqlFragment) {
        this.sqlFragment = sqlFragment;
    }

    /**
     * The variables collector is ignored here; StringWithVariablesTemplateObjectElement adds its
     * values after calling this method.
     */
    @Override
    public void appendTo(final StringBuilder builder, final Collection<Object> variablesCollector) {
        builder.append(sqlFragment);
    }

    @Override
    public void appendWithPlaceholdersTo(final StringBuilder builder) {
        builder.append(sqlFragment);
    }
}
