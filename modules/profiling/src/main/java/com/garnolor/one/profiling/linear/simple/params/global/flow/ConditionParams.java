/*
 * Condition variant of the nested-flow parameters. It overrides the expression getter only to
 * demand a boolean result type. Conversion builds the flow-layer condition params from the
 * inherited expression and root flag.
 */
package com.garnolor.one.profiling.linear.simple.params.global.flow;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.model.annotations.Expression;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;

@Implementation(NestedFlowParams.class)
public class ConditionParams extends NestedFlowParams {
    @Override
    @Expression(returnType = DataTypeEnum.BOOLEAN)
    public ExpressionWrapper getExpression() {
        return super.getExpression();
    }

    @Override
    public com.garnolor.one.profiling.linear.flow.nested.condition.ConditionParams toNestedFlowParams() {
        return new com.garnolor.one.profiling.linear.flow.nested.condition.ConditionParams(expression, computeForRoot);
    }
}
