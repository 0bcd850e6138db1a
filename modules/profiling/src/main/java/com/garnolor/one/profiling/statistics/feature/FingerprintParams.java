package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;

import lombok.Value;

/**
 * A fingerprint vector of the source values, which are text.
 */
@Value
public class FingerprintParams implements SingleValueFeatureParams {
    ParamName name;
    /**
     * Takes no options. Only the names identify what is fingerprinted.
     */
    ParamName sourceName;
}
