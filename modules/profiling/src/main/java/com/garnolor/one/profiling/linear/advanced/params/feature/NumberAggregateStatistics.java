/*
 * Settings for aggregate number statistics on one source: a statistics type plus six boolean
 * switches, one per aggregate, each true by default. toParams copies all of them into a
 * NumberAggregateStatisticsParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.NumberAggregateStatisticsParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
public class NumberAggregateStatistics extends GuiWithSingleSourceParams {

    @Getter
    @Setter
    private NumberAggregateStatisticsParams.Type statisticsType;

    @Getter
    @Setter
    private boolean min = true;

    @Getter
    @Setter
    private boolean max = true;

    @Getter
    @Setter
    private boolean sum = true;

    @Getter
    @Setter
    private boolean mean = true;

    @Getter
    @Setter
    private boolean variance = true;

    @Getter
    @Setter
    private boolean standardDeviation = true;

    @Override
    public NumberAggregateStatisticsParams toParams(ParamsContext context) {
        // The six flags are positional booleans, so their order here must match the constructor's.
        // Swapping two of them would silently swap which aggregates are enabled.
        return new NumberAggregateStatisticsParams(name(), sourceName(), statisticsType, min, max, sum, mean, variance, standardDeviation);
    }
}
