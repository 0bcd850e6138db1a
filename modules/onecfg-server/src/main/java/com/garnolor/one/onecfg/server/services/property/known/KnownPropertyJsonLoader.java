/*
 * A KnownPropertyLoader that reads a whole file into DefaultProperties with the injected Jackson
 * ObjectMapper, so that mapper's settings decide what parses. Any IOException reaches the caller.
 */
package com.garnolor.one.onecfg.server.services.property.known;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class KnownPropertyJsonLoader implements KnownPropertyLoader {

    private final ObjectMapper objectMapper;

    @Override
    public DefaultProperties parseFile(File file) throws IOException {
        return objectMapper.readValue(file, DefaultProperties.class);
    }
}
