/*
 * Lets a profiled input be defined by an expression instead of a plain column, and turns it into
 * InputExpressionParams carrying both the expression text and its compiled form.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.expressions.model.elements.Literal;
import com.garnolor.dqc.model.annotations.Expression;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.linear.expression.source.InputExpressionParams;

import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class InputExpression extends GuiNamedParams {
    @Setter
    private ExpressionWrapper expression;

    @Required
    @Expression
    public ExpressionWrapper getExpression() {
        return expression;
    }

    @Override
    public InputExpressionParams toParams(ParamsContext context) {
        // Compilation goes through ExpressionWrapper.safeCompile with Literal.EMPTY_STRING as its
        // second argument, the same literal the simple profiling factory passes when it compiles
        // column expressions.
        IExpression compiledExpression = ExpressionWrapper.safeCompile(expression, Literal.EMPTY_STRING);
        // The expression is marked required, since toString is called on it here and a null value
        // would fail.
        return new InputExpressionParams(name(), expression.toString(), compiledExpression);
    }
}
