/*
 * Maps a JSON object to a property config and copies its field key into the config's name. For
 * example, {"title": {...}} produces a config named "title", so the key is the only source of the
 * name.
 */
package com.garnolor.one.metadata.mmd.config.serialization;

import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class PropertyConfigDeserializer extends JsonDeserializer<MmdPropertyConfig> {
    @Override
    public MmdPropertyConfig deserialize(JsonParser p, DeserializationContext ctx) throws IOException {
        // The name is captured before the value is read, because reading the value moves the
        // parser on to later tokens.
        String name = ctx.getParser().getCurrentName();
        MmdPropertyConfig config = p.readValueAs(MmdPropertyConfig.class);
        // A null result is passed through, with no name set.
        if (config == null) {
            return null;
        }
        config.setName(name);
        return config;
    }
}
