/*
 * Adds values to bind to a raw fragment: the fragment text is written first, then its values are
 * appended to the shared collector in their collection order.
 */
package com.garnolor.one.metadata.search.sql.template;

import java.util.Collection;

public class StringWithVariablesTemplateObjectElement extends StringTemplateObjectElement {

    private final Collection<Object> variables;

    public StringWithVariablesTemplateObjectElement(final String sqlFragment, final Collection<Object> variables) {
        super(sqlFragment);
        this.variables = variables;
    }

    /**
     * The debug form is inherited, so it shows the fragment with its markers but not the bound
     * values.
     */
    @Override
    public void appendTo(final StringBuilder builder, final Collection<Object> variablesCollector) {
        super.appendTo(builder, variablesCollector);

        variablesCollector.addAll(variables);
    }
}
