package com.garnolor.one.profiling.linear.expression.source;

import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.ValueSourceParams;

import lombok.Value;

/**
 * A value source computed by an expression over each input record; the expression text is kept
 * for serialization next to its compiled form.
 */
@Value
public class InputExpressionParams implements ValueSourceParams {
    ParamName name;
    String expression;
    IExpression compiledExpression;
}
