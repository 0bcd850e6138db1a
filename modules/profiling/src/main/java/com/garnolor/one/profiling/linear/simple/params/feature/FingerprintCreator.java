/*
 * Builds fingerprint parameters for a column as a two-step chain: a string transformation of the
 * column, then a fingerprint that reads that transformation rather than the raw column. Both
 * entries go into the shared name-keyed map, and putIfAbsent lets other creators that request the
 * same string transformation share one entry.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.FingerprintParams;
import com.garnolor.one.profiling.statistics.source.StringTransformationParams;

import java.util.Map;

/**
 * Creates fingerprint parameters.
 */
public class FingerprintCreator implements ProfilingParamCreator {

    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, NamedParams> to) {
        if (from instanceof Fingerprint) {
            // from text column
            StringTransformationParams stringTransformationParams = StringLengthStatisticsCreator.toString(columnName);
            to.putIfAbsent(stringTransformationParams.getName(), stringTransformationParams);

            // The fingerprint's source is the transformation's name, not columnName, so the entry
            // it refers to is registered in the same call.
            FingerprintParams params = toFingerprint(stringTransformationParams.getName());
            to.putIfAbsent(params.getName(), params);
        }
    }

    /**
     * Creates fingerprint parameters.
     * @param sourceName column name
     * @return fingerprint parameters
     */
    public static FingerprintParams toFingerprint(ParamName sourceName) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "fingerprint");
        return new FingerprintParams(name, sourceName);
    }
}
