/*
 * Writes an identifier wrapped in double quotes, identically for the real and the debug output,
 * and adds no bound values.
 */
package com.garnolor.one.metadata.search.sql.template;

import java.util.Collection;

public class StringTemplateIdentifierElement implements SqlTemplateProvider.TemplateObjectElement {

    private final String identifier;

    public StringTemplateIdentifierElement(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void appendTo(final StringBuilder builder, final Collection<Object> variablesCollector) {
        appendQuoted(builder);
    }

    /**
     * With the doubling rule, a"b is written as "a""b"; a null identifier becomes the text null
     * inside quotes through String.valueOf.
     */
    private StringBuilder appendQuoted(final StringBuilder builder) {
        // embedded double quotes are doubled so the identifier cannot end the quoting
        return builder
                .append("\"")
                .append(String.valueOf(identifier).replace("\"", "\"\""))
                .append("\"");
    }

    @Override
    public void appendWithPlaceholdersTo(final StringBuilder builder) {
        appendQuoted(builder);
    }
}
