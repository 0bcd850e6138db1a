package com.garnolor.one.metadata.templatedsql;

import java.util.List;

import lombok.Value;

/**
 * Element of a templated SQL: plain SQL text, a variable ({@code $name$}) or a macro with parameters
 * ({@code $name(param, ...)$}, each parameter again a list of tokens).
 */
public interface Token {

    @Value
    class Plain implements Token {
        String text;
    }

    @Value
    class Variable implements Token {
        String name;
    }

    @Value
    class Macro implements Token {
        String name;
        /**
         * One token list per parameter, and an empty list for $name()$.
         */
        List<List<Token>> params;

        /**
         * The index is zero-based. An index at or past the parameter count throws
         * IndexOutOfBoundsException.
         */
        public List<Token> getParam(int index) {
            return params.get(index);
        }
    }
}
