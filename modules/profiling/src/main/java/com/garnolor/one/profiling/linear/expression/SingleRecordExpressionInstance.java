package com.garnolor.one.profiling.linear.expression;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.expressions.util.IExpression;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SingleRecordExpressionInstance {

    // reused for every evaluation to avoid allocating a new array per record
    private final IRecord[] recordArr = new IRecord[1];

    private final IExpression.IExpressionInstance expressionInstance;

    /**
     * Because the one-element array is shared, an instance is not reentrant: concurrent calls
     * would overwrite each other's record.
     */
    public Object evaluate(IRecord record) {
        recordArr[0] = record;
        return expressionInstance.evaluate(recordArr);
    }
}
