// Stand-in for the maker's data-quality engine library (not served by any registry):
// an expression property of a step configuration: its text and the record format (the step's
// input) its column references are resolved against.
package com.garnolor.dqc.model.elements.steps.bean;

import com.garnolor.dqc.expressions.model.util.ExpressionConfigException;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.elements.data.DotSourceProvider;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.expressions.DqcExpression;
import com.garnolor.dqc.model.expressions.util.ExpressionCompiler;
import com.garnolor.dqc.model.expressions.util.IExpression;

public class ExpressionWrapper {
    private String expression;
    private IRecordFormat sourceFormat;

    public ExpressionWrapper() {
    }

    public ExpressionWrapper(String expression) {
        this.expression = expression;
    }

    public ExpressionWrapper(String expression, IRecordFormat sourceFormat) {
        this.expression = expression;
        this.sourceFormat = sourceFormat;
    }

    /** Compiles the wrapper's text; an absent, empty or invalid expression gives defaultExpr instead. */
    public static IExpression safeCompile(ExpressionWrapper wrapper, IGeneralExpression defaultExpr) {
        if (wrapper == null || wrapper.expression == null || wrapper.expression.isBlank()) {
            return new DqcExpression(defaultExpr);
        }
        try {
            return new ExpressionCompiler(DotSourceProvider.getDSPForFormat(wrapper.sourceFormat)).compile(wrapper.expression, null);
        } catch (ExpressionConfigException e) {
            return new DqcExpression(defaultExpr);
        }
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public IRecordFormat getSourceFormat() {
        return sourceFormat;
    }

    public void setSourceFormat(IRecordFormat sourceFormat) {
        this.sourceFormat = sourceFormat;
    }

    @Override
    public String toString() {
        return expression;
    }
}
