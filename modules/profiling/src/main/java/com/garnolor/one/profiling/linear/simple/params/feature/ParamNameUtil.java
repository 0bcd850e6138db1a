/*
 * Builds a derived parameter name by joining the source name and each suffix with "_": source
 * "age" with suffixes "maskAnalysis" and "m1" gives "age_maskAnalysis_m1", and with no suffixes
 * the name is unchanged.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;

import java.util.Arrays;
import java.util.StringJoiner;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ParamNameUtil {
    public static ParamName createParamName(ParamName sourceName, String... suffixes) {
        StringJoiner joiner = new StringJoiner("_");
        joiner.add(sourceName.getName());
        Arrays.stream(suffixes).forEach(joiner::add);

        return new ParamName(joiner.toString());
    }
}
