package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.LimitedFrequencyAnalysisParams;

import java.util.Map;

/**
 * Creates frequency analysis parameters.
 */
public class FrequencyAnalysisCreator implements ProfilingParamCreator {

    /**
     * An explicit frequency analysis asks to keep counting after the limit is exceeded. Enum
     * detection passes false, and merging ORs the two flags.
     */
    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, NamedParams> to) {
        if (from instanceof FrequencyAnalysis) {
            FrequencyAnalysis frequencyAnalysis = (FrequencyAnalysis) from;

            addOrUpdateFrequencyAnalysis(columnName, frequencyAnalysis, true, to);
        }
    }

    /**
     * This method tries to add new or update existing frequency analysis parameters.
     * The restricted frequency analysis is enabled only when distinct values limit is specified and different from null.
     *
     * @param columnName column name
     * @param from analyser configuration
     * @param countSeenAfterLimitExceeded configured behaviour in case of a analyser limit exceeded
     * @param to already generated analyser definitions
     * @return created or updated frequency analysis parameters
     */
    public static LimitedFrequencyAnalysisParams addOrUpdateFrequencyAnalysis(
            ParamName columnName,
            FrequencyAnalysis from,
            boolean countSeenAfterLimitExceeded,
            Map<ParamName, NamedParams> to
    ) {
        // Both callers derive the same name from the column, so a second request for the same
        // column merges into the existing entry instead of adding a new one.
        LimitedFrequencyAnalysisParams createdParams = toFrequencyAnalysis(columnName, from, countSeenAfterLimitExceeded);
        NamedParams foundParams = to.get(createdParams.getName());
        if (foundParams == null) {
            to.put(createdParams.getName(), createdParams);
            return createdParams;
        }

        // The cast assumes that any entry under this name is a limited frequency analysis, which
        // holds for everything built by toFrequencyAnalysis.
        return updateParams(columnName, createdParams, (LimitedFrequencyAnalysisParams) foundParams, to);
    }

    /**
     * Merges the found and the created parameters (using the higher frequency analysis limit)
     * and replaces the found parameters in the params collection with the merged ones.
     *
     * @param columnName column parameters name
     * @param createdParams parameters created from the plugin profiling configuration
     * @param foundParams parameters found from existing params
     * @param to parameters collection
     * @return merged parameters
     */
    private static LimitedFrequencyAnalysisParams updateParams(
            ParamName columnName,
            LimitedFrequencyAnalysisParams createdParams,
            LimitedFrequencyAnalysisParams foundParams,
            Map<ParamName, NamedParams> to
    ) {
        // The merged entry must satisfy both requests. It takes the larger limit and keeps
        // counting if either request wanted counting.
        Integer distinctValuesLimit = betterDistinctValuesLimit(foundParams.getDistinctValuesLimit(), createdParams.getDistinctValuesLimit());
        boolean countSeenAfterLimitExceeded = foundParams.isCountSeenAfterLimitExceeded() || createdParams.isCountSeenAfterLimitExceeded();

        FrequencyAnalysis from = new FrequencyAnalysis();
        from.setDistinctValuesLimit(distinctValuesLimit);
        LimitedFrequencyAnalysisParams newParams = toFrequencyAnalysis(columnName, from, countSeenAfterLimitExceeded);
        // put overwrites the found entry, unlike putIfAbsent elsewhere. Consumers that already
        // captured the old name still resolve to it, because the name is unchanged.
        to.put(newParams.getName(), newParams);
        return newParams;
    }

    /**
     * Compares distinct values limit, returning higher (better) one.
     * If both are unlimited - null. If only one is unlimited, returns null too.
     *
     * @param first configured limit 1
     * @param second configured limit 2
     * @return higher limit or a null
     */
    private static Integer betterDistinctValuesLimit(Integer first, Integer second) {
        // Null means unlimited and always wins. For example, limits 50 and null give null, while
        // 50 and 200 give 200.
        if (first == null || second == null) {
            return null;
        } else {
            return first > second ? first : second;
        }
    }

    /**
     * Creates frequency analysis parameters.
     * The restricted frequency analysis is enabled only when distinct values limit is specified and different from null.
     *
     * @param sourceName column parameters name
     * @param from source configuration
     * @param countSeenAfterLimitExceeded configured behaviour in case of a analyser limit exceeded
     * @return parameters for limited frequency analysis
     */
    public static LimitedFrequencyAnalysisParams toFrequencyAnalysis(
            ParamName sourceName,
            FrequencyAnalysis from,
            boolean countSeenAfterLimitExceeded
    ) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "frequencyAnalysis");
        return new LimitedFrequencyAnalysisParams(
                name,
                sourceName,
                LimitedFrequencyAnalysisParams.Type.LIMITED_FREQUENCY_ANALYSIS,
                from.getDistinctValuesLimit(),
                countSeenAfterLimitExceeded
        );
    }
}
