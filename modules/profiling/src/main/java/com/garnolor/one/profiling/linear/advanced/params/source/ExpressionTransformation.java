/*
 * Configures a transformation that evaluates an expression over any number of named sources and
 * turns it into ExpressionTransformationParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSourcesParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.source.ExpressionTransformationParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
@Getter
@Setter
public class ExpressionTransformation extends GuiWithSourcesParams {
    private ExpressionWrapper expression;

    @Override
    public ExpressionTransformationParams toParams(ParamsContext context) {
        // Passes the expression wrapper as configured, without compiling it here, together with
        // all the source names.
        return new ExpressionTransformationParams(name(), sourceNames(), expression);
    }
}
