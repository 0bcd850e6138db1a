/*
 * Turns a NumberStatistics request into two entries: a BigDecimal parsing step built by
 * DomainAnalysisCreator, and an aggregate over the parsed numbers carrying the six requested
 * flags.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.NumberAggregateStatisticsParams;
import com.garnolor.one.profiling.statistics.source.NumberParsingParams;

import java.math.BigDecimal;
import java.util.Map;

public class NumberStatisticsCreator implements ProfilingParamCreator {
    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, LinearProfilingFeatureParams.NamedParams> to) {
        if (from instanceof NumberStatistics) {
            NumberStatistics statistics = (NumberStatistics) from;

            // number aggregate statistics requires a number as source
            NumberParsingParams bigDecimalParams = DomainAnalysisCreator.toNumberParsing(columnName, BigDecimal.class);
            // putIfAbsent keeps any parsing entry another creator already stored under this name,
            // so a parsed column is shared, not rebuilt.
            to.putIfAbsent(bigDecimalParams.getName(), bigDecimalParams);

            // The aggregate must point at the parsing step's name, not the raw column, because it
            // works on numbers.
            NumberAggregateStatisticsParams params = toNumberAggregateStatistics(bigDecimalParams.getName(), statistics);
            to.putIfAbsent(params.getName(), params);
        }
    }

    public static NumberAggregateStatisticsParams toNumberAggregateStatistics(ParamName sourceName, NumberStatistics from) {
        // The name is the parsing name plus "_numberStatistics", one per column.
        ParamName name = ParamNameUtil.createParamName(sourceName, "numberStatistics");
        // Flags are passed in the fixed order min, max, sum, mean, variance, standard deviation,
        // which must match the constructor's parameter order.
        return new NumberAggregateStatisticsParams(
                name,
                sourceName,
                NumberAggregateStatisticsParams.Type.NUMBER_AGGREGATE_STATISTICS,
                from.isMin(),
                from.isMax(),
                from.isSum(),
                from.isMean(),
                from.isVariance(),
                from.isStandardDeviation()
        );
    }
}
