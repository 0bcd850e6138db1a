/*
 * Turns the value sources of linear profiling params into a list of named, typed input columns.
 * resolve streams each source through toColumn. toColumn keeps column params and input expression
 * params and drops every other kind. The resulting InputColumn values are what ResultOutputter
 * takes to write one row per column.
 */
package com.garnolor.one.profiling.linear;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.expression.source.ColumnParams;
import com.garnolor.one.profiling.linear.expression.source.InputExpressionParams;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Value;
import lombok.experimental.UtilityClass;

@UtilityClass
public class InputColumnResolver {
    /**
     * Get list of input columns that are used in {@link LinearProfilingParams}.
     *
     * @param params profiling params to be checked
     * @return list of input columns
     */
    public static List<InputColumn> resolve(LinearProfilingParams params) {
        // The list keeps the order of the value source stream. Sources that are neither columns
        // nor expressions are filtered out rather than causing a failure.
        return params.getValueSourceParams()
                .map(InputColumnResolver::toColumn)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    /**
     * Column params give their column name and declared type. Expression params give their param
     * name and the type of their compiled expression, so an expression is reported as a column
     * named after it.
     */
    private static Optional<InputColumn> toColumn(LinearProfilingFeatureParams.NamedParams params) {
        if (params instanceof ColumnParams) {
            ColumnParams columnParams = (ColumnParams) params;
            InputColumn column = new InputColumn(columnParams.getColumn(), columnParams.getColumnType());
            return Optional.of(column);
        } else if (params instanceof InputExpressionParams) {
            InputExpressionParams expressionParams = (InputExpressionParams) params;
            InputColumn column = new InputColumn(expressionParams.getName().getName(), expressionParams.getCompiledExpression().getType());
            return Optional.of(column);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Immutable pair. ResultOutputter uses the name as the key for per-column results and writes
     * the type as column_type text.
     */
    @Value
    public static class InputColumn {
        String name;
        RuntimeDataType columnType;
    }
}
