/*
 * Represents a whole query or mutation operation. It is itself the top selection set, extended
 * with an operation type, an optional name and directives. Rendering gathers every variable used
 * anywhere below it and merges them by name. It then emits a declaration list before the
 * directives and the selection body.
 */
package com.garnolor.one.client.gql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GraphQL query (or mutation).
 */
public class GQLQuery extends GQLSelectionSet {

    private final GQLQueryType op;
    private final String name;
    private final List<GQLDirective> directives = new ArrayList<>();

    public GQLQuery() {
        this(GQLQueryType.QUERY, null);
    }

    public GQLQuery(String name) {
        this(GQLQueryType.QUERY, name);
    }

    public GQLQuery(GQLQueryType op) {
        this(op, null);
    }

    public GQLQuery(GQLQueryType op, String name) {
        this.op = op;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addDirective(GQLDirective directive) {
        directives.add(directive);
    }

    /**
     * Merges collected variables by name. A later occurrence replaces an earlier one whose type is
     * null, while two differing non-null types throw IllegalStateException. For example, $id seen
     * first untyped and then typed keeps the typed one.
     */
    protected Map<String, GQLVariable> getVariables() {
        // Because this is a HashMap, the order of the variable declarations need not match the
        // order in which variables were found.
        Map<String, GQLVariable> out = new HashMap<>();
        Collection<GQLVariable> vars = new ArrayList<>();
        collectVariables(vars);
        for (GQLVariable var : vars) {
            final String name = var.getName();
            GQLVariable ori = out.get(name);
            if (ori == null) {
                out.put(name, var);
                continue;
            }
            final String ot = ori.getType();
            final String vt = var.getType();
            if (ot == null) {
                out.put(name, var);
            } else if (vt != null && ! ot.equals(vt)) {
                throw new IllegalStateException("incompatible variable type for $"+name+": "+ot+" vs. "+vt);
            }
        }
        return out;
    }

    @Override
    public String getAsString() {
        // Output takes the shape op, then optional name, then (vars), then directives, then
        // {selection}, for example query Q($a:T)@d {...}.
        StringBuilder out = new StringBuilder(op.opName());
        if (name != null) {
            out.append(' ').append(name);
        }
        Map<String, GQLVariable> variables = getVariables();
        if (! variables.isEmpty()) {
            GQLListBuilder lb = new GQLListBuilder("(,)");
            for (GQLVariable var : variables.values()) {
                lb.append("$", var.getName(), ":", var.getType());
            }
            out.append(lb);
        }
        for (GQLDirective dir : directives) {
            out.append(dir.getAsString());
        }
        out.append(super.getAsString());
        return out.toString();
    }

}
