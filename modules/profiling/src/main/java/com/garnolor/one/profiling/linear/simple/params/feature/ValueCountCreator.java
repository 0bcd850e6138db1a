/*
 * Turns a ValueCount request into one entry that counts values straight from the column, with no
 * conversion step; column "id" gives "id_valueCount".
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.ValueCountParams;

import java.util.Map;

public class ValueCountCreator implements ProfilingParamCreator {
    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, LinearProfilingFeatureParams.NamedParams> to) {
        // A ValueCount has no settings, so only its type is checked.
        if (from instanceof ValueCount) {
            ValueCountParams params = toValueCount(columnName);
            // putIfAbsent means repeated ValueCount requests for one column leave a single entry.
            to.putIfAbsent(params.getName(), params);
        }
    }

    public static ValueCountParams toValueCount(ParamName sourceName) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "valueCount");
        return new ValueCountParams(
                name,
                sourceName
        );
    }
}
