/*
 * Enumerates the specific search error codes, each fixed at construction to one broader ErrorType
 * category: internal, syntax, semantic or model. Lombok generates the constructor that takes that
 * category and a getter for it, so a code's category is read straight from the constant.
 */
package com.garnolor.one.metadata.search.error;

import static com.garnolor.one.metadata.search.error.ErrorType.INTERNAL;
import static com.garnolor.one.metadata.search.error.ErrorType.MODEL;
import static com.garnolor.one.metadata.search.error.ErrorType.SEMANTIC;
import static com.garnolor.one.metadata.search.error.ErrorType.SYNTAX;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum ErrorCode {

    // Internal Errors
    /**
     * Exhaustivity error
     */
    EXHAUSTIVE(INTERNAL),

    NULL(INTERNAL),

    // Syntactic errors
    /**
     * Lexer error
     */
    SYNTAX_LEXER(SYNTAX),
    /**
     * Parser error
     */
    SYNTAX_PARSER(SYNTAX),

    // Semantic errors
    UNKNOWN_OPERATOR(SEMANTIC),
    UNSUPPORTED_SYSTEM_IDENTIFIER(SEMANTIC),
    INVALID_SYSTEM_SCALAR_CONDITION(SEMANTIC),

    // Model validation errors
    PROPERTY_MISSING(MODEL),
    /**
     * Like PROPERTY_MISSING, this is filed under MODEL; a code's category comes only from its
     * constructor argument, not from where it sits in the list.
     */
    PROPERTY_MISSING_SUB(MODEL),
    PROPERTY_WRONG_TYPE(MODEL),
    PARENT_DOES_NOT_EXIST(MODEL),
    PARENT_NOT_ALLOWED(MODEL),
    CHILD_NOT_ALLOWED(MODEL),
    NO_TARGET_ALLOWED(MODEL),
    BACK_REFERENCE_DOES_NOT_EXIST(MODEL),
    NO_BACK_REFERENCE_ALLOWED(MODEL),
    CANNOT_DESERIALIZE(MODEL),
    FAIL_TO_DESERIALIZE(MODEL),
    INVALID_PROPERTY_SCALAR_CONDITION(MODEL),
    PATH_NOT_ALLOWED(MODEL),
    TYPE_NOT_ALLOWED(MODEL),
    NODE_REJECTED(MODEL),
    NODE_INSTANCE_REJECTED(MODEL),
    CONCRETE_NODE_REJECTED(MODEL);

    /**
     * Final and set once per constant, so every code maps to exactly one category and no separate
     * lookup table is needed.
     */
    @Getter
    private final ErrorType errorType;
}
