/*
 * Settings for enum detection on one source. toParams copies the inherited name, source name and
 * maxDistinctValues into an EnumDetectionParams without consulting the context.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.EnumDetectionParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class EnumDetection extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private int maxDistinctValues = 10;

    @Override
    public EnumDetectionParams toParams(ParamsContext context) {
        return new EnumDetectionParams(name(), sourceName(), maxDistinctValues);
    }
}
