/*
 * Turns a limited frequency-analysis result into an enum-detection verdict. The distinct values
 * become the enum when there are no more of them than maxDistinctValues and the frequency analysis
 * did not exceed its limit.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.UnknownResultHandlingPostprocessor.SingleResultPostprocessor;
import com.garnolor.one.profiling.statistics.EnumDetectionResult;
import com.garnolor.one.profiling.statistics.LimitedFrequencyAnalysisResult;

import java.util.Set;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class EnumDetectionPostprocessor implements SingleResultPostprocessor<LimitedFrequencyAnalysisResult> {

    private final int maxDistinctValues;

    @Override
    public EnumDetectionResult createResult(LimitedFrequencyAnalysisResult frequencyResult) {
        int distinctValues = frequencyResult.getValueOccurrences().size();
        boolean limitExceeded = (frequencyResult.isLimitExceeded());
        EnumDetectionResult result;
        // The distinct-count check comes first. With maxDistinctValues 10, 12 distinct values fail
        // here whatever the limit flag says. 10 distinct values pass this check, and they become
        // the enum only if the frequency analysis did not exceed its limit.
        if (distinctValues > maxDistinctValues) {
            result = new EnumDetectionResult(false, null, "More distinct values found.");
        } else if (!limitExceeded) {
            Set<Object> enumValues = frequencyResult.getValueOccurrences().keySet();
            result = new EnumDetectionResult(true, enumValues, null);
        } else {
            result = new EnumDetectionResult(false, null, "Limit for frequency analysis exceeded.");
        }
        return result;
    }
}
