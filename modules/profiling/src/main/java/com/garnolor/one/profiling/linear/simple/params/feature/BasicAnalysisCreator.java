/*
 * Adds basic-analysis parameters for a column to the shared name-keyed map when the configured
 * statistic is a BasicAnalysis; that class carries no settings, so only the column name shapes the
 * result.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.BasicAnalysisParams;

import java.util.Map;

/**
 * Creates basic analysis parameters.
 */
public class BasicAnalysisCreator implements ProfilingParamCreator {

    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, NamedParams> to) {
        if (from instanceof BasicAnalysis) {

            BasicAnalysisParams basicAnalysisParams = toBasicAnalysis(columnName);
            // An entry already under this name is kept, so configuring basic analysis twice for a
            // column leaves one entry.
            to.putIfAbsent(basicAnalysisParams.getName(), basicAnalysisParams);
        }
    }

    /**
     * Creates basic analysis parameters.
     * @param sourceName column name
     * @return basic analysis parameters.
     */
    public static BasicAnalysisParams toBasicAnalysis(ParamName sourceName) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "basicAnalysis");
        // The derived name identifies the result, while sourceName points back at the column the
        // analysis reads.
        return new BasicAnalysisParams(name, sourceName);
    }
}
