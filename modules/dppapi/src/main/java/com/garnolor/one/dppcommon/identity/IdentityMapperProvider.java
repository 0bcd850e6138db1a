package com.garnolor.one.dppcommon.identity;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Provider of {@link ObjectMapper} that is able to handle serde of polymorphic {@link Identity}.
 */
public final class IdentityMapperProvider {

    /**
     * Create {@link ObjectMapper} that is able to handle serde of polymorphic {@link Identity}.
     *
     * @return identity {@link ObjectMapper}
     */
    public static ObjectMapper identityObjectMapper() {
        // Each call builds a new mapper with the serializer and deserializer registered for
        // Identity only. Other types use Jackson defaults.
        ObjectMapper objectMapper = new ObjectMapper();
        SimpleModule simpleModule = new SimpleModule();
        simpleModule.addSerializer(Identity.class, new IdentitySerializer());
        simpleModule.addDeserializer(Identity.class, new IdentityDeserializer());
        objectMapper.registerModule(simpleModule);
        return objectMapper;
    }

    /**
     * Throws as well, so reflective instantiation fails too.
     */
    private IdentityMapperProvider() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
