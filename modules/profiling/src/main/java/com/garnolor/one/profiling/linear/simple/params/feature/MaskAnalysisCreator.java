/*
 * Turns a MaskAnalysis statistic into a chain of three parameter entries: the column converted to
 * string, that string run through the mask config whose name matches, and a limited frequency
 * analysis of the masked values. Each step names itself from the previous step's name, so column
 * "city" with mask "m1" yields "city_toString", "city_toString_maskTransformation_m1" and
 * "city_toString_maskTransformation_m1_maskAnalysis_m1". All three go in with putIfAbsent, so a
 * "city_toString" entry already added by the string length creator is reused rather than replaced.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.statistics.feature.LimitedFrequencyAnalysisParams;
import com.garnolor.one.profiling.statistics.source.MaskTransformationParams;
import com.garnolor.one.profiling.statistics.source.StringTransformationParams;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MaskAnalysisCreator implements ProfilingParamCreator {

    /**
     * Mask configs from the step context, searched by name for each analysis.
     */
    private final MaskCfg[] maskParams;

    @Override
    public void createParam(ParamName columnName, ColumnStatistic from, Map<ParamName, LinearProfilingFeatureParams.NamedParams> to) {
        // Other statistic types fall through untouched, so every creator can be offered every
        // statistic.
        if (from instanceof MaskAnalysis) {
            MaskAnalysis analysis = (MaskAnalysis) from;
            // mask analysis requires a string as source
            StringTransformationParams stringTransformationParams = StringLengthStatisticsCreator.toString(columnName);
            to.putIfAbsent(stringTransformationParams.getName(), stringTransformationParams);

            MaskTransformationParams maskTransformationParams = toMaskTransformation(stringTransformationParams.getName(), analysis.getMaskName(), maskParams);
            to.putIfAbsent(maskTransformationParams.getName(), maskTransformationParams);

            LimitedFrequencyAnalysisParams params = toMaskAnalysis(maskTransformationParams.getName(), analysis);
            to.putIfAbsent(params.getName(), params);
        }
    }

    public static MaskTransformationParams toMaskTransformation(ParamName sourceName, String maskName, MaskCfg[] maskParams) {
        ParamName name = ParamNameUtil.createParamName(sourceName, "maskTransformation", maskName);

        // The first config with an equal name wins; with no match the transformation is built with
        // a null config.
        MaskCfg maskCfg = Arrays.stream(maskParams).filter(m -> Objects.equals(m.getName(), maskName))
                .findFirst().orElse(null);

        return new MaskTransformationParams(name, sourceName, maskCfg);
    }

    public static LimitedFrequencyAnalysisParams toMaskAnalysis(ParamName sourceName, MaskAnalysis from) {
        // The mask name appears in both this name and the source name, keeping analyses of
        // different masks on one column apart.
        ParamName name = ParamNameUtil.createParamName(sourceName, "maskAnalysis", from.getMaskName());
        return new LimitedFrequencyAnalysisParams(
                name,
                sourceName,
                LimitedFrequencyAnalysisParams.Type.LIMITED_MASK_ANALYSIS,
                from.getDistinctValuesLimit(),
                true
        );
    }
}
