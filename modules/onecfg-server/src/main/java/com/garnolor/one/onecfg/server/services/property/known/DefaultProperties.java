/*
 * Shape of one known-property JSON file: a version read from "_version", the module it belongs to
 * and that module's known properties.
 */
package com.garnolor.one.onecfg.server.services.property.known;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DefaultProperties {
    @JsonProperty("_version")
    private final String version;
    private final String module;
    private final List<KnownProperty> knownProperties;
}
