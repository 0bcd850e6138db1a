/*
 * Settings for collecting the largest values of one source. toParams forwards the inherited name,
 * source name and numberOfValues to a MaxValuesParams and does not use the context.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.MaxValuesParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class MaxValues extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private int numberOfValues = 10;

    @Override
    public MaxValuesParams toParams(ParamsContext context) {
        return new MaxValuesParams(name(), sourceName(), numberOfValues);
    }
}
