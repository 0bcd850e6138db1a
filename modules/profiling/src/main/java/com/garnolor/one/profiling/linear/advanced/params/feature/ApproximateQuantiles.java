/*
 * Holds the user-editable settings for an approximate quantiles feature on one source and turns
 * them into an ApproximateQuantilesParams value when toParams is called. Lombok generates the
 * accessors for both fields.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.ApproximateQuantilesParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class ApproximateQuantiles extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private int numberOfQuantiles;

    @Getter
    @Setter
    private double error = 0.0001;

    @Override
    public ApproximateQuantilesParams toParams(ParamsContext context) {
        return new ApproximateQuantilesParams(name(), sourceName(), numberOfQuantiles, error);
    }
}
