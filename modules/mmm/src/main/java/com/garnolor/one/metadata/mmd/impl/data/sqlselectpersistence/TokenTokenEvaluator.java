/*
 * Turns a plain text token of the SQL template into a one-element stream holding its text
 * unchanged, and accepts no other token kind.
 */
package com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence;

import com.garnolor.one.metadata.templatedsql.Token;

import java.util.stream.Stream;

class TokenTokenEvaluator implements TokenEvaluator {

    @Override
    public boolean supports(Token macro) {
        return macro instanceof Token.Plain;
    }

    @Override
    public Stream<Object> evaluate(Token token, TokenEvaluatorContext mmdNode) {
        return Stream.of(((Token.Plain) token).getText());
    }

    @Override
    public String description() {
        return "Evaluator parsing plain parts in the sql template.";
    }
}
