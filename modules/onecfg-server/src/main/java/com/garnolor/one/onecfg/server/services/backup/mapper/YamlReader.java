/*
 * Spring component that parses a YAML backup file into a DataModel using the shared mapper.
 */
package com.garnolor.one.onecfg.server.services.backup.mapper;

import com.garnolor.one.onecfg.server.services.backup.data.DataModel;

import java.io.File;
import java.io.IOException;

import org.springframework.stereotype.Component;

@Component
public class YamlReader implements Reader {

    @Override
    public DataModel read(File data) throws IOException {
        // Malformed YAML or unknown fields fail here with a Jackson exception, which is an
        // IOException.
        return Mapper.yamlObjectMapper.readValue(data, DataModel.class);
    }
}
