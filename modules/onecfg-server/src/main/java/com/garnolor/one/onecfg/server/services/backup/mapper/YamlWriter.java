/*
 * Spring component that serializes a DataModel to YAML with the shared mapper and returns the
 * whole document as an in-memory buffer.
 */
package com.garnolor.one.onecfg.server.services.backup.mapper;

import com.garnolor.one.onecfg.server.services.backup.data.DataModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.springframework.stereotype.Component;

@Component
public class YamlWriter implements Writer {

    @Override
    public ByteArrayOutputStream write(DataModel data) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // writeValue closes its target by default, which has no effect on a ByteArrayOutputStream,
        // so the caller can still read the bytes.
        Mapper.yamlObjectMapper.writeValue(result, data);
        return result;
    }
}
