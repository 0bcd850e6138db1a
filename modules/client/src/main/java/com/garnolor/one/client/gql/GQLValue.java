/*
 * Base for GraphQL argument values; by default a value contributes no variables. makeValue passes
 * existing GQLValue instances through and wraps anything else in GQLSimpleValue.
 */
package com.garnolor.one.client.gql;

import java.util.Collection;

public abstract class GQLValue extends GQLQueryElement {

    protected void collectVariables(Collection<GQLVariable> vars) {
    }

    protected static GQLValue makeValue(Object value) {
        if (value instanceof GQLValue) {
            return (GQLValue) value;
        } else {
            return new GQLSimpleValue(value);
        }
    }

}
