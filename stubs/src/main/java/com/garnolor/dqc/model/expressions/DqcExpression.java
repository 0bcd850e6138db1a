// Stand-in for the maker's data-quality engine library (not served by any registry):
// wraps an expression tree as an IExpression.
package com.garnolor.dqc.model.expressions;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.environment.IProcessContext;
import com.garnolor.dqc.model.expressions.util.IExpression;

public class DqcExpression implements IExpression {
    private final IGeneralExpression expression;

    public DqcExpression(IGeneralExpression expression) {
        this.expression = expression;
    }

    @Override
    public RuntimeDataType getType() {
        return expression.getType();
    }

    @Override
    public IGeneralExpression getGeneralExpression() {
        return expression;
    }

    @Override
    public IExpressionInstance createInstance(IProcessContext processContext) {
        return expression::evaluate;
    }

    @Override
    public String toString() {
        return expression.toString();
    }
}
