/*
 * Reads a plugin application config from JSON and names it after its enclosing field key. For
 * example, {"audit": {...}} produces a config whose name is "audit", since the JSON value itself
 * does not carry the name.
 */
package com.garnolor.one.metadata.mmd.config.serialization;

import com.garnolor.one.metadata.mmd.config.MmdPluginApplicationConfig;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class PluginConfigDeserializer extends JsonDeserializer<MmdPluginApplicationConfig> {
    @Override
    public MmdPluginApplicationConfig deserialize(JsonParser p, DeserializationContext ctx) throws IOException {
        // The field name is taken first, while the parser still points at this entry, because
        // reading the value moves the parser forward.
        String name = ctx.getParser().getCurrentName();
        MmdPluginApplicationConfig config = p.readValueAs(MmdPluginApplicationConfig.class);
        // A null result is returned as is, with no name set on it.
        if (config == null) {
            return null;
        }
        config.setName(name);
        return config;
    }
}
