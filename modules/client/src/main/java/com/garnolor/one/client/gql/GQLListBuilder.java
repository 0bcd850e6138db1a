/*
 * Builds a delimited list string from a three-character spec: the opening character, the separator
 * and the closing character.
 */
package com.garnolor.one.client.gql;

public class GQLListBuilder {

    private final char[] chars;
    private final StringBuilder output;
    private boolean addSep = false;

    public GQLListBuilder() {
        this("{,}");
    }

    /**
     * separators must have at least three characters. Index 0 is read here, index 1 in sep and
     * index 2 in toString.
     */
    public GQLListBuilder(String separators) {
        chars = separators.toCharArray();
        output = new StringBuilder().append(chars[0]);
    }

    /**
     * All strings passed in one call form a single item, so append("a", ":", "b") adds one entry,
     * "a:b", with at most one separator before it.
     */
    public GQLListBuilder append(String... values) {
        if (values != null && values.length > 0) {
            sep();
            for (String value : values) {
                output.append(value);
            }
        }
        return this;
    }

    public GQLListBuilder append(char value) {
        sep();
        output.append(value);
        return this;
    }

    public boolean isEmpty() {
        // addSep turns true on the first append, so it also serves as the emptiness flag.
        return ! addSep;
    }

    private void sep() {
        if (addSep) {
            output.append(chars[1]);
        } else {
            addSep = true;
        }
    }

    @Override
    public String toString() {
        // Closes a copy of the buffer, so toString can be called repeatedly and appending can
        // continue afterwards.
        return new StringBuilder(output).append(chars[2]).toString();
    }

}
