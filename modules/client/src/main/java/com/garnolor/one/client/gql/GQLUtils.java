/*
 * Pretty-prints compact GraphQL text in one pass over the characters. Opening brackets end the
 * line and indent, closing brackets drop back one level, commas break lines, colons gain a
 * following space, and runs of spaces collapse. Quoted strings are copied verbatim, and backslash
 * escapes are respected so an escaped quote does not end the string.
 */
package com.garnolor.one.client.gql;

import lombok.experimental.UtilityClass;

@UtilityClass
public class GQLUtils {

    /**
     * Format GQL code to improve the readability.
     *
     * @param source source GQL
     * @return formatted GQL
     */
    public static String formatGQL(Object source) {
        final char[] cs = String.valueOf(source).toCharArray();
        final StringBuilder out = new StringBuilder();
        // qs holds the active quote character (0 outside strings) and es marks a preceding
        // backslash. ind is the nesting depth, nl a pending indent for the next visible character,
        // and sp whether the last output was whitespace-like.
        char qs = 0;
        boolean es = false;
        int ind = 0;
        boolean nl = false;
        boolean sp = true;
        for (char c : cs) {
            if (qs > 0) {
                out.append(c);
                if (c == qs && ! es) {
                    qs = 0;
                }
                // Computed after the close check, so in a doubled backslash the second one cancels
                // the first and a following quote still closes the string.
                es = (! es && c == '\\');
                continue;
            }
            switch (c) {
                case '"':
                case '\'':
                    // The opening quote falls through to the default path below, so it is indented
                    // and written like any other character.
                    qs = c;
                    break;
                case '{':
                case '[':
                case '(':
                    if (! sp) {
                        out.append(' ');
                    }
                    if (nl) {
                        addInd(out, ind);
                        nl = false;
                    }
                    // Worked example: "a{b}" becomes "a {", a newline, "  b", a newline and "}",
                    // because the brace gets a leading space and b is indented by one level.
                    out.append(c).append('\n');
                    ind += 1;
                    nl = true;
                    sp = true;
                    continue;
                case '}':
                case ']':
                case ')':
                    out.append('\n');
                    // An unbalanced closer can push ind below zero; addInd then writes no indent.
                    ind -= 1;
                    addInd(out, ind);
                    out.append(c);
                    sp = false;
                    nl = false;
                    continue;
                case ',':
                    out.append(c).append('\n');
                    nl = true;
                    sp = true;
                    continue;
                case ':':
                    out.append(c).append(' ');
                    sp = true;
                    continue;
                case ' ':
                    if (! sp) {
                        out.append(c);
                        sp = true;
                    }
                    continue;
            }
            if (nl) {
                addInd(out, ind);
                nl = false;
            }
            out.append(c);
            sp = false;
        }
        return out.toString();
    }

    private static void addInd(StringBuilder sb, int ind) {
        while (ind-- > 0) {
            sb.append("  ");
        }
    }

}
