package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;
import com.garnolor.one.profiling.statistics.LimitedFrequencyAnalysisResult;

import lombok.Value;

/**
 * Occurrences of each distinct source value, up to distinctValuesLimit distinct values (null: no limit); with countSeenAfterLimitExceeded the values already seen are still counted once the limit is reached.
 */
@Value
public class LimitedFrequencyAnalysisParams implements SingleValueFeatureParams {
    ParamName name;
    ParamName sourceName;
    Type analysisType;
    /**
     * Boxed so that null can mean no limit. When FrequencyAnalysisCreator merges limits, null wins
     * over any number.
     */
    Integer distinctValuesLimit;
    boolean countSeenAfterLimitExceeded;

    public enum Type {
        /**
         * Both types share this params class. Each carries a different statistics name for its
         * result.
         */
        LIMITED_FREQUENCY_ANALYSIS(LimitedFrequencyAnalysisResult.FREQUENCY_ANALYSIS_NAME),
        LIMITED_MASK_ANALYSIS(LimitedFrequencyAnalysisResult.MASK_ANALYSIS_NAME);

        private final String typeName;

        Type(String typeName) {
            this.typeName = typeName;
        }

        /** The statistics name of the result. */
        public String getTypeName() {
            return typeName;
        }
    }
}
