package com.garnolor.one.profiling.statistics.expression;

import com.garnolor.dqc.commons.util.StringUtil;
import com.garnolor.dqc.expressions.model.elements.EmptyExpression;
import com.garnolor.dqc.expressions.model.util.ExpressionConfigException;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.elements.data.DotSourceProvider;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.expressions.DqcExpression;
import com.garnolor.dqc.model.expressions.IExpressionCompiler;
import com.garnolor.dqc.model.expressions.util.ExpressionCompiler;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.dqc.tasks.profiling.functions.DomainFunctionUtil;

import lombok.experimental.UtilityClass;

/**
 * Compiles expression for a given record format and returns {@code null} in case something is wrong.
 */
@UtilityClass
public class RecordFormatExpressionCompiler {

    /**
     * Compiles expression for a given record format and returns a default one in case of a failure.
     *
     * @param expressionString string expression
     * @param recordFormat     record format
     * @param defaultExpr      default expression
     * @return compiled expression or default expression in case of fail to compile
     */
    public static IExpression safeCompile(String expressionString, IRecordFormat recordFormat, IGeneralExpression defaultExpr) {
        // Any failure of the two-argument overload (blank input, compile error or empty
        // expression) falls back to wrapping the default, so this never returns null.
        IExpression compiledExpression = safeCompile(expressionString, recordFormat);
        if (compiledExpression != null) {
            return compiledExpression;
        } else {
            return new DqcExpression(defaultExpr);
        }
    }

    /**
     * Compiles expression for a given record format and returns {@code null} in case something is wrong.
     *
     * @param expressionString string expression
     * @param recordFormat     record format
     * @return compiled expression or {@code null} in case of fail to compile
     */
    private static IExpression safeCompile(String expressionString, IRecordFormat recordFormat) {
        // Trimming first means a blank or whitespace-only string counts as "no expression" rather
        // than reaching the compiler.
        expressionString = StringUtil.trimToNull(expressionString);
        if (expressionString == null) {
            return null;
        }

        // prepare compiler and compile expression
        IExpressionCompiler compiler = new ExpressionCompiler(DotSourceProvider.getDSPForFormat(recordFormat));
        // Special functions must be registered before compile, or expressions using them fail to
        // resolve and fall through to null.
        DomainFunctionUtil.registerSpecialFunctions(compiler);

        try {
            // Only ExpressionConfigException is caught; any other exception from compilation
            // propagates to the caller.
            IExpression exp = compiler.compile(expressionString, null);

            // if the compiler output is empty, just return null
            if (exp.getGeneralExpression() instanceof EmptyExpression) {
                return null;
            }
            return exp;
        } catch (ExpressionConfigException e) {
            return null;
        }
    }
}
