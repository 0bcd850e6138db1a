/*
 * Collects fields and named inline fragments and renders them as one brace list. Fields come
 * first, followed by each fragment as "... on Type{...}".
 */
package com.garnolor.one.client.gql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL selection set.
 */
public class GQLSelectionSet extends GQLQueryElement {

    private final Collection<GQLField> fields = new ArrayList<>();
    private final Map<String, GQLSelectionSet> inlines = new LinkedHashMap<>();

    /**
     * addField returns the field, so calls can chain on it, while addFields returns this set so
     * siblings can be added.
     */
    public GQLField addField(GQLField field) {
        fields.add(field);
        return field;
    }

    public GQLSelectionSet addFields(GQLField field) {
        fields.add(field);
        return this;
    }

    public GQLSelectionSet addFields(String field) {
        addField(field);
        return this;
    }

    public GQLField addField(String name) {
        return addField(new GQLField(name));
    }

    /**
     * Inline fragments are keyed by type name, so adding the same name twice replaces the earlier
     * fragment while keeping its position.
     */
    public GQLSelectionSet addInline(String name) {
        GQLSelectionSet out = new GQLSelectionSet();
        inlines.put(name, out);
        return out;
    }

    public GQLSelectionSet addInlines(String name, GQLSelectionSet selectionSet) {
        inlines.put(name, selectionSet);
        return this;
    }

    public boolean hasNoFields() {
        return fields.isEmpty();
    }

    /**
     * Inline fragments are walked too, so variables used only inside them are collected.
     */
    protected void collectVariables(Collection<GQLVariable> vars) {
        fields.forEach(field -> field.collectVariables(vars));
        inlines.values().forEach(inline -> inline.collectVariables(vars));
    }

    @Override
    public String getAsString() {
        // The default builder uses braces, so a set with no fields and no fragments renders as
        // "{}".
        GQLListBuilder out = new GQLListBuilder();
        for (GQLField field : fields) {
            out.append(field.getAsString());
        }
        for (Map.Entry<String, GQLSelectionSet> me : inlines.entrySet()) {
            // The pieces join into one list item, for example "... on User{...}", where the
            // fragment's own braces come from the nested set.
            out.append("... on ", me.getKey(), me.getValue().getAsString());
        }
        return out.toString();
    }

}
