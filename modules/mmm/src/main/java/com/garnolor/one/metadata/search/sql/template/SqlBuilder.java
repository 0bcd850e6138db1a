/*
 * Collects an ordered list of template elements, namely raw fragments, fragments with bound
 * values, quoted identifiers and placeholders. The renderer later walks this list in insertion
 * order to produce both the SQL and a debug form. Every append returns the builder so calls chain,
 * and placeholders are resolved only at render time through the provider given at construction.
 */
package com.garnolor.one.metadata.search.sql.template;

import com.garnolor.one.metadata.search.sql.aq2sql.filter.LogicalOperator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SqlBuilder<PLACEHOLDER> implements SqlTemplateProvider.SqlTemplate {
    @Getter
    private final Collection<SqlTemplateProvider.TemplateObjectElement> templateElements = new ArrayList<>();

    private final TemplatePlaceholderObjectsProvider<PLACEHOLDER> placeholdersProvider;


    /**
     * The caller must make the number and order of values match the parameter markers inside the
     * fragment.
     */
    public SqlBuilder<PLACEHOLDER> append(final String sqlFragment, final Collection<Object> variables) {
        templateElements.add(new StringWithVariablesTemplateObjectElement(sqlFragment, variables));
        return this;
    }

    public SqlBuilder<PLACEHOLDER> append(String sqlFragment) {
        templateElements.add(new StringTemplateObjectElement(sqlFragment));
        return this;
    }

    public SqlBuilder<PLACEHOLDER> append(PLACEHOLDER placeholder) {
        templateElements.add(new PlaceholderElements(placeholder));
        return this;
    }


    /**
     * Appends the operator's toString text as a raw fragment with no spacing added.
     */
    public SqlBuilder<PLACEHOLDER> append(LogicalOperator operator) {
        append(operator.toString());
        return this;
    }

    /**
     * Emits one ? marker bound to the literal, e.g. appendLiteral(5) adds "?" to the SQL and 5 to
     * the variables at render time.
     */
    public SqlBuilder<PLACEHOLDER> appendLiteral(Object literal) {
        return append("?", Collections.singleton(literal));
    }

    public SqlBuilder<PLACEHOLDER> appendIdentifier(String identifier) {
        templateElements.add(new StringTemplateIdentifierElement(identifier));
        return this;
    }

    /**
     * Defers to the provider: appendTo writes the provider's SQL and bound values, while the debug
     * form writes only the provider's textual placeholder.
     */
    private class PlaceholderElements implements SqlTemplateProvider.TemplateObjectElement {
        private final PLACEHOLDER placeholder;

        public PlaceholderElements(PLACEHOLDER placeholder) {
            this.placeholder = placeholder;
        }

        @Override
        public void appendTo(final StringBuilder builder, final Collection<Object> variablesCollector) {

            placeholdersProvider.appendTo(builder, placeholder, variablesCollector);
        }

        @Override
        public void appendWithPlaceholdersTo(final StringBuilder builder) {
            builder.append(placeholdersProvider.getPlaceholderFor(placeholder));
        }
    }
}
