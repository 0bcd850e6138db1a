/*
 * Binds the garnolor.one.mmm.core settings; file values are base names without extension, resolved
 * by MetadataCoreFiles, and the two data directories default to null, meaning none.
 */
package com.garnolor.one.metadata.core.config;

import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Getter
@Setter
@ConfigurationProperties(prefix = "garnolor.one.mmm.core")
public class MetadataCoreProperties {
    private String mmdFile = "mmd";
    private String permissionFile = "permissions";
    private String rootRoleMappingsFile = "rootRoleMappings";
    private String workflowsFile = "workflows";
    private String searchFile = "search";
    private String loadDirBasicData = null;
    private String loadDirDemoData = null;
}
