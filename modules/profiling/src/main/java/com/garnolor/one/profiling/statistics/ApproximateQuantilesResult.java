/*
 * Immutable profiling result that carries a list of quantiles. Lombok's @Value supplies the final
 * field, constructor, getter and equals/hashCode, while getStatisticsName returns the derived
 * name.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.dqc.tasks.analysis.statistics.quantiles.Quantile;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.List;

import lombok.Value;

@Value
public class ApproximateQuantilesResult implements ProfilingResult {

    /**
     * Removing "Result" from the simple class name gives "ApproximateQuantiles", computed once
     * when the class loads.
     */
    public static final String NAME = NameUtils.fromResultClass(ApproximateQuantilesResult.class);

    List<Quantile> quantiles;

    @Override
    public String getStatisticsName() {
        return NAME;
    }
}
