package com.garnolor.one.client.gql;

import java.util.Collection;

/**
 * GraphQL variable reference ({@code $name}); its type is declared in the query header.
 */
public class GQLVariable extends GQLValue {

    private final String name;
    private final String type;

    public GQLVariable(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Each use adds this instance again, so removing duplicates is left to the collection passed
     * in.
     */
    @Override
    protected void collectVariables(Collection<GQLVariable> vars) {
        vars.add(this);
    }

    @Override
    public String getAsString() {
        return "$" + name;
    }

}
