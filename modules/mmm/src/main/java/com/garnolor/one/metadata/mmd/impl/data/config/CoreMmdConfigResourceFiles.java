/*
 * Holds ReadersProvider constants for model config JSON5 resources at the classpath root. Each one
 * is built by get, which gives ReadersProvider.fromStreams two stream sources tied to the same
 * root. One opens the main resource; the other opens any other named resource under that root. get
 * itself opens no stream; streams open only when those lambdas are called.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import java.io.InputStream;

import lombok.SneakyThrows;
import lombok.experimental.UtilityClass;

@UtilityClass
public class CoreMmdConfigResourceFiles {
    /**
     * Each constant uses root "/" and a file name, so it is resolved from the classpath root.
     */
    public static final ReaderMmdModelConfigLoader.ReadersProvider BOOTSTRAP_MMD_RESOURCE_FILE = get("/", "bootstrapMmd.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider USERS_MMD_RESOURCE_FILE = get("/", "usersMmd.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider FRONTEND_CONFIG_MMD_RESOURCE_FILE = get("/", "feConfigMmd.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider WORKFLOW_MMD_RESOURCE_FILE = get("/", "workflowMmd.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider NODE_SET_MMD_RESOURCE_FILE = get("/", "nodeSetMmd.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider HCN_TIMESTAMP_MMD_RESOURCE_FILE = get("/", "hcnTimestampMmd.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider PERMISSIONS_V_13_0_0_RESOURCE_FILE = get("/", "permissions-v13-0-0.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider PERMISSIONS_RESOURCE_FILE = get("/", "permissions.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider ROOT_ROLE_MAPPINGS_RESOURCE_FILE = get("/", "rootRoleMappings.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider ROOT_ROLE_MAPPINGS_V_13_0_0_RESOURCE_FILE = get("/", "rootRoleMappings-v13-0-0.json5");
    public static final ReaderMmdModelConfigLoader.ReadersProvider SYSTEM_VALIDATOR_MMD_RESOURCE_FILE = get("/", "systemValidatorMmd.json5");

    /**
     * SneakyThrows lets any checked exception thrown by fromStreams pass out of get without being
     * declared.
     */
    @SneakyThrows
    public static ReaderMmdModelConfigLoader.ReadersProvider get(String root, String resourceName) {
        // The first lambda maps a requested name to a stream under root; the second supplies the
        // stream for resourceName itself.
        return ReaderMmdModelConfigLoader.ReadersProvider.fromStreams(readerResourceName -> getStream(root, readerResourceName),
                () -> getStream(root, resourceName)
        );
    }

    private static InputStream getStream(String root, String readerResourceName) {
        // With root "/" the name is absolute, for example "/" + "usersMmd.json5" becomes
        // "/usersMmd.json5"; getResourceAsStream returns null if no such resource exists.
        return CoreMmdConfigResourceFiles.class.getResourceAsStream(root + readerResourceName);
    }
}
