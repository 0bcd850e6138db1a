/*
 * Routes ANTLR syntax errors to an error reporter, split by where they arise: errors raised by a
 * lexer go to lexerError, and all others go to parserError together with the offending token.
 */
package com.garnolor.one.metadata.search;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;

import lombok.RequiredArgsConstructor;

/**
 * Hands the syntax errors of the search lexer and parser to the error reporter instead of the console.
 */
@RequiredArgsConstructor
class ANTLRErrorListenerImpl extends BaseErrorListener {

    private final AbstractErrorReporter reporter;

    @Override
    public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg,
                            RecognitionException e) {
        if (recognizer instanceof Lexer) {
            reporter.lexerError(line, charPositionInLine, msg, e);
        } else {
            // Lexer errors carry no token. A parser's offending symbol is passed only when it is a
            // Token, otherwise null.
            reporter.parserError(line, charPositionInLine, msg, e, offendingSymbol instanceof Token ? (Token) offendingSymbol : null);
        }
    }
}
