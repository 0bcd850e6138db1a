/*
 * Static helpers that turn ANTLR rule contexts, terminals and tokens into positions and parameter
 * maps for SearchError. Positions follow ANTLR, with 1-based lines and 0-based columns.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.search.antlr.SearchParser;
import com.garnolor.one.metadata.search.error.ErrorPosition;

import java.util.Map;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.TerminalNode;

public interface ErrorReporter {
    /**
     * The rule name is looked up in the parser's rule-name table by the context's rule index.
     */
    static Map<String, Object> fromContext(ParserRuleContext ctx) {
        return Map.of(
            "rule-name", SearchParser.ruleNames[ctx.getRuleIndex()],
            "alt-number", ctx.getAltNumber()
        );
    }

    static Map<String, Object> fromTerminal(TerminalNode terminal) {
        return fromToken(terminal.getSymbol());
    }

    static Map<String, Object> fromToken(Token token) {
        // Tokens with no symbolic name in the vocabulary are given the name "#unknown#" instead of
        // null.
        String tokenName = SearchParser.VOCABULARY.getSymbolicName(token.getType());
        if (tokenName == null) {
            tokenName = "#unknown#";
        }

        return Map.of(
            "token-name", tokenName,
            "token-text", token.getText()
        );
    }

    static ErrorPosition positionFromContext(ParserRuleContext ctx) {
        return new ErrorPosition(ctx.getStart().getLine(), ctx.getStart().getCharPositionInLine());
    }

    static ErrorPosition positionFromTerminal(TerminalNode terminal) {
        return new ErrorPosition(terminal.getSymbol().getLine(), terminal.getSymbol().getCharPositionInLine());
    }
}
