/*
 * Turns a templated SQL string into tokens in a single pass of a cursor. parse runs one top-level
 * sequence; sequence gathers plain text, resolves the $$ escape and hands every other dollar to
 * dollar. dollar reads either a macro, recursing into sequence for each parameter, or a variable
 * up to the next dollar. The cursor position is the only state, and each reader advances it past
 * what it consumed.
 */
package com.garnolor.one.metadata.templatedsql;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a templated SQL into tokens. {@code $name$} is a variable (the name may be any text without a dollar, e.g.
 * a JSON object), {@code $name(a, b)$} a macro whose comma separated parameters are parsed the same way, and
 * {@code $$} a literal dollar; everything else is plain text. Commas and parentheses inside quotes or nested
 * parentheses do not end a macro parameter.
 */
public final class TemplatedSQLParser {

    /**
     * Holds no state, so one shared instance serves all callers; each parse uses its own Cursor.
     */
    public static final TemplatedSQLParser INSTANCE = new TemplatedSQLParser();

    private TemplatedSQLParser() {
    }

    public List<Token> parse(String sql) {
        Cursor cursor = new Cursor(sql);
        List<Token> tokens = cursor.sequence(false);
        if (!cursor.atEnd()) {
            throw cursor.error("Unexpected '" + cursor.peek() + "'");
        }
        return tokens;
    }

    private static final class Cursor {
        private final String sql;
        private int pos;

        Cursor(String sql) {
            this.sql = sql;
        }

        boolean atEnd() {
            return pos >= sql.length();
        }

        char peek() {
            return sql.charAt(pos);
        }

        IllegalArgumentException error(String message) {
            return new IllegalArgumentException(message + " at position " + pos + " of templated SQL.");
        }

        /**
         * Tokens up to the end, or (in a macro parameter) up to a comma or closing parenthesis on the outer level.
         */
        List<Token> sequence(boolean inParameter) {
            List<Token> tokens = new ArrayList<>();
            StringBuilder plain = new StringBuilder();
            int depth = 0;
            // While a quote is open, every character, a dollar included, stays plain text until
            // the same quote character appears again.
            Character quote = null;
            while (!atEnd()) {
                char c = peek();
                if (quote != null) {
                    if (c == quote) {
                        quote = null;
                    }
                } else if (c == '$') {
                    // $$ becomes one literal dollar inside the current plain text, e.g. a$$b
                    // yields the single plain token a$b.
                    if (sql.startsWith("$$", pos)) {
                        plain.append('$');
                        pos += 2;
                        continue;
                    }
                    if (plain.length() > 0) {
                        tokens.add(new Token.Plain(plain.toString()));
                        plain.setLength(0);
                    }
                    tokens.add(dollar());
                    continue;
                } else if (inParameter && c == '\'' || inParameter && c == '"') {
                    quote = c;
                } else if (inParameter && c == '(') {
                    depth++;
                } else if (inParameter && depth == 0 && (c == ',' || c == ')')) {
                    break;
                } else if (inParameter && c == ')') {
                    depth--;
                }
                plain.append(c);
                pos++;
            }
            if (quote != null) {
                throw error("Unterminated quote");
            }
            if (plain.length() > 0) {
                tokens.add(new Token.Plain(plain.toString()));
            }
            return tokens;
        }

        private Token dollar() {
            int start = ++pos;
            // Macro names are letters, digits and underscores; only a nonempty name followed
            // directly by '(' makes a macro.
            while (!atEnd() && (Character.isLetterOrDigit(peek()) || peek() == '_')) {
                pos++;
            }
            if (pos > start && !atEnd() && peek() == '(') {
                String name = sql.substring(start, pos);
                pos++;
                List<List<Token>> params = new ArrayList<>();
                // $name()$ yields a macro with an empty parameter list.
                if (!atEnd() && peek() == ')') {
                    pos++;
                } else {
                    while (true) {
                        params.add(sequence(true));
                        if (atEnd()) {
                            throw error("Unterminated macro $" + name + "(");
                        }
                        // Consumes the character the parameter stopped at: a comma starts another
                        // parameter and ')' ends the list. E.g. $m(a, b)$ yields parameters a and
                        // " b", with the space kept.
                        char c = sql.charAt(pos++);
                        if (c == ')') {
                            break;
                        }
                    }
                }
                if (atEnd() || peek() != '$') {
                    throw error("Macro $" + name + "(...) must end with '$'");
                }
                pos++;
                return new Token.Macro(name, params);
            }
            // Otherwise the name scan is dropped and the variable runs to the next dollar, e.g. $a
            // b$ yields the variable "a b".
            int end = sql.indexOf('$', start);
            if (end < 0) {
                pos = start;
                throw error("Unterminated variable");
            }
            pos = end + 1;
            return new Token.Variable(sql.substring(start, end));
        }
    }
}
