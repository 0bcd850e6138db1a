/*
 * Serves a GET endpoint that exports the metadata model configuration as pretty-printed JSON. It
 * is active when the export-mmd property is "true". The config is loaded through
 * DbMmdModelConfigLoader at either the requested hcn or the model state's last model version. When
 * the model is unavailable or no MdEngine bean exists, the endpoint answers 503 with a text
 * message.
 */
package com.garnolor.one.metadata.controllers;

import com.garnolor.one.metadata.bootstrap.MmdModelState;
import com.garnolor.one.metadata.impl.core.engine.MdEngine;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.config.DbMmdModelConfigLoader;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequiredArgsConstructor
@ConditionalOnProperty(value = "garnolor.one.mmm.core.export-mmd", havingValue = "true")
public class ExportMmdController {

    private final MmdModelState modelState;
    /**
     * Optional injection lets the controller start without an MdEngine bean; requests then get the
     * 503 response.
     */
    private final Optional<MdEngine> engine;

    @GetMapping("/mmd/export" )
    @RequiredRole( role = "MMM_export")
    public ResponseEntity<?> exportMmd(@RequestParam( required = false ) Long hcn) throws JsonProcessingException
    {
        // Both conditions must hold, so engine.get() below cannot fail on an empty Optional.
        if ( modelState.isModelAvailable() && !engine.isEmpty() )
        {
            MmdModelConfig modelConfig = getMmdConfig(hcn, engine.get());
            String json = toJsonString(modelConfig);

            return ResponseEntity.ok().contentType(MediaType.APPLICATION_JSON).body(json);
        }

        // Any failure of the two checks, whether model not ready or engine missing, ends here.
        return ResponseEntity.status(HttpStatus.SERVICE_UNAVAILABLE).body("MMD model is not currently available. Try again later.");
    }


    private String toJsonString(MmdModelConfig modelConfig) throws JsonProcessingException {
        // A new mapper is built on each call, and NON_NULL leaves null fields out of the JSON.
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        ObjectWriter prettyWriter = mapper.writerWithDefaultPrettyPrinter();
        return prettyWriter.writeValueAsString(modelConfig);
    }

    private MmdModelConfig getMmdConfig(Long hcn, MdEngine mdEngine) {
        DbMmdModelConfigLoader loader = DbMmdModelConfigLoader.fromVersionAt(
                mdEngine,
                hcn == null ? modelState.getLastMmdModelVersion() : hcn
        );
        return loader.loadModelConfig();
    }
}
