/*
 * Adds node-level reporting to the base error collector: unsupported system identifiers, and
 * merging errors from a scalar error reporter into this one.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.search.error.ErrorCode;
import com.garnolor.one.metadata.search.error.SearchError;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.TerminalNode;

class NodeErrorReporter extends AbstractErrorReporter {
    /**
     * Records the error at the system identifier's token and returns the invalid condition, so the
     * caller can return it directly.
     */
    Search.NodeCondition unsupportedSystemIdentifier(ParserRuleContext ctx, TerminalNode systemProperty) {
        var error = new SearchError(ErrorCode.UNSUPPORTED_SYSTEM_IDENTIFIER,
                ErrorReporter.positionFromTerminal(systemProperty), "The system property {token-text} is not supported " +
                "by the rule {rule-name}.", ErrorReporter.fromContext(ctx),
                ErrorReporter.fromTerminal(systemProperty)
        );
        addError(error);

        return Search.InvalidCondition.INSTANCE;
    }

    /**
     * With onlyNonModelErrors set, the getErrors(false) overload is used; otherwise all scalar
     * errors are copied. Errors equal to ones already held are stored only once.
     */
    void merge(ScalarErrorReporter scalarErrorReporter, boolean onlyNonModelErrors) {
        var errors = onlyNonModelErrors ? scalarErrorReporter.getErrors(false) : scalarErrorReporter.getErrors();
        errors.forEach(this::addError);
    }
}
