/*
 * Turns a StringLengthStatistics request into three chained entries: the column as string, the
 * length of that string, and number aggregates over those lengths. Column "name" yields
 * "name_toString", then "name_toString_stringLength", then
 * "name_toString_stringLength_stringLengthStatistics". The static helpers are also called from
 * other creators, so the "toString" step built here can be the same entry the mask analysis uses.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.NumberAggregateStatisticsParams;
import com.garnolor.one.profiling.statistics.source.StringLengthTransformationParams;
import com.garnolor.one.profiling.statistics.source.StringTransformationParams;

import java.util.Map;

public class StringLengthStatisticsCreator implements ProfilingParamCreator {
    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, LinearProfilingFeatureParams.NamedParams> to) {
        if (from instanceof StringLengthStatistics) {
            StringLengthStatistics statistics = (StringLengthStatistics) from;

            // string length statistics requires a string as source
            StringTransformationParams stringTransformationParams = toString(columnName);
            // putIfAbsent keeps an existing string step of the same name.
            to.putIfAbsent(stringTransformationParams.getName(), stringTransformationParams);

            StringLengthTransformationParams stringLengthTransformationParams = toStringLength(stringTransformationParams.getName());
            to.putIfAbsent(stringLengthTransformationParams.getName(), stringLengthTransformationParams);

            // Reuses the number aggregate params type and tells length statistics apart only by
            // their type value.
            NumberAggregateStatisticsParams params = toStringLengthStatistics(stringLengthTransformationParams.getName(), statistics);
            to.putIfAbsent(params.getName(), params);
        }
    }

    /**
     * This static one-argument method overloads, not overrides, Object.toString(), and builds the
     * string conversion step other creators share.
     */
    public static StringTransformationParams toString(ParamName sourceName) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "toString");
        return new StringTransformationParams(name, sourceName);
    }

    /**
     * Derives the length name from the string step's name, so length always follows conversion.
     */
    public static StringLengthTransformationParams toStringLength(ParamName sourceName) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "stringLength");
        return new StringLengthTransformationParams(name, sourceName);
    }

    public static NumberAggregateStatisticsParams toStringLengthStatistics(ParamName sourceName, StringLengthStatistics from) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "stringLengthStatistics");
        // Flags go in the same order as for number statistics: min, max, sum, mean, variance,
        // standard deviation.
        return new NumberAggregateStatisticsParams(
                name,
                sourceName,
                NumberAggregateStatisticsParams.Type.STRING_LENGTH_STATISTICS,
                from.isMin(),
                from.isMax(),
                from.isSum(),
                from.isMean(),
                from.isVariance(),
                from.isStandardDeviation()
        );
    }
}
