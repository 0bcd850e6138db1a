/*
 * Holds an ordered list of GraphQL values and renders them as a bracketed, comma-separated list.
 * Plain objects are wrapped through makeValue when added, and variable collection is passed on to
 * each item.
 */
package com.garnolor.one.client.gql;

import java.util.ArrayList;
import java.util.Collection;

/**
 * GraphQL array value.
 */
public class GQLArrayValue extends GQLValue {

    private final Collection<GQLValue> values = new ArrayList<>();

    public GQLArrayValue addItem(Object value) {
        values.add(makeValue(value));
        return this;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    protected void collectVariables(Collection<GQLVariable> vars) {
        values.forEach(val -> val.collectVariables(vars));
    }

    @Override
    public String getAsString() {
        // The "[,]" spec supplies the bracket and comma characters, so an empty array renders as
        // "[]".
        GQLListBuilder out = new GQLListBuilder("[,]");
        for (GQLValue value : values) {
            out.append(value.getAsString());
        }
        return out.toString();
    }

}
