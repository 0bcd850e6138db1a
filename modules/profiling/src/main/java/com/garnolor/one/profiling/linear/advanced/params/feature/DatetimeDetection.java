/*
 * Settings for datetime detection on one source. The only option, invalidExamplesCount, is copied
 * into a DatetimeDetectionParams by toParams, and the context argument is not used.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.DatetimeDetectionParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class DatetimeDetection extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private int invalidExamplesCount = 20;

    @Override
    public DatetimeDetectionParams toParams(ParamsContext context) {
        return new DatetimeDetectionParams(name(), sourceName(), invalidExamplesCount);
    }
}
