/*
 * Turns a scalar-condition parse subtree into a Search.ScalarCondition and checks every literal
 * against a given ScalarType. scalarCondition recurses through AND, OR, NOT and nested children,
 * and simpleScalarCondition separates IN lists from operator comparisons. Both paths end in
 * parameter, which asks the type's AQL converter whether it accepts the literal kind, then
 * standardizes and converts the text. A failed literal comes back as null or as the reporter's
 * error marker. Any condition holding either is replaced by the reporter's invalid condition.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter;
import com.garnolor.one.metadata.search.antlr.SearchParser;

import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.TerminalNode;

@AllArgsConstructor
class ScalarConditionVisitor {

    /**
     * Supplies the AQL converter for a ScalarType; each simple condition looks it up once and
     * reuses it for all of its literals.
     */
    private final ScalarTypeContainer.ScalarTypeAQLConverterProvider scalarTypeAQLConverters;

    Search.ScalarCondition scalarCondition(
        SearchParser.ScalarConditionContext scalarConditionContext,
        ScalarErrorReporter errorReporter,
        ScalarType<?> type
    ) {
        var children = scalarConditionContext.scalarCondition();
        // Operators are tested first because AND, OR and NOT nodes have nested children too; a
        // node with children but no operator is unwrapped to its first child.
        if (scalarConditionContext.AND() != null) {
            return new Search.AndCondition(
                scalarCondition(children.get(0), errorReporter, type),
                scalarCondition(children.get(1), errorReporter, type)
            );
        } else if (scalarConditionContext.OR() != null) {
            return new Search.OrCondition(
                scalarCondition(children.get(0), errorReporter, type),
                scalarCondition(children.get(1), errorReporter, type)
            );
        } else if (scalarConditionContext.NOT() != null) {
            return new Search.NotCondition(scalarCondition(children.get(0), errorReporter, type));
        } else if (!children.isEmpty()) {
            return scalarCondition(children.get(0), errorReporter, type);
        } else if (scalarConditionContext.simpleScalarCondition() != null) {
            return simpleScalarCondition(scalarConditionContext.simpleScalarCondition(), errorReporter, type);
        }

        return errorReporter.exhaustive(scalarConditionContext);
    }

    private Search.ScalarCondition simpleScalarCondition(
        SearchParser.SimpleScalarConditionContext simpleScalarCondition,
        ScalarErrorReporter errorReporter,
        ScalarType<?> type
    ) {
        if (simpleScalarCondition.inCondition() != null) {
            return inCondition(simpleScalarCondition.inCondition(), errorReporter, type);
        } else if (simpleScalarCondition.operatorCondition() != null) {
            return operatorCondition(simpleScalarCondition.operatorCondition(), errorReporter, type);
        }

        return errorReporter.exhaustive(simpleScalarCondition);
    }

    private Search.ScalarCondition operatorCondition(
        SearchParser.OperatorConditionContext operatorCondition,
        ScalarErrorReporter errorReporter,
        ScalarType<?> type
    ) {
        var operator = operatorCondition.operator();
        // An unknown operator records an error and leaves searchOperator null. The parameter is
        // still parsed below, so a bad value in the same comparison is reported as well.
        var searchOperator = SearchOperator.find(operator.getText()).orElseGet(() -> errorReporter.unknownOperator(operator));

        var aqlConverter = scalarTypeAQLConverters.getConverter(type);
        var value = parameter(operatorCondition.parameter(), errorReporter, type, aqlConverter);
        // Three failures collapse into one invalid condition: a null operator, a null value (the
        // literal kind is unsupported or matches no known alternative) and the error marker from a
        // failed conversion.
        if (searchOperator == null || value == null || errorReporter.isErrorValue(value)) {
            return errorReporter.failScalarCondition();
        }
        return new Search.OperatorCondition(searchOperator, value);
    }

    private Object parameter(
        SearchParser.ParameterContext parameter,
        ScalarErrorReporter errorReporter,
        ScalarType<?> type,
        ScalarTypeAQLConverter<?> aqlConverter
    ) {
        Object value = null;
        if (parameter.NUMBER() != null) {
            if (canDeserialize(parameter, errorReporter, type, ScalarTypeAQLConverter.AQLType.NUMBER, aqlConverter)) {
                value = deserialize(parameter.NUMBER(), errorReporter, type, ScalarTypeAQLConverter.AQLType.NUMBER, aqlConverter);
            }
        } else if (parameter.STRING() != null) {
            if (canDeserialize(parameter, errorReporter, type, ScalarTypeAQLConverter.AQLType.STRING, aqlConverter)) {
                value = deserialize(parameter.STRING(), errorReporter, type, ScalarTypeAQLConverter.AQLType.STRING, aqlConverter);
            }
        } else if (parameter.BOOLEAN() != null) {
            if (canDeserialize(parameter, errorReporter, type, ScalarTypeAQLConverter.AQLType.BOOLEAN, aqlConverter)) {
                value = deserialize(parameter.BOOLEAN(), errorReporter, type, ScalarTypeAQLConverter.AQLType.BOOLEAN, aqlConverter);
            }
        } else {
            errorReporter.exhaustive(parameter);
        }
        return value;
    }

    private Search.ScalarCondition inCondition(
        SearchParser.InConditionContext inCondition,
        ScalarErrorReporter errorReporter,
        ScalarType<?> type
    ) {
        var aqlConverter = scalarTypeAQLConverters.getConverter(type);
        // Every parameter is converted before the check below, so each bad literal gets its own
        // error. Collecting into a Set drops duplicates: for example, IN (1, 2, 1) gives two
        // values when the converter returns equal objects for both 1s.
        var values = inCondition.parameter()
            .stream()
            .map(p -> parameter(p, errorReporter, type, aqlConverter))
            .collect(Collectors.toSet()
            );
        // The set is built from raw results, so it can hold null or the error marker; either one
        // makes the whole IN condition invalid.
        if (values.stream().anyMatch(object -> object == null || errorReporter.isErrorValue(object))) {
            return errorReporter.failScalarCondition();
        }
        return new Search.InCondition(values);
    }

    private boolean canDeserialize(
        ParserRuleContext context,
        ScalarErrorReporter errorReporter,
        ScalarType<?> type,
        ScalarTypeAQLConverter.AQLType aqlType,
        ScalarTypeAQLConverter<?> aqlConverter
    ) {
        // Rejects a literal kind the type's converter does not accept, such as a STRING literal
        // for a type that supports only NUMBER, before any parsing is tried.
        if (!aqlConverter.isSupported(aqlType)) {
            errorReporter.cannotDeserialize(context, type, aqlType);
            return false;
        }
        return true;
    }

    private Object deserialize(
        TerminalNode terminal,
        ScalarErrorReporter errorReporter,
        ScalarType<?> type,
        ScalarTypeAQLConverter.AQLType aqlType,
        ScalarTypeAQLConverter<?> aqlConverter
    ) {
        try {
            // The text is first standardized by ScalarParser (for example, a NUMBER token 0x1F
            // becomes 31), then wrapped as an AQLScalar of the same kind and converted.
            var value = ScalarParser.standardize(aqlType, terminal.getText());
            var scalar = new ScalarTypeAQLConverter.AQLScalar(aqlType, value);
            return aqlConverter.fromScalar(scalar);
        } catch (Exception e) {
            // Any exception from standardizing or converting, such as a malformed escape or bad
            // hex digits, becomes a FAIL_TO_DESERIALIZE error and returns the marker object.
            return errorReporter.failedToDeserialize(terminal, type, aqlType);
        }
    }

}
