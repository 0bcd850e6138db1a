// Stand-in for the maker's data-quality engine library (not served by any registry):
// compiles expression text.
package com.garnolor.dqc.model.expressions;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.expressions.model.util.ExpressionConfigException;
import com.garnolor.dqc.model.expressions.util.IExpression;

public interface IExpressionCompiler {
    /** expectedType: the type the result must have, or null for any. */
    IExpression compile(String expression, DataTypeEnum expectedType) throws ExpressionConfigException;

    void registerFunction(ExpressionFunction function);
}
