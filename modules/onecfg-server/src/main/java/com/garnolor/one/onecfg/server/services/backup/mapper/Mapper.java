/*
 * Holds one Jackson YAML mapper that the backup reader and writer share, so both read and write
 * with the same settings.
 */
package com.garnolor.one.onecfg.server.services.backup.mapper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

public class Mapper {
    /**
     * Null fields are left out of the YAML, and objects with no properties are written as empty
     * maps instead of failing.
     */
    public static final ObjectMapper yamlObjectMapper = new ObjectMapper(new YAMLFactory()).setSerializationInclusion(JsonInclude.Include.NON_NULL).configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
}
