/*
 * Collects errors raised while building scalar conditions and supplies the values the scalar
 * visitor uses to signal failure. These are null from unknownOperator, a private marker object
 * from failedToDeserialize, and the shared InvalidCondition from failScalarCondition. Error
 * storage comes from AbstractErrorReporter through addError and getErrors.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter;
import com.garnolor.one.metadata.search.error.ErrorCode;
import com.garnolor.one.metadata.search.error.ErrorType;
import com.garnolor.one.metadata.search.error.SearchError;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.TerminalNode;

class ScalarErrorReporter extends AbstractErrorReporter {

    SearchOperator unknownOperator(
        ParserRuleContext ctx
    ) {
        var error = new SearchError(
            ErrorCode.UNKNOWN_OPERATOR,
            ErrorReporter.positionFromContext(ctx),
            "Unknown operator {operator}.",
            ErrorReporter.fromContext(ctx),
            Map.of("operator", ctx.getText())
        );
        addError(error);
        // Returning null lets the caller pass this method to orElseGet and still get a
        // SearchOperator-typed result.
        return null;
    }

    // sentinel value returned for values that failed to deserialize
    private static final Object scalarErrorMarker = new Object();

    void cannotDeserialize(
        ParserRuleContext ctx,
        ScalarType<?> type,
        ScalarTypeAQLConverter.AQLType aqlType
    ) {
        SearchError error = new SearchError(
            ErrorCode.CANNOT_DESERIALIZE,
            ErrorReporter.positionFromContext(ctx),
            "Cannot deserialize from {input-type} for type {type}",
            ErrorReporter.fromContext(ctx),
            Map.of("input-type", aqlType.name(),
                "type", type.getName()
            )
        );
        addError(error);
    }

    Object failedToDeserialize(
        TerminalNode terminal,
        ScalarType<?> type,
        ScalarTypeAQLConverter.AQLType aqlType
    ) {
        SearchError error = new SearchError(
            ErrorCode.FAIL_TO_DESERIALIZE,
            ErrorReporter.positionFromTerminal(terminal),
            "Failed to deserialize {input-type} value {token-text} for type {type}",
            ErrorReporter.fromTerminal(terminal),
            Map.of("input-type", aqlType.name(),
                "type", type.getName()
            )
        );
        addError(error);
        // The marker is a private, unique Object, so the identity check in isErrorValue cannot
        // match any value a converter returns. This keeps conversion failures distinct from null,
        // which means the literal kind was rejected.
        return scalarErrorMarker;
    }

    boolean isErrorValue(Object object) {
        return object == scalarErrorMarker;
    }

    Search.ScalarCondition failScalarCondition() {
        return Search.InvalidCondition.INSTANCE;
    }

    Collection<SearchError> getErrors(boolean ofTypeModel) {
        // Splits the errors by type: true keeps only MODEL errors and false keeps every other
        // type, so the two calls together return each error exactly once.
        return getErrors()
            .stream()
            .filter(e -> ofTypeModel == e.getErrorType().equals(ErrorType.MODEL))
            .collect(Collectors.toList());
    }

}
