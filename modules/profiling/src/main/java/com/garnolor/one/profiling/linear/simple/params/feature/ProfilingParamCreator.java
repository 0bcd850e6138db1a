package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;

import java.util.List;
import java.util.Map;

/**
 * Each creator ignores statistics of other types, so all creators can be run on every statistic.
 */
public interface ProfilingParamCreator {
    /**
     * Create parameters of profiling feature
     *
     * @param columnName name of the column
     * @param from       specific statistic to be computed defined in {@link ColumnStatistic}
     * @param to         the result map to which the parameters will be inserted into
     */
    void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, LinearProfilingFeatureParams.NamedParams> to);

    /**
     * Implementations are discovered by ServiceLoader, so they need a public no-argument
     * constructor and a service registration.
     */
    interface Provider {
        List<ProfilingParamCreator> createParamCreators(StepContext context);
    }
}
