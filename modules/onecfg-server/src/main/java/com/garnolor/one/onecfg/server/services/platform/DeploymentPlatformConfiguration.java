/*
 * Immutable tree of a deployment's platform settings that Jackson serializes with snake_case
 * names, leaving out null fields. PlatformConfigurationService flattens it into property and
 * constant names, so renaming a field here renames those keys.
 */
package com.garnolor.one.onecfg.server.services.platform;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Builder;
import lombok.Getter;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Getter
@Builder
public class DeploymentPlatformConfiguration {
    private final String environment;
    private final String module;
    private final String uri;
    private final String publicUrl;
    private final String privateUrl;
    private final Security security;
}
