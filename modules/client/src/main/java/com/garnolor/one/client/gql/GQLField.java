/*
 * Models one GraphQL field with an optional alias, arguments and a nested selection set, and
 * renders them as alias:name(args){...}. Arguments are held in a GQLObjectValue, so variable
 * collection can walk them first and then the selection set, if one is attached.
 */
package com.garnolor.one.client.gql;

import java.util.Collection;

/**
 * GraphQL field.
 */
public class GQLField extends GQLQueryElement {

    private final String name;
    private final GQLObjectValue args = new GQLObjectValue();
    private String alias;
    private GQLSelectionSet selectionSet;

    public GQLField(String name) {
        this.name = name;
    }

    public GQLField setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public GQLField addArgument(String name, GQLValue arg) {
        args.addValue(name, arg);
        return this;
    }

    public GQLField addArgument(String name, Object arg) {
        args.addValue(name, arg);
        return this;
    }

    /**
     * Replaces any selection set attached earlier instead of merging with it; createSelection does
     * the same with a fresh empty set.
     */
    public GQLField addSelection(GQLSelectionSet selectionSet) {
        this.selectionSet = selectionSet;
        return this;
    }

    public GQLSelectionSet createSelection() {
        selectionSet = new GQLSelectionSet();
        return selectionSet;
    }

    /**
     * Argument variables are collected before those inside the selection set, so GQLQuery receives
     * them in that order.
     */
    protected void collectVariables(Collection<GQLVariable> vars) {
        args.collectVariables(vars);
        if (selectionSet != null) {
            selectionSet.collectVariables(vars);
        }
    }

    @Override
    public String getAsString() {
        StringBuilder out = new StringBuilder();
        if (alias != null) {
            out.append(alias).append(':');
        }
        out.append(name);
        if (! args.isEmpty()) {
            // An empty argument map is skipped, so a bare field renders without "()".
            out.append(args.getAsString("(,)"));
        }
        if (selectionSet != null) {
            out.append(selectionSet.getAsString());
        }
        return out.toString();
    }

}
