/*
 * Jackson deserializer that builds a DataType from the string form of the current JSON value using
 * DataTypeUtil.toDataType. JsonProfilingResultDeserializer registers it for DataType.
 */
package com.garnolor.one.profiling.linear.core.feature.result.serialization;

import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.commons.type.util.DataTypeUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

public class JsonDataTypeDeserializer extends StdDeserializer<DataType> {

    private static final long serialVersionUID = 1L;

    public JsonDataTypeDeserializer() {
        super(DataType.class);
    }

    @Override
    public DataType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // Numbers and booleans also arrive here as text, while objects, arrays and JSON null give
        // null.
        String value = p.getValueAsString();
        return DataTypeUtil.toDataType(value);
    }
}
