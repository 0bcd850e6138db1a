/*
 * Prepares a Jackson ObjectMapper so that LinearProfilingParams round-trips through JSON. Only the
 * two input properties are written, and reading calls the real two-argument constructor, which
 * rebuilds the sources graph and the typed maps. Type ids on named params and nested flow params
 * let polymorphic values be read back into the right subclasses. The two nested-flow subtypes are
 * registered under their simple class names.
 */
package com.garnolor.one.profiling.linear.core.common.params.serialization;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingGlobalParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.flow.nested.NestedFlowParams;
import com.garnolor.one.profiling.linear.flow.nested.condition.ConditionParams;
import com.garnolor.one.profiling.linear.flow.nested.rollup.RollUpParams;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.jsontype.NamedType;

/**
 * Used by {@link JsonParamsSerializer}.
 * Limits {@link LinearProfilingParams} to its "featureParams" and "globalParams" properties and adds a "type"
 * attribute to named params and nested flow params.
 */
public class JsonParamsSerializationConfigurer implements JsonParamsSerializer.Configurer {

    @Override
    public void configureForParamsSerialization(ObjectMapper mapper) {
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

        mapper.addMixIn(LinearProfilingParams.class, LinearProfilingParamsMixin.class);
        mapper.addMixIn(ParamName.class, ParamNameMixin.class);
        mapper.addMixIn(LinearProfilingFeatureParams.NamedParams.class, NamedParamsMixin.class);
        mapper.addMixIn(LinearProfilingFeatureParams.WithSourceParams.class, WithSourceParamsMixin.class);
        mapper.addMixIn(NestedFlowParams.class, NestedFlowParamsMixin.class);

        // Registers "RollUpParams" and "ConditionParams" as the type ids for these classes,
        // matching the "type" property that the nested flow mixin writes and reads.
        mapper.registerSubtypes(new NamedType(RollUpParams.class, RollUpParams.class.getSimpleName()));
        mapper.registerSubtypes(new NamedType(ConditionParams.class, ConditionParams.class.getSimpleName()));
    }

    @JsonTypeInfo(
            use = JsonTypeInfo.Id.NAME,
            property = "type"
    )
    private interface NamedParamsMixin {
    }

    private interface ParamNameMixin {
        @JsonValue
        String getName();
    }

    private interface WithSourceParamsMixin {
        @JsonIgnore
        Object getSource();
    }

    @JsonTypeInfo(
            use = JsonTypeInfo.Id.NAME,
            property = "type"
    )
    private interface NestedFlowParamsMixin {
    }

    /**
     * With every auto-detection turned off, the derived sourcesGraph, the typed maps and the
     * Stream-returning getters are never written. Only the members annotated here take part.
     */
    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.NONE,
            setterVisibility = JsonAutoDetect.Visibility.NONE,
            getterVisibility = JsonAutoDetect.Visibility.NONE,
            isGetterVisibility = JsonAutoDetect.Visibility.NONE,
            creatorVisibility = JsonAutoDetect.Visibility.NONE
    )
    private static class LinearProfilingParamsMixin {
        /**
         * Jackson matches this constructor to the LinearProfilingParams constructor by parameter
         * types, so changing either signature without the other breaks deserialization.
         */
        @JsonCreator
        public LinearProfilingParamsMixin(
                @JsonProperty("featureParams") LinearProfilingFeatureParams featureParams,
                @JsonProperty("globalParams") LinearProfilingGlobalParams globalParams) {
            // mirrors the LinearProfilingParams constructor so Jackson can use it as creator
        }

        /**
         * Mixin fields apply to target fields of the same name, so these two names must stay in
         * step with the fields of LinearProfilingParams.
         */
        @JsonProperty
        private LinearProfilingFeatureParams featureParams;
        @JsonProperty
        private LinearProfilingGlobalParams globalParams;
    }
}
