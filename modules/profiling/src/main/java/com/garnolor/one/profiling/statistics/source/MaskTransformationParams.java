/*
 * Parameters of the mask transformation: the name of the transformed value, the text source it
 * reads and the mask configuration it applies.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;

import lombok.Value;

/**
 * Turns text into its mask.
 */
@Value
public class MaskTransformationParams implements SingleValueTransformationParams {
    ParamName name;
    ParamName sourceName;
    MaskCfg mask;
}
