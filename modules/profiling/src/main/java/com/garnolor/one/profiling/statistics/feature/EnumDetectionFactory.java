/*
 * Creates the enum-detection postprocessor, which works on the result of an earlier frequency
 * analysis rather than on raw values. The source is expected to be a single source naming that
 * frequency analysis. The postprocessor is wrapped in an UnknownResultHandlingPostprocessor along
 * with this source name, the expected LimitedFrequencyAnalysisResult class and this feature's
 * name.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.processing.LinearProfilingPostprocessor;
import com.garnolor.one.profiling.linear.core.feature.processing.UnknownResultHandlingPostprocessor;
import com.garnolor.one.profiling.statistics.LimitedFrequencyAnalysisResult;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class EnumDetectionFactory implements LinearProfilingPostprocessor.Factory {

    private final EnumDetectionParams params;

    @Override
    public UnknownResultHandlingPostprocessor createPostprocessor(Sources.Source<ParamName> source) {
        // The cast throws ClassCastException for any source that is not a SingleSource.
        Sources.SingleSource<ParamName> singleSource = (Sources.SingleSource<ParamName>) source;
        ParamName frequencyAnalysisName = singleSource.getSource();

        EnumDetectionPostprocessor postprocessor = new EnumDetectionPostprocessor(params.getMaxDistinctValues());
        return new UnknownResultHandlingPostprocessor(frequencyAnalysisName,
                        LimitedFrequencyAnalysisResult.class,
                        params.getName(),
                        postprocessor);
    }
}
