/*
 * Collects the search errors found while lexing, parsing and visiting a query into one ordered
 * set. Each reporting method builds a SearchError from an error code, a position, a message
 * template with {placeholders}, and parameter maps made by the static helpers in ErrorReporter.
 * The exhaustive method also returns the shared invalid condition, so a visitor can report a
 * grammar alternative it does not handle and still keep building its result.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.search.error.ErrorCode;
import com.garnolor.one.metadata.search.error.ErrorPosition;
import com.garnolor.one.metadata.search.error.SearchError;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;

public class AbstractErrorReporter {
    /**
     * A LinkedHashSet keeps errors in the order they were reported and stores errors that are
     * equal under SearchError's equals only once.
     */
    @Getter
    private final Set<SearchError> errors = new LinkedHashSet<>();

    <T extends Search.Condition> T exhaustive(ParserRuleContext ctx) {
        var error = new SearchError(ErrorCode.EXHAUSTIVE, ErrorReporter.positionFromContext(ctx),
                "Unhandled alternative of {rule-name}.", ErrorReporter.fromContext(ctx)
        );
        addError(error);

        // Unchecked cast: it works only where the caller's T is a type that
        // InvalidCondition.INSTANCE actually has.
        return (T) Search.InvalidCondition.INSTANCE;
    }

    /**
     * Builds a nested map by recursing down the cause chain, e.g. a RuntimeException "a" caused by
     * an IOException "b" gives {class, message a, cause {class, message b, cause null}}; a HashMap
     * is used because message and cause may be null.
     */
    private Map<String, Object> fromException(Throwable e) {
        if (e == null) {
            return null;
        }
        var map = new HashMap<String, Object>();
        map.put("class", e.getClass().getName());
        map.put("message", e.getMessage());

        map.put("cause", fromException(e.getCause()));

        return map;
    }

    void lexerError(int line, int column, String message, Exception e) {
        var position = new ErrorPosition(line, column);
        var error = new SearchError(
                ErrorCode.SYNTAX_LEXER, position,
                "Token recognition failed with message {message}.", Map.of("message", message,
                "error", fromException(e))
        );
        addError(error);
    }

    void parserError(int line, int column, String message, Exception e, Token token) {
        var map = new HashMap<String, Object>();
        map.put("message", message);
        map.put("error", fromException(e));

        var position = new ErrorPosition(line, column);

        var error = new SearchError(ErrorCode.SYNTAX_PARSER, position,
                "Can't decide how to proceed after {token-text} of type {token-name} with message {message}.", map,
                token == null ? Collections.emptyMap() : ErrorReporter.fromToken(token)
        );
        addError(error);
    }

    protected void addError(SearchError error) {
        errors.add(error);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}
