package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;

import lombok.Value;

/**
 * How many source values meet the domain's condition (an expression over the column "value"); values of other types than allowedTypes (when given) are not tested.
 */
@Value
public class CustomDomainDetectionParams implements SingleValueFeatureParams {
    ParamName name;
    ParamName sourceName;
    String domainName;
    ExpressionWrapper condition;
    /**
     * An array field. Lombok's equals and hashCode compare it by content rather than by reference.
     */
    RuntimeDataType[] allowedTypes;
    boolean considerNulls;
    int invalidExamplesCount;
}
