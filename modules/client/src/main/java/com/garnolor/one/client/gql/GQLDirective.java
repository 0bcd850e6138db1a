/*
 * Builds a GraphQL directive, rendered as "@name", then its arguments in parentheses when any were
 * added, then a trailing space.
 */
package com.garnolor.one.client.gql;

/**
 * GraphQL directive.
 */
public class GQLDirective extends GQLQueryElement {

    private final String name;
    private final GQLObjectValue args = new GQLObjectValue();

    public GQLDirective(String name) {
        this.name = name;
    }

    public GQLDirective addArgument(String name, GQLValue arg) {
        args.addValue(name, arg);
        return this;
    }

    public GQLDirective addArgument(String name, Object arg) {
        args.addValue(name, arg);
        return this;
    }

    @Override
    public String getAsString() {
        StringBuilder out = new StringBuilder();
        out.append("@").append(name);
        if (! args.isEmpty()) {
            // Passing "(,)" makes the argument object render in parentheses instead of its default
            // braces.
            out.append(args.getAsString("(,)"));
        }
        // The trailing space separates the directive from the selection braces that GQLQuery
        // appends after it.
        out.append(" ");
        return out.toString();
    }

}
