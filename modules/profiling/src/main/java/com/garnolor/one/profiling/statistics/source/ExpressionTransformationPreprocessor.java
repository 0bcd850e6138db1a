/*
 * Evaluates an expression over values already computed for other sources and writes the result
 * into resultValues at resultValueIndex. On the first call, while the initializer reports it is
 * uninitialized, it derives a record format from that row's source values, creates one record and
 * compiles the expression against the format. Every later call only copies the source values into
 * that same record and evaluates. record and expressionInstance are mutable state shared across
 * calls.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.dqc.expressions.model.elements.Literal;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.environment.IProcessContext;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;
import com.garnolor.one.profiling.linear.expression.SingleRecordExpressionInstance;
import com.garnolor.one.profiling.statistics.expression.RecordFormatExpressionCompiler;
import com.garnolor.one.profiling.statistics.expression.RecordFormatInitializer;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ExpressionTransformationPreprocessor implements LinearProfilingPreprocessor {
    private final String expression;
    private final List<Integer> sourceIndexes;
    private final IProcessContext processContext;
    private final RecordFormatInitializer recordFormatInitializer;
    private final int resultValueIndex;

    /**
     * Reused for every row. populateRecord overwrites fields 0 to sourceIndexes.size() - 1 before
     * each evaluation.
     */
    private IRecord record;
    private SingleRecordExpressionInstance expressionInstance;

    @Override
    public void populateValues(IRecord sourceRecord, List<Object> resultValues) {
        // Initialization needs real values to build the format, so it happens lazily on the first
        // row seen.
        if (!recordFormatInitializer.isInitialized()) {
            initialize(resultValues);
        }

        populateRecord(resultValues);

        Object value = expressionInstance.evaluate(record);
        // resultValues must already hold an element at resultValueIndex, because set replaces an
        // element and does not append.
        resultValues.set(resultValueIndex, value);
    }

    private void initialize(List<Object> resultValues) {
        // Values are taken in sourceIndexes order, which matches the order of the source names
        // given to the initializer.
        List<Object> values = sourceIndexes.stream()
                .map(resultValues::get)
                .collect(Collectors.toList());
        IRecordFormat recordFormat = recordFormatInitializer.getOrCreate(values);
        this.record = recordFormat.createNewRecord();

        // The expression is compiled against the same format the record was created from, so the
        // field positions filled by populateRecord line up with the expression's inputs.
        IExpression compiledExpression = RecordFormatExpressionCompiler.safeCompile(expression, recordFormat, Literal.EMPTY_STRING);
        IExpression.IExpressionInstance instance = compiledExpression.createInstance(processContext);
        expressionInstance = new SingleRecordExpressionInstance(instance);
    }

    private void populateRecord(List<Object> resultValues) {
        for (int i = 0; i < sourceIndexes.size(); ++i) {
            Integer sourceIndex = sourceIndexes.get(i);
            Object sourceValue = resultValues.get(sourceIndex);
            // Field i receives the value at sourceIndexes[i]. For example, sourceIndexes [4, 1]
            // copies resultValues[4] into field 0 and resultValues[1] into field 1.
            record.internalSet(i, sourceValue);
        }
    }
}
