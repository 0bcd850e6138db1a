package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.MaxValuesParams;
import com.garnolor.one.profiling.statistics.feature.MinValuesParams;

import java.util.Map;

/**
 * Creates extremes parameters.
 */
public class ExtremesCreator implements ProfilingParamCreator {

    /**
     * Null counts mean that side is not requested. Each side is added independently.
     */
    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, NamedParams> to) {
        if (from instanceof Extremes) {
            Extremes extremes = (Extremes) from;

            if (extremes.getNumberOfFirstValues() != null) {
                MinValuesParams params = toMinValues(columnName, extremes);
                to.putIfAbsent(params.getName(), params);
            }

            if (extremes.getNumberOfLastValues() != null) {
                MaxValuesParams params = toMaxValues(columnName, extremes);
                to.putIfAbsent(params.getName(), params);
            }
        }
    }

    /**
     * Creates min values parameters from YAML extremes parameters.
     * @param sourceName column name
     * @param from extremes parameters
     * @return min values parameters
     */
    public static MinValuesParams toMinValues(ParamName sourceName, Extremes from) {
        // Min values take the first-values count, and max values take the last-values count.
        ParamName name = ParamNameUtil.createParamName(sourceName, "minValues");
        return new MinValuesParams(name, sourceName, from.getNumberOfFirstValues());
    }

    /**
     * Creates max values parameters from YAML extremes parameters.
     * @param sourceName column name
     * @param from extremes parameters
     * @return max values parameters
     */
    public static MaxValuesParams toMaxValues(ParamName sourceName, Extremes from) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "maxValues");
        return new MaxValuesParams(name, sourceName, from.getNumberOfLastValues());
    }
}
