/*
 * Reads profiling results from JSON streams, either one result or a list, using a new ObjectMapper
 * for each call. Each mapper is first passed to every service-loaded
 * JsonResultSerializer.Configurer, then set to ignore unknown properties, and finally given the
 * DataType deserializer.
 */
package com.garnolor.one.profiling.linear.core.feature.result.serialization;

import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.ServiceLoader;

public class JsonProfilingResultDeserializer {

    private final ServiceLoader<JsonResultSerializer.Configurer> configurerLoader;

    public JsonProfilingResultDeserializer() {
        // Configurers are found through the current thread's context class loader.
        this.configurerLoader = ServiceLoader.load(JsonResultSerializer.Configurer.class);
    }

    /**
     * Loads the Configurers through the given ClassLoader.
     */
    public JsonProfilingResultDeserializer(ClassLoader classLoader) {
        this.configurerLoader = ServiceLoader.load(JsonResultSerializer.Configurer.class, classLoader);
    }

    public ProfilingResult deserialize(InputStream inputStream) throws IOException {
        // Because the mapper is rebuilt on every call, the configurers run again each time.
        // ServiceLoader reuses the provider instances it has already created.
        ObjectMapper mapper = createObjectMapper();
        return mapper.readValue(inputStream, ProfilingResult.class);
    }

    public List<ProfilingResult> deserializeList(InputStream inputStream) throws IOException {
        ObjectMapper mapper = createObjectMapper();
        // The anonymous TypeReference subclass keeps the generic List<ProfilingResult> type at
        // runtime, so elements are read as ProfilingResult rather than as plain maps.
        return mapper.readValue(inputStream, new TypeReference<List<ProfilingResult>>() {
        });
    }

    private ObjectMapper createObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        for (var configurer : configurerLoader) {
            configurer.configureForResultSerialization(mapper);
        }
        // This is set after the configurers run, so it overrides any FAIL_ON_UNKNOWN_PROPERTIES
        // value they chose, and unknown JSON fields are skipped.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        SimpleModule module = new SimpleModule();
        module.addDeserializer(DataType.class, new JsonDataTypeDeserializer());
        mapper.registerModule(module);

        return mapper;
    }
}
