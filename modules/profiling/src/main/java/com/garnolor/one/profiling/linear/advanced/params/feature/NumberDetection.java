/*
 * Settings for number detection on one source. toParams copies invalidExamplesCount into a
 * NumberDetectionParams and returns it under the broader LinearProfilingFeatureParams.NamedParams
 * type, so NumberDetectionParams must be a subtype of that type.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.statistics.feature.NumberDetectionParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class NumberDetection extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private int invalidExamplesCount = 20;

    @Override
    public LinearProfilingFeatureParams.NamedParams toParams(ParamsContext context) {
        return new NumberDetectionParams(name(), sourceName(), invalidExamplesCount);
    }
}
