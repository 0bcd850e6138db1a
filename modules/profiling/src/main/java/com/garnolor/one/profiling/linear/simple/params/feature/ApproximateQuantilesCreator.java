/*
 * Turns an approximate-quantiles entry from the YAML column configuration into named quantile
 * parameters for one column and adds them to the shared map keyed by parameter name; other
 * statistic types are ignored.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.ApproximateQuantilesParams;

import java.util.Map;

/**
 * Creates approximate quantile parameters.
 */
public class ApproximateQuantilesCreator implements ProfilingParamCreator {

    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, NamedParams> to) {
        // Any other ColumnStatistic leaves the map untouched, so this creator can be handed every
        // configured statistic.
        if (from instanceof ApproximateQuantiles) {
            ApproximateQuantiles approximateQuantiles = (ApproximateQuantiles) from;

            ApproximateQuantilesParams params = toApproximateQuantiles(columnName, approximateQuantiles);
            // putIfAbsent keeps an entry already stored under the same name, so a repeated
            // configuration for the column does not replace the first one's settings.
            to.putIfAbsent(params.getName(), params);
        }
    }

    /**
     * Creates approximate quantile parameters.
     * @param sourceName column name
     * @param from approximate quantile parameters from yaml
     * @return approximate quantile parameters
     */
    public static ApproximateQuantilesParams toApproximateQuantiles(ParamName sourceName, ApproximateQuantiles from) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "approximateQuantiles");
        // Copies quantile count and error unchanged; with the defaults this gives 10 quantiles and
        // error 1e-4.
        return new ApproximateQuantilesParams(name, sourceName, from.getNumberOfQuantiles(), from.getError());
    }
}
