/*
 * Feature settings for a basic analysis of a single source, with no options of its own: toParams
 * builds a BasicAnalysisParams from only the inherited name and source name, and it ignores the
 * context.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.BasicAnalysisParams;

@Implementation(GuiNamedParams.class)
public class BasicAnalysis extends GuiWithSingleSourceParams {

    @Override
    public BasicAnalysisParams toParams(ParamsContext context) {
        return new BasicAnalysisParams(name(), sourceName());
    }
}
