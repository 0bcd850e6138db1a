/*
 * Builds a node config from a JSON object and gives it the name of the field that holds it. For
 * example, {"orders": {...}} yields a config named "orders", because the object key is the name.
 */
package com.garnolor.one.metadata.mmd.config.serialization;

import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class NodeConfigDeserializer extends JsonDeserializer<MmdNodeConfig> {
    @Override
    public MmdNodeConfig deserialize(JsonParser p, DeserializationContext ctx) throws IOException {
        // The name is read before readValueAs consumes the value, while the parser still sits on
        // this field.
        String name = ctx.getParser().getCurrentName();
        MmdNodeConfig config = p.readValueAs(MmdNodeConfig.class);
        // If readValueAs gives null, null is returned and no name is set.
        if (config == null) {
            return null;
        }
        config.setName(name);
        return config;
    }
}
