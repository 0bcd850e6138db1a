/*
 * Reads and writes LinearProfilingParams as JSON with a mapper shaped entirely by service-loaded
 * configurers. Each call builds a new ObjectMapper and applies every Configurer the loader finds,
 * in the loader's iteration order. A later configurer can therefore override an earlier one's
 * settings. With none on the classpath, the mapper keeps Jackson's defaults.
 */
package com.garnolor.one.profiling.linear.core.common.params.serialization;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ServiceLoader;

/**
 * JSON serialization and deserialization of {@link LinearProfilingParams}.
 * Using this utility requires adding {@link Configurer} implementations to classpath.
 */
public class JsonParamsSerializer {

    public interface Configurer {
        void configureForParamsSerialization(ObjectMapper mapper);
    }

    private final ServiceLoader<Configurer> configurerLoader;

    /**
     * Uses default class loader.
     */
    public JsonParamsSerializer() {
        this.configurerLoader = ServiceLoader.load(Configurer.class);
    }

    /**
     * Uses provided {@link ClassLoader} to look up {@link Configurer} implementations.
     */
    public JsonParamsSerializer(ClassLoader classLoader) {
        this.configurerLoader = ServiceLoader.load(Configurer.class, classLoader);
    }

    public void serialize(LinearProfilingParams profilingParams, OutputStream outputStream) throws IOException {
        final ObjectMapper mapper = new ObjectMapper();
        for (Configurer configurer : configurerLoader) {
            configurer.configureForParamsSerialization(mapper);
        }
        // By default Jackson closes the given stream after writing, so callers cannot write to it
        // afterwards.
        mapper.writeValue(outputStream, profilingParams);
    }

    public LinearProfilingParams deserialize(File file) throws IOException {
        final ObjectMapper mapper = new ObjectMapper();
        for (Configurer configurer : configurerLoader) {
            configurer.configureForParamsSerialization(mapper);
        }
        // Jackson opens and closes the file itself; malformed or mismatched JSON surfaces as an
        // IOException.
        return mapper.readValue(file, LinearProfilingParams.class);
    }

}
