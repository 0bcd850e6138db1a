/*
 * Configures a string transformation of one source and turns it into StringTransformationParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.source.StringTransformationParams;

@Implementation(GuiNamedParams.class)
public class StringTransformation extends GuiWithSingleSourceParams {
    @Override
    public StringTransformationParams toParams(ParamsContext context) {
        // Like the string-length transformation, it takes only the parameter name and its single
        // source.
        return new StringTransformationParams(name(), sourceName());
    }
}
