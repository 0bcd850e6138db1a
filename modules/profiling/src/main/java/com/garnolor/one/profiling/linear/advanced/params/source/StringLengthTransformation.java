/*
 * Configures a string-length transformation of one source and turns it into
 * StringLengthTransformationParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.source.StringLengthTransformationParams;

@Implementation(GuiNamedParams.class)
public class StringLengthTransformation extends GuiWithSingleSourceParams {
    @Override
    public StringLengthTransformationParams toParams(ParamsContext context) {
        // Needs only the parameter name and the source name; there are no further settings.
        return new StringLengthTransformationParams(name(), sourceName());
    }
}
