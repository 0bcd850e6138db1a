/*
 * Settings for a frequency analysis on one source that is bounded by a distinct value limit.
 * toParams passes the analysis type, the limit and the counting flag, in that order, into a
 * LimitedFrequencyAnalysisParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.LimitedFrequencyAnalysisParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class LimitedFrequencyAnalysis extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private LimitedFrequencyAnalysisParams.Type analysisType;

    @Getter
    @Setter
    private Integer distinctValuesLimit = 100;

    @Getter
    @Setter
    private boolean countSeenAfterLimitExceeded = true;

    @Override
    public LimitedFrequencyAnalysisParams toParams(ParamsContext context) {
        return new LimitedFrequencyAnalysisParams(name(), sourceName(), analysisType, distinctValuesLimit, countSeenAfterLimitExceeded);
    }
}
