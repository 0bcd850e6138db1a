/*
 * Evaluates an input expression on each source record and writes the result into one slot of the
 * preprocessed row.
 */
package com.garnolor.one.profiling.linear.expression.source;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;
import com.garnolor.one.profiling.linear.expression.SingleRecordExpressionInstance;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class InputExpressionPreprocessor implements LinearProfilingPreprocessor {

    private final SingleRecordExpressionInstance expressionInstance;
    private final int resultValueIndex;

    @Override
    public void populateValues(IRecord sourceRecord, List<Object> resultValues) {
        // Whatever the expression returns, null included, is stored unchanged.
        Object value = expressionInstance.evaluate(sourceRecord);
        resultValues.set(resultValueIndex, value);
    }
}
