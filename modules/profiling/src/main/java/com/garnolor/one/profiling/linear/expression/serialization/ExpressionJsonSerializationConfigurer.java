/*
 * Supplies Jackson mix-ins so expression-related types serialize the same way in all three
 * serializers. An ExpressionWrapper is written as its expression string alone, and the
 * compiledExpression field of InputExpressionParams is left out. Only the params mapper also
 * registers InputExpressionParams and ColumnParams as subtypes.
 */
package com.garnolor.one.profiling.linear.expression.serialization;

import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.linear.core.common.params.serialization.JsonParamsGraphSerializer;
import com.garnolor.one.profiling.linear.core.common.params.serialization.JsonParamsSerializer;
import com.garnolor.one.profiling.linear.core.feature.result.serialization.JsonResultSerializer;
import com.garnolor.one.profiling.linear.expression.source.ColumnParams;
import com.garnolor.one.profiling.linear.expression.source.InputExpressionParams;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ExpressionJsonSerializationConfigurer implements JsonParamsGraphSerializer.Configurer,
        JsonParamsSerializer.Configurer, JsonResultSerializer.Configurer {

    @Override
    public void configureForParamsGraphSerialization(ObjectMapper mapper) {
        mapper.addMixIn(ExpressionWrapper.class, ExpressionWrapperMixin.class);
        mapper.addMixIn(InputExpressionParams.class, InputExpressionParamsMixin.class);
    }

    @Override
    public void configureForParamsSerialization(ObjectMapper mapper) {
        mapper.addMixIn(ExpressionWrapper.class, ExpressionWrapperMixin.class);
        mapper.addMixIn(InputExpressionParams.class, InputExpressionParamsMixin.class);
        // Registering subtypes lets Jackson resolve type ids to these two params classes; the
        // graph and result mappers skip this step.
        mapper.registerSubtypes(InputExpressionParams.class);
        mapper.registerSubtypes(ColumnParams.class);
    }

    @Override
    public void configureForResultSerialization(ObjectMapper mapper) {
        mapper.addMixIn(ExpressionWrapper.class, ExpressionWrapperMixin.class);
        mapper.addMixIn(InputExpressionParams.class, InputExpressionParamsMixin.class);
    }

    private static class ExpressionWrapperMixin {
        @JsonValue
        String expression;
    }

    private static class InputExpressionParamsMixin {
        @JsonIgnore
        Object compiledExpression;
    }
}
