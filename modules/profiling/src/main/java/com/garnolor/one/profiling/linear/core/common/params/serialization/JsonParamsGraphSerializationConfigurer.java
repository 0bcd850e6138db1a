/*
 * Prepares a Jackson ObjectMapper for writing the params graph: it turns off two failure checks,
 * drops empty values and installs mixins, so the params classes need no annotations of their own.
 * The named-params mixins sit in a public static method so that other mappers can reuse them
 * without the rest of this setup.
 */
package com.garnolor.one.profiling.linear.core.common.params.serialization;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.flow.nested.NestedFlowParams;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.List;

/**
 * Used by {@link JsonParamsGraphSerializer}.
 * Hides source accessors, writes param names as plain values and adds type attribute to nested flow params.
 */
public class JsonParamsGraphSerializationConfigurer implements JsonParamsGraphSerializer.Configurer {

    @Override
    public void configureForParamsGraphSerialization(ObjectMapper mapper) {
        // Beans with no visible properties, such as those whose only accessors are hidden below,
        // are written as empty objects instead of raising an error.
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // Lets unwrapped values that carry type info be written without their type id, rather than
        // failing.
        mapper.configure(SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Replaces the NON_NULL setting on the line above; NON_EMPTY omits nulls as well as empty
        // strings, collections and maps.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        addNamedParamsMixins(mapper);

        mapper.addMixIn(NestedFlowParams.class, NestedFlowParamsMixin.class);
    }

    public static void addNamedParamsMixins(ObjectMapper mapper) {

        mapper.addMixIn(ParamName.class, ParamNameMixin.class);

        mapper.addMixIn(LinearProfilingFeatureParams.WithSourceParams.class, WithSourceParamsMixin.class);
        mapper.addMixIn(LinearProfilingFeatureParams.WithSingleSourceParams.class, WithSingleSourceParamsMixin.class);
        mapper.addMixIn(LinearProfilingFeatureParams.WithMultiSourceParams.class, WithMultiSourceParamsMixin.class);
    }

    @JsonTypeInfo(
            use = JsonTypeInfo.Id.NAME,
            property = "type"
    )
    private interface NestedFlowParamsMixin {
    }

    private interface ParamNameMixin {
        /**
         * Writes each param name as its bare string rather than as a nested object.
         */
        @JsonValue
        String getName();
    }

    private interface WithSourceParamsMixin {
        @JsonIgnore
        Object getSource();
    }

    private interface WithSingleSourceParamsMixin {
        @JsonIgnore
        String getSourceName();
    }

    private interface WithMultiSourceParamsMixin {
        @JsonIgnore
        List<String> getSourceNames();
    }
}
