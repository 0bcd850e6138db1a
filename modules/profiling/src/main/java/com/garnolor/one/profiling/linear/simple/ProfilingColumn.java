package com.garnolor.one.profiling.linear.simple;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.annotations.Expression;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.simple.params.feature.ColumnStatistic;

import lombok.Setter;

/**
 * One profiled column of the simple profiling step: its name, the expression giving its values
 * (the column of that name when the expression is just the name) and the statistics to compute.
 */
@Setter
public class ProfilingColumn {
    private String name;
    private ExpressionWrapper expression;
    /**
     * Starts as an empty array, so a column configured without statistics yields no statistics
     * rather than null.
     */
    private ColumnStatistic[] statistics = new ColumnStatistic[0];

    @Required
    @DisplayPriority(priority = 100)
    public String getName() {
        return name;
    }

    @Expression
    @DisplayPriority(priority = 200)
    public ExpressionWrapper getExpression() {
        return expression;
    }

    @Expanded
    @DisplayPriority(priority = 300)
    public ColumnStatistic[] getStatistics() {
        return statistics;
    }

    /**
     * The compiled expression; defaultExpression when it is missing or does not compile.
     */
    public IExpression compile(IGeneralExpression defaultExpression) {
        return ExpressionWrapper.safeCompile(expression, defaultExpression);
    }
}
