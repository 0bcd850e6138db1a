package com.garnolor.one.profiling.statistics.source;

import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.MultiValueTransformationParams;

import java.util.List;

import lombok.Value;

/**
 * Computes a value from several sources with an expression that names them as columns.
 */
@Value
public class ExpressionTransformationParams implements MultiValueTransformationParams {
    ParamName name;
    /**
     * A List, so sources keep the order given. Duplicates are not removed here.
     */
    List<ParamName> sourceNames;
    ExpressionWrapper expression;
}
