/*
 * Keeps the permission configuration (operation sets, capabilities and root role mappings) as JSON
 * in records of the jsonStorage metadata type, one record named permissions and one named
 * rootRoleMappings. Each record holds a systemVersion taken from bundled resources, an optional
 * userVersion, and conflict flags. At bootstrap, loadOrCreatePermissions compares the bundled JSON
 * with the stored systemVersion and, when the record is missing or differs, writes through a
 * lazily built bootstrap engine. It then reads the published records back. Every read path parses
 * the userVersion, or the systemVersion when no userVersion is set, with one lenient Jackson
 * mapper. A changed root role mappings resource also leaves a pending-migration marker in the lock
 * registry.
 */
package com.garnolor.one.metadata.impl.security;

import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.lock.ObjectLock;
import com.garnolor.one.metadata.core.config.MetadataCoreFiles;
import com.garnolor.one.metadata.core.config.extension.BootstrapModel;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngine;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngineFactory;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.intfc.SystemUser;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportMode;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeBuilder;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.data.config.CoreMmdConfigResourceFiles;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scalar.JsonType;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import lombok.extern.slf4j.Slf4j;

/**
 * The static methods only read stored or bundled configuration, while the instance methods write
 * records during bootstrap; instances hold no fields, and per-call state lives in a
 * BootstrapMdEngineCreator made inside loadOrCreatePermissions.
 */
@Slf4j
public class PermissionConfigProvider {

    /**
     * Registry key whose object is set to PENDING_MIGRATION whenever new root role mappings are
     * stored as a draft; nothing in this class clears it.
     */
    public static final String ROOT_ROLE_MAPPING_MIGRATION_LOCK_KEY = "ROOT_ROLE_MAPPING_MIGRATION";
    public static final String PENDING_MIGRATION = "PENDING_MIGRATION";
    /**
     * Name of the metadata node type for the stored records; it is resolved from the mmd model
     * both for queries and for imports, so it must match the type the model defines.
     */
    public static final String JSON_STORAGE_NAME = "jsonStorage";
    private static final SystemUser SYSTEM_USER = SystemUser.INSTANCE;
    /**
     * Record name for the operation sets and capabilities; the same JSON type also parses root
     * role mappings, but only the fields each caller picks are used.
     */
    private static final String JSON_STORAGE_PERMISSIONS = "permissions";
    public static final String JSON_STORAGE_ROOT_ROLE_MAPPINGS = "rootRoleMappings";
    /**
     * The property filtered with an EQ condition to pick a record, so each record name is expected
     * to match one record.
     */
    private static final String JSON_STORAGE_PROPERTY_NAME = "name";
    /**
     * Parsing prefers this property; it is written only when it differs from the older bundled
     * baseline.
     */
    private static final String JSON_STORAGE_PROPERTY_USER_VERSION = "userVersion";
    private static final String JSON_STORAGE_PROPERTY_SYSTEM_VERSION = "systemVersion";
    /**
     * Set to true by the published system-user imports and to false by draft imports, which also
     * clear conflictResolvedBy.
     */
    private static final String JSON_STORAGE_PROPERTY_CONFLICT_RESOLVED = "conflictResolved";
    private static final String JSON_STORAGE_PROPERTY_CONFLICT_RESOLVED_BY = "conflictResolvedBy";

    /**
     * Jackson Mapper for permissions data deserialization
     */
    private static final JsonMapper PERMISSION_RELAXED_MAPPER = MmdObjectMapper.relaxedJsonMapperBuilder()
            .enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .build();

    /**
     * Needs both records to be published; if either is missing, Optional.get inside
     * loadPublishedPermissionsFromStorage throws NoSuchElementException. Operation sets and
     * capabilities come only from the permissions record, and root role mappings only from the
     * rootRoleMappings record.
     */
    public static PermissionsConfig loadPermissions(IMmdModel mmdModel, MdReadOnlyCoreTransaction t) {
        PermissionsConfig.PermissionsConfigBuilder permissionsConfigBuilder = PermissionsConfig.builder();

        // load permissions
        PermissionsConfig permissionsConfig = loadPublishedPermissionsFromStorage(mmdModel, t, JSON_STORAGE_PERMISSIONS);
        permissionsConfigBuilder.operationSets(permissionsConfig.getOperationSets());
        permissionsConfigBuilder.capabilities(permissionsConfig.getCapabilities());

        // load root role mappings
        PermissionsConfig permissionsConfigWithRootRoleMappings = loadPublishedPermissionsFromStorage(mmdModel, t, JSON_STORAGE_ROOT_ROLE_MAPPINGS);
        permissionsConfigBuilder.rootRoleMappings(permissionsConfigWithRootRoleMappings.getRootRoleMappings());

        return permissionsConfigBuilder.build();
    }

    /**
     * Load published value from {@link PermissionConfigProvider#JSON_STORAGE_NAME} with given name. If the value is not found, exception is thrown!
     *
     * @param mmdModel         metadata model
     * @param t                read only transaction
     * @param jsonStorageName  name of {@link PermissionConfigProvider#JSON_STORAGE_NAME} (permissions or rootRoleMapping)
     * @return parsed permissions config
     */
    public static PermissionsConfig loadPublishedPermissionsFromStorage(IMmdModel mmdModel, MdReadOnlyCoreTransaction t, String jsonStorageName) {
        // Only PUBLISHED versions are searched, so a record that exists only as a draft counts as
        // missing here.
        Optional<? extends IMdNode> rootRoleMappingsNodeOptional = loadJsonStorageNodeForName(mmdModel, t, jsonStorageName, VersionType.PUBLISHED);
        //throws exception in case no permissions node is present!
        return parsePermissionConfigWithFallback(rootRoleMappingsNodeOptional.get(), mmdModel);
    }

    /**
     * Load draft value from {@link PermissionConfigProvider#JSON_STORAGE_NAME} with given name. If draft value is not found, null is returned
     *
     * @param mmdModel  metadata model
     * @param t         read only transaction
     * @param storageName   {@link PermissionConfigProvider#JSON_STORAGE_NAME} name (permissions or rootRoleMapping)
     * @return parsed permissions config if draft version is present
     */
    @Nullable
    public static PermissionsConfig loadDraftPermissionsFromStorage(IMmdModel mmdModel, MdReadOnlyCoreTransaction t, String storageName) {
        // Only a draft version is searched, so a record with just a published version gives null
        // rather than that published value.
        Optional<? extends IMdNode> rootRoleMappingsNodeOptional = loadJsonStorageNodeForName(mmdModel, t, storageName, VersionType.DRAFT);
        return rootRoleMappingsNodeOptional.isPresent() ? parsePermissionConfigWithFallback(rootRoleMappingsNodeOptional.get(), mmdModel) : null;
    }

    /**
     * Retrieve the previous published value from {@link PermissionConfigProvider#JSON_STORAGE_NAME} with given name.
     * If the current published value is not found or if the previous version doesn't exist, null is returned.
     *
     * @param mmdModel  metadata model
     * @param t         read only transaction
     * @param storageName   {@link PermissionConfigProvider#JSON_STORAGE_NAME} name (permissions or rootRoleMapping)
     * @return previous value from {@link PermissionConfigProvider#JSON_STORAGE_NAME}, null if not found
     */
    @Nullable
    public static PermissionsConfig loadPreviousPublishedPermissionsFromStorage(IMmdModel mmdModel, MdReadOnlyCoreTransaction t, String storageName) {
        // The published version is loaded first because the previous version is located relative
        // to the change number it was published at.
        Optional<? extends IMdNode> publishedNode = loadJsonStorageNodeForName(mmdModel, t, storageName, VersionType.PUBLISHED);

        if (publishedNode.isEmpty()) {
            return null;
        }

        // The selector asks for the version valid one history change number before the published
        // one; if the record did not exist then, the result is empty and null is returned.
        Optional<? extends IMdNode> rootRoleMappingsPreviousNodeOptional = loadPreviousJsonStorageNodeForName(mmdModel, t, storageName, publishedNode.get());
        if (rootRoleMappingsPreviousNodeOptional.isEmpty()) {
            return null;
        }

        return parsePermissionConfigWithFallback(rootRoleMappingsPreviousNodeOptional.get(), mmdModel);
    }

    /**
     * Load the permissions config from db. If value doesn't exist or differs from the resources files, it is created or updated from them
     *
     * @param bootstrapEngine              bootstrapMdEngine
     * @param bootstrapModel               bootstrapModel
     * @param bootstrapMdEngineFactory     bootstrapMdEngineFactory
     * @param fileSystemPermissionsConfigJsonSupplier    custom permission.json read from file system as a {@link JsonType} supplier
     * @return the actual permissions, and persists the current version from resources into db
     */
    public PermissionsConfigWrapper loadOrCreatePermissions(final BootstrapMdEngine bootstrapEngine,
                                                            final BootstrapModel bootstrapModel,
                                                            final BootstrapMdEngineFactory bootstrapMdEngineFactory,
                                                            final Supplier<JsonType> fileSystemPermissionsConfigJsonSupplier,
                                                            final LockRegistry lockRegistry) {
        PermissionsConfigWrapper.PermissionsConfigWrapperBuilder permissionsConfigWrapperBuilder = PermissionsConfigWrapper.builder();
        PermissionsConfig.PermissionsConfigBuilder permissionsConfigBuilder = PermissionsConfig.builder();

        // One creator serves both records in this call, so at most one extra bootstrap engine is
        // built even when both records are written.
        BootstrapMdEngineCreator bootstrapMdEngineCreator = new BootstrapMdEngineCreator();

        // Read once up front as the user version for a newly created permissions record; the
        // creator calls the same supplier again when it builds its engine.
        JsonType fileSystemFullPermissionsConfigJson = fileSystemPermissionsConfigJsonSupplier.get();

        // All reads use this system-user transaction t, while writes run through the extra
        // engine's own model transactions inside importJsonStorageRecord.
        bootstrapEngine.getMdModel()
                .runInTransaction((t) -> {
                    // DRAFT_OR_PUBLISHED counts a record that only has a pending draft as present,
                    // so a draft alone stops it from being created again.
                    Optional<? extends IMdNode> permissionsNodeOptional = loadJsonStorageNodeForName(bootstrapEngine.getMmdModel(),
                            t, JSON_STORAGE_PERMISSIONS, VersionType.DRAFT_OR_PUBLISHED);

                    // The older bundled file acts as the baseline that a user version is compared
                    // against; the current bundled file is what the stored systemVersion must
                    // equal.
                    final JsonType permissionsResourcePreviousVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.PERMISSIONS_V_13_0_0_RESOURCE_FILE.getReader()));
                    final JsonType permissionsResourceCurrentVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.PERMISSIONS_RESOURCE_FILE.getReader()));

                    // permissions.json record is not present - create it with system/user versions
                    if (permissionsNodeOptional.isEmpty()) {
                        // create permissions.json with system version based on filesystem version
                        BootstrapMdEngine bootstrapEngineWithPermissions = bootstrapMdEngineCreator.getInstance(
                                bootstrapModel,
                                bootstrapMdEngineFactory,
                                fileSystemPermissionsConfigJsonSupplier
                        );

                        // CREATE first publishes the older baseline as the system version,
                        // together with the file-system JSON as user version when it differs from
                        // that baseline. It then stores the current bundled JSON either as a draft
                        // (when a user version exists) or as a published system version.
                        createJsonStorageConfig(
                                JsonStorageMode.CREATE,
                                JSON_STORAGE_PERMISSIONS,
                                bootstrapEngineWithPermissions.getMmdModel(),
                                bootstrapEngineWithPermissions.getMdModel(),
                                bootstrapEngineWithPermissions.getIdFactory().getSystemId(),
                                fileSystemFullPermissionsConfigJson,
                                permissionsResourcePreviousVersionJson,
                                permissionsResourceCurrentVersionJson,
                                false
                        );

                        // Recalculation is flagged only when the permissions record is written;
                        // writes to root role mappings below do not set it.
                        permissionsConfigWrapperBuilder.needsRecalculate(true);
                        // permissions.json record is present
                    } else {

                        IMdNode permissionsNode = permissionsNodeOptional.get();
                        // Both values are cast to JsonType; the user version may be null when the
                        // record was stored without one.
                        JsonType permissionsDatabaseSystemCurrentVersionJson = (JsonType) getPropertyValueByName(permissionsNode, bootstrapEngine.getMmdModel(), JSON_STORAGE_PROPERTY_SYSTEM_VERSION);
                        JsonType permissionsDatabaseUserCurrentVersionJson = (JsonType) getPropertyValueByName(permissionsNode, bootstrapEngine.getMmdModel(), JSON_STORAGE_PROPERTY_USER_VERSION);

                        // there was a change in permissions.json resource file - update it with user versions if different from system
                        // this will change only the system versions, the migrated user version will be the same as it will be different from new system one
                        if (!permissionsResourceCurrentVersionJson.equals(permissionsDatabaseSystemCurrentVersionJson)) {

                            BootstrapMdEngine bootstrapEngineWithPermissions = bootstrapMdEngineCreator.getInstance(
                                    bootstrapModel,
                                    bootstrapMdEngineFactory,
                                    fileSystemPermissionsConfigJsonSupplier
                            );

                            //update statements cannot update once record both system and user versions, so here we just update the system version
                            // in case that the user version from db is different from previous system version (from resources),
                            // the user version will stay the same as the system version will be updated with new version
                            // else the user version will be skipped and the described migration will take please
                            createJsonStorageConfig(
                                    JsonStorageMode.UPDATE,
                                    JSON_STORAGE_PERMISSIONS,
                                    bootstrapEngineWithPermissions.getMmdModel(),
                                    bootstrapEngineWithPermissions.getMdModel(),
                                    bootstrapEngineWithPermissions.getIdFactory().getSystemId(),
                                    permissionsDatabaseUserCurrentVersionJson,
                                    permissionsResourcePreviousVersionJson,
                                    permissionsResourceCurrentVersionJson,
                                    false
                            );

                            // The same flag as in the create branch; an unchanged resource leaves
                            // the builder's flag untouched.
                            permissionsConfigWrapperBuilder.needsRecalculate(true);
                        }
                    }

                    // at this point permissions are up-to-date and present in db with correct systemVersion and userVersion properties
                    permissionsNodeOptional = loadJsonStorageNodeForName(bootstrapEngine.getMmdModel(), t, JSON_STORAGE_PERMISSIONS, VersionType.PUBLISHED);
                    // Re-read as PUBLISHED, so when the update only produced a draft, the
                    // effective config is still the published one, parsed from its user version if
                    // set.
                    PermissionsConfig permissionsConfig = parsePermissionConfigWithFallback(permissionsNodeOptional.orElseThrow(), bootstrapEngine.getMmdModel());

                    // Only operation sets and capabilities are taken from this record; any root
                    // role mappings inside it are ignored.
                    permissionsConfigBuilder.operationSets(permissionsConfig.getOperationSets());
                    permissionsConfigBuilder.capabilities(permissionsConfig.getCapabilities());

                    //--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---

                    // permissions are done, now root role mappings
                    Optional<? extends IMdNode> rootRoleMappingsNodeOptional = loadJsonStorageNodeForName(bootstrapEngine.getMmdModel(),
                            t, JSON_STORAGE_ROOT_ROLE_MAPPINGS, VersionType.DRAFT_OR_PUBLISHED);

                    // Same previous/current pairing as for permissions, but from the root role
                    // mapping resources.
                    final JsonType rootRoleMappingsResourcePreviousVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.ROOT_ROLE_MAPPINGS_V_13_0_0_RESOURCE_FILE.getReader()));
                    final JsonType rootRoleMappingsResourceCurrentVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.ROOT_ROLE_MAPPINGS_RESOURCE_FILE.getReader()));

                    // rootRoleMappings.json record is not present - create it with system/user version
                    if (rootRoleMappingsNodeOptional.isEmpty()) {
                        // Returns the engine already built for permissions when that branch ran;
                        // otherwise it is built now from the same supplier.
                        BootstrapMdEngine bootstrapEngineWithPermissions = bootstrapMdEngineCreator.getInstance(
                                bootstrapModel,
                                bootstrapMdEngineFactory,
                                fileSystemPermissionsConfigJsonSupplier
                        );

                        // No user version is passed and forceDraft is true, so
                        // getUserVersionIfDifferent gives null. The older baseline is published,
                        // and the current file is always stored as an unresolved draft.
                        createJsonStorageConfig(
                                JsonStorageMode.CREATE,
                                JSON_STORAGE_ROOT_ROLE_MAPPINGS,
                                bootstrapEngineWithPermissions.getMmdModel(),
                                bootstrapEngineWithPermissions.getMdModel(),
                                bootstrapEngineWithPermissions.getIdFactory().getSystemId(),
                                null,
                                rootRoleMappingsResourcePreviousVersionJson,
                                rootRoleMappingsResourceCurrentVersionJson,
                                true
                        );

                        // Runs right after the draft is written, so a pending draft of root role
                        // mappings always comes with the migration marker.
                        createPermanentLockForPendingMigration(lockRegistry);

                        //rootRoleMappings.json record is present - works the same as with permissions.json
                    } else {
                        IMdNode rootRoleMappingsNode = rootRoleMappingsNodeOptional.get();
                        // Only the system version is compared, because the root role mapping path
                        // never passes a user version to createJsonStorageConfig.
                        JsonType rootRoleMappingsDatabaseSystemCurrentVersionJson = (JsonType) getPropertyValueByName(rootRoleMappingsNode, bootstrapEngine.getMmdModel(), JSON_STORAGE_PROPERTY_SYSTEM_VERSION);

                        // there was a change in root role mappings file compared to the system version in db - we need to force pending migration lock
                        if (!rootRoleMappingsResourceCurrentVersionJson.equals(rootRoleMappingsDatabaseSystemCurrentVersionJson)) {
                            BootstrapMdEngine bootstrapEngineWithPermissions = bootstrapMdEngineCreator.getInstance(
                                    bootstrapModel,
                                    bootstrapMdEngineFactory,
                                    fileSystemPermissionsConfigJsonSupplier
                            );

                            // With forceDraft true, UPDATE always takes the draft branch: the
                            // current file goes in as a draft with conflictResolved false, and the
                            // published version stays in effect.
                            createJsonStorageConfig(
                                    JsonStorageMode.UPDATE,
                                    JSON_STORAGE_ROOT_ROLE_MAPPINGS,
                                    bootstrapEngineWithPermissions.getMmdModel(),
                                    bootstrapEngineWithPermissions.getMdModel(),
                                    bootstrapEngineWithPermissions.getIdFactory().getSystemId(),
                                    null,
                                    rootRoleMappingsResourcePreviousVersionJson,
                                    rootRoleMappingsResourceCurrentVersionJson,
                                    true
                            );

                            createPermanentLockForPendingMigration(lockRegistry);
                        }
                    }

                    // root role mappings are up-to-date and present in db with correct systemVersion and userVersion properties
                    rootRoleMappingsNodeOptional = loadJsonStorageNodeForName(bootstrapEngine.getMmdModel(), t, JSON_STORAGE_ROOT_ROLE_MAPPINGS, VersionType.PUBLISHED);
                    // Parsed from the published version, so drafted mappings do not take effect
                    // until they are published.
                    PermissionsConfig permissionsConfigWithRootRoleMappings = parsePermissionConfigWithFallback(rootRoleMappingsNodeOptional.orElseThrow(), bootstrapEngine.getMmdModel());

                    permissionsConfigBuilder.rootRoleMappings(permissionsConfigWithRootRoleMappings.getRootRoleMappings());
                }, TransactionDescriptor.asSystemUser());

        // Built after the transaction returns, so the builders hold whatever the lambda set in it.
        return permissionsConfigWrapperBuilder
                .permissionsConfig(permissionsConfigBuilder.build())
                .build();
    }

    /**
     * Sets the marker only when the registry holds no object for the key, so an existing value is
     * kept and just logged. The unlock in finally runs even if setObject throws.
     */
    private void createPermanentLockForPendingMigration(LockRegistry lockRegistry) {
        ObjectLock<String> lock = lockRegistry.obtain(ROOT_ROLE_MAPPING_MIGRATION_LOCK_KEY, String.class);
        lock.lock();
        try {
            if (lock.getObject() == null) {
                lock.setObject(PENDING_MIGRATION);
            } else {
                log.info("Root role mapping migration lock {} already exists.", ROOT_ROLE_MAPPING_MIGRATION_LOCK_KEY);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * only helper class to save already used bootstrapMdEngine for permissions resolution if needed!
     */
    @SuppressWarnings("InnerClassMayBeStatic")
    private class BootstrapMdEngineCreator {

        /**
         * Null until the first getInstance call; after that the same engine is returned and later
         * arguments are ignored.
         */
        private BootstrapMdEngine instance;

        public BootstrapMdEngine getInstance(final BootstrapModel bootstrapModel,
                                             final BootstrapMdEngineFactory bootstrapMdEngineFactory,
                                             final Supplier<JsonType> fileSystemPermissionsConfigJsonSupplier) {
            if (instance == null) {
                // Calls the supplier again; null JSON gives an empty config, which
                // resolvePermissions replaces with the bundled defaults.
                PermissionsConfig permissionsConfig = parsePermissions(fileSystemPermissionsConfigJsonSupplier);
                instance = createBootstrapMdEngineWithPermissions(
                        bootstrapModel,
                        bootstrapMdEngineFactory,
                        permissionsConfig
                );
            }
            return instance;
        }
    }

    /**
     * Creates bootstrapMdEngine with correct permissions
     * @param bootstrapModel bootstrapModel
     * @param bootstrapMdEngineFactory bootstrapMdEngineFactory
     * @param permissionsConfig permission config
     * @return bootstrapMdEngine
     */
    public BootstrapMdEngine createBootstrapMdEngineWithPermissions(BootstrapModel bootstrapModel,
                                                                    BootstrapMdEngineFactory bootstrapMdEngineFactory,
                                                                    PermissionsConfig permissionsConfig) {
        // Only the resolved operation sets reach the engine factory; capabilities and root role
        // mappings are not used to build the engine.
        PermissionsConfig resolverPermissionsConfig = resolvePermissions(permissionsConfig);
        return bootstrapMdEngineFactory.createBootstrapMdEngine(bootstrapModel, resolverPermissionsConfig.getOperationSets());
    }

    /**
     * INIT publishes the older bundled baseline and then the current bundled file, both as
     * resolved system-user versions without a user version. The record's latest published
     * systemVersion therefore equals the current bundled resource.
     */
    public void createInitPermissions(BootstrapMdEngine bootstrapEngine, Supplier<JsonType> fileSystemFullPermissionConfig) {
        final JsonType permissionsResourcePreviousVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.PERMISSIONS_V_13_0_0_RESOURCE_FILE.getReader()));
        final JsonType permissionsResourceCurrentVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.PERMISSIONS_RESOURCE_FILE.getReader()));

        createJsonStorageConfig(
                JsonStorageMode.INIT,
                JSON_STORAGE_PERMISSIONS,
                bootstrapEngine.getMmdModel(),
                bootstrapEngine.getMdModel(),
                bootstrapEngine.getIdFactory().getSystemId(),
                fileSystemFullPermissionConfig.get(),
                permissionsResourcePreviousVersionJson,
                permissionsResourceCurrentVersionJson,
                false
        );

        // The same two-step publish is repeated for root role mappings, without the draft and
        // migration marker used by loadOrCreatePermissions.
        final JsonType rootRoleMappingsResourcePreviousVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.ROOT_ROLE_MAPPINGS_V_13_0_0_RESOURCE_FILE.getReader()));
        final JsonType rootRoleMappingsResourceCurrentVersionJson = JsonType.from(loadReaderAsString(CoreMmdConfigResourceFiles.ROOT_ROLE_MAPPINGS_RESOURCE_FILE.getReader()));

        createJsonStorageConfig(
                JsonStorageMode.INIT,
                JSON_STORAGE_ROOT_ROLE_MAPPINGS,
                bootstrapEngine.getMmdModel(),
                bootstrapEngine.getMdModel(),
                bootstrapEngine.getIdFactory().getSystemId(),
                fileSystemFullPermissionConfig.get(),
                rootRoleMappingsResourcePreviousVersionJson,
                rootRoleMappingsResourceCurrentVersionJson,
                false
        );
    }


    /**
     * In case we don't want to override the default implementations, we can still use a hybrid permission approach.
     * - operations sets and capabilities are read from the provided permissions.
     * - root role mappings are read from the resources.
     *
     * @param fileSystemPermissionsConfig custom permissions.json
     * @return permissions config
     */
    public PermissionsConfig resolvePermissions(PermissionsConfig fileSystemPermissionsConfig) {
        // Reads the older bundled files, not the current ones, so root role mappings here always
        // come from the older baseline.
        PermissionsConfig currentResourcesPermissionConfig = loadPermissions(CoreMmdConfigResourceFiles.PERMISSIONS_V_13_0_0_RESOURCE_FILE.getReader(),
                                                                             CoreMmdConfigResourceFiles.ROOT_ROLE_MAPPINGS_V_13_0_0_RESOURCE_FILE.getReader());

        // A non-empty file-system config supplies operation sets and capabilities, while root role
        // mappings still come from the bundled files; an empty one yields the bundled config
        // unchanged.
        if (!fileSystemPermissionsConfig.isEmpty()) {
            return PermissionsConfig.builder()
                                    .operationSets(fileSystemPermissionsConfig.getOperationSets())
                                    .capabilities(fileSystemPermissionsConfig.getCapabilities())
                                    .rootRoleMappings(currentResourcesPermissionConfig.getRootRoleMappings())
                                    .build();
        }
        return currentResourcesPermissionConfig;
    }

    /**
     * Uses the current bundled files, unlike resolvePermissions, which uses the older baseline.
     */
    public PermissionsConfig loadCurrentPermissionsFromResource() {
        return loadPermissions(CoreMmdConfigResourceFiles.PERMISSIONS_RESOURCE_FILE.getReader(),
                               CoreMmdConfigResourceFiles.ROOT_ROLE_MAPPINGS_RESOURCE_FILE.getReader());
    }

    //--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---
    // helper methods
    //--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---

    /**
     * Load {@link PermissionConfigProvider#JSON_STORAGE_NAME} with provided name
     *
     * @param mmdModel  metadata model
     * @param t         transaction
     * @param jsonStorageName   entity name (permissions or rootRoleMapping)
     * @return query result
     */
    public static Optional<? extends IMdNode> loadJsonStorageNodeForName(IMmdModel mmdModel,
                                                                          MdReadOnlyCoreTransaction t,
                                                                          String jsonStorageName,
                                                                          VersionType versionType) {
        // The version type is passed straight through as the selector's version requirement.
        NodesByTypeSelector<?> permissionsSelector = createJsonStorageNodeSelector(mmdModel, t, jsonStorageName, versionType);
        // The name filter should match one record; if more match, the first one the selector
        // returns is used.
        return t.getNodes(permissionsSelector, ListResultSelector.withoutCounts())
                .values().stream()
                .findFirst();
    }

    private static Optional<? extends IMdNode> loadPreviousJsonStorageNodeForName(IMmdModel mmdModel,
                                                                                  MdReadOnlyCoreTransaction t,
                                                                                  String jsonStorageName,
                                                                                  IMdNode publishedNode) {
        // Example: a version published at history change number 42 leads to a query at 41, which
        // returns the record as it stood just before that publish, or nothing if it did not exist
        // yet.
        NodesByTypeSelector<?> permissionsSelector = createJsonStorageNodeSelector(mmdModel, t, jsonStorageName,
                                                                                   VersionRequirement.at(publishedNode.getFrom().getHistoryChangeNumber().asLong() - 1));
        return t.getNodes(permissionsSelector, ListResultSelector.withoutCounts())
                .values()
                .stream()
                .findFirst();
    }

    /**
     * Get permissions config from node present in root role mapping or permissions node represented by {@link PermissionConfigProvider#JSON_STORAGE_NAME}
     *
     * @param permissionsNode record in the {@link PermissionConfigProvider#JSON_STORAGE_NAME} with name of `permissions` or `rootRoleMappings`
     * @param mmdModel  metadata model
     * @return initialized permissions config
     */
    private static PermissionsConfig parsePermissionConfigWithFallback(IMdNode permissionsNode, IMmdModel mmdModel) {
        // The type parameter is inferred as JsonType from the assignment.
        JsonType permissionsJsonProperty = getPropertyValueByName(permissionsNode, mmdModel, JSON_STORAGE_PROPERTY_USER_VERSION);
        // fallback to system version in case user version is not set yet
        if (permissionsJsonProperty == null) {
            permissionsJsonProperty = getPropertyValueByName(permissionsNode, mmdModel, JSON_STORAGE_PROPERTY_SYSTEM_VERSION);
        }
        // Throws NullPointerException with this message when neither the user nor the system
        // version is set.
        Objects.requireNonNull(permissionsJsonProperty, "Unable to load permissions");

        try {
            // The relaxed mapper ignores unknown fields and accepts a single value where an array
            // is expected, so a record holding only root role mappings still parses, with the
            // other parts left as the builder defaults.
            return PERMISSION_RELAXED_MAPPER.readValue(permissionsJsonProperty.asString(), PermissionsConfig.class);
        } catch (JsonProcessingException e) {
            // Malformed stored JSON surfaces as IllegalArgumentException, with the Jackson error
            // as the cause.
            throw new IllegalArgumentException("Unable to load permissions", e);
        }
    }

    private static NodesByTypeSelector<?> createJsonStorageNodeSelector(IMmdModel mmdModel,
                                                                         MdReadOnlyCoreTransaction t,
                                                                         String jsonStorageName,
                                                                         VersionRequirement versionRequirement) {
        // The type node is looked up by name on every call, and its name property drives the
        // equality filter.
        IMmdNode jsonStorageNode = mmdModel.getRequiredNode(JSON_STORAGE_NAME);
        return t.getNodesByTypeSelector(TypeRequest.forNode(jsonStorageNode))
                .version(versionRequirement)
                .filterForRequestedType(new Search.ScalarPropertyCondition(
                        jsonStorageNode.getRequiredProperty(JSON_STORAGE_PROPERTY_NAME),
                        new Search.OperatorCondition(SearchOperator.EQ, jsonStorageName)))
                ;
    }

    /**
     * INIT publishes both versions; CREATE publishes the baseline, then publishes or drafts the
     * current version; UPDATE only publishes or drafts the current version.
     */
    private enum JsonStorageMode {
        INIT,
        CREATE,
        UPDATE
    }

    /**
     * systemVersionPrevious is the older bundled baseline, both for comparing the user version and
     * for the first publish in INIT and CREATE; systemVersionCurrent is what the record ends up
     * holding as system version.
     */
    private void createJsonStorageConfig(JsonStorageMode mode,
                                         String jsonStorageName,
                                         IMmdModel mmdModel,
                                         IMdModel mdModel,
                                         Id systemId,
                                         JsonType userVersion,
                                         JsonType systemVersionPrevious,
                                         JsonType systemVersionCurrent,
                                         boolean forceDraft) {
        // Every record is imported under the system instance, reached through the root path
        // property named system and the given system id.
        NodePath systemNodePath = NodePath.root().addProperty("system");
        ImportReference systemImportReference =
                ImportReference.fromRoot(systemNodePath)
                               .withId(systemId)
                               .build();

        switch (mode) {
            case INIT: {
                importJsonStorageRecord(ImportMode.SKIP_DRAFTS, mmdModel, mdModel, systemImportReference, jsonStorageName, null, systemVersionPrevious, true, SYSTEM_USER.getDescriptor());
                importJsonStorageRecord(ImportMode.SKIP_DRAFTS, mmdModel, mdModel, systemImportReference, jsonStorageName, null, systemVersionCurrent, true, SYSTEM_USER.getDescriptor());
                break;
            }

            case CREATE: {
                // Example: a user version equal to the baseline gives null, so only system
                // versions are published; a differing user version is kept and pushes the current
                // version into a draft.
                JsonType userVersionToImport = getUserVersionIfDifferent(userVersion, systemVersionPrevious);
                // This first publish carries the user version too, so the published record keeps
                // the user's JSON while the current system JSON waits in a draft.
                importJsonStorageRecord(ImportMode.SKIP_DRAFTS, mmdModel, mdModel, systemImportReference, jsonStorageName, userVersionToImport, systemVersionPrevious, true, SYSTEM_USER.getDescriptor());
                // A draft is needed when a user version must be reconciled with the new system
                // version, or when the caller forces review, as root role mappings do.
                if (userVersionToImport != null || forceDraft) {
                    // Draft imports write conflictResolved false and a null resolver, marking the
                    // record for manual resolution.
                    importJsonStorageRecord(ImportMode.ONLY_DRAFTS, mmdModel, mdModel, systemImportReference, jsonStorageName, userVersionToImport, systemVersionCurrent, false, null);
                } else {
                    importJsonStorageRecord(ImportMode.SKIP_DRAFTS, mmdModel, mdModel, systemImportReference, jsonStorageName, null, systemVersionCurrent, true, SYSTEM_USER.getDescriptor());
                }
                break;
            }
            case UPDATE: {
                // The user version is still compared with the older baseline, not with the stored
                // system version, to decide whether the user customised it.
                JsonType userVersionToImport = getUserVersionIfDifferent(userVersion, systemVersionPrevious);
                if (userVersionToImport != null || forceDraft) {
                    importJsonStorageRecord(ImportMode.ONLY_DRAFTS, mmdModel, mdModel, systemImportReference, jsonStorageName, userVersionToImport, systemVersionCurrent, false, null);
                } else {
                    // No customisation means the new system version is published directly, marked
                    // as resolved by the system user.
                    importJsonStorageRecord(ImportMode.SKIP_DRAFTS, mmdModel, mdModel, systemImportReference, jsonStorageName, null, systemVersionCurrent, true, SYSTEM_USER.getDescriptor());
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown json storage mode!");
        }
    }


    /**
     * Any IOException, including a missing file thrown by the FileReader constructor, is rethrown
     * as IllegalArgumentException naming the absolute path.
     */
    public static PermissionsConfig loadPermissions(File permissionsFile) {
        try {
            return PERMISSION_RELAXED_MAPPER.readValue(new FileReader(permissionsFile), PermissionsConfig.class);
        } catch (IOException e) {
            throw new IllegalArgumentException(String.format("Unable to load permissions file %s", permissionsFile.getAbsolutePath()), e);
        }
    }

    /**
     * parse {@link PermissionsConfig} from {@link JsonType}
     * @param fileSystemPermissionsConfigJsonSupplier fileSystemPermissionsConfigJsonSupplier
     * @return PermissionsConfig
     */
    public static PermissionsConfig parsePermissions(Supplier<JsonType> fileSystemPermissionsConfigJsonSupplier) {
        try {
            JsonType fileSystemPermissionsConfigJson = fileSystemPermissionsConfigJsonSupplier.get();
            if (fileSystemPermissionsConfigJson != null) {
                return PERMISSION_RELAXED_MAPPER.readValue(fileSystemPermissionsConfigJson.asString(), PermissionsConfig.class);
            } else {
                return PermissionsConfig.builder().build();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to load permissions file!", e);
        }
    }

    /**
     * Each reader is parsed as a whole, but only operation sets and capabilities are taken from
     * the first and only root role mappings from the second.
     */
    public static PermissionsConfig loadPermissions(Reader permissionsReader, Reader rootRoleMappingsReader) {
        try {
            PermissionsConfig operationsSetsAndCapabilities = PERMISSION_RELAXED_MAPPER.readValue(permissionsReader, PermissionsConfig.class);
            PermissionsConfig rootRoleMappings = PERMISSION_RELAXED_MAPPER.readValue(rootRoleMappingsReader, PermissionsConfig.class);
            return PermissionsConfig.builder()
                                    .operationSets(operationsSetsAndCapabilities.getOperationSets())
                                    .capabilities(operationsSetsAndCapabilities.getCapabilities())
                                    .rootRoleMappings(rootRoleMappings.getRootRoleMappings())
                                    .build();
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to load permissions", e);
        }
    }

    /**
     * Returns whatever the single reader contains, without splitting fields between sources.
     */
    public static PermissionsConfig loadPermissions(Reader permissionsReader) {
        try {
            return PERMISSION_RELAXED_MAPPER.readValue(permissionsReader, PermissionsConfig.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to load permissions", e);
        }
    }

    @Nullable
    public static JsonType loadPermissionsConfigFromFileSystemAsJson(MetadataCoreFiles coreFiles) {
        // load a permission configuration from the file system if provided
        final File permissionFile = coreFiles.getPermissionFile();
        // Logs N/A when no file is configured, so the log shows which source was chosen.
        log.info("Using file system permission file: {}", permissionFile == null ? "N/A" : permissionFile);
        // Without a configured file, null is returned; parsePermissions maps that null to an empty
        // config.
        if (permissionFile != null) {
            try {
                return JsonType.from(loadReaderAsString(new FileReader(permissionFile)));
            } catch (IOException e) {
                throw new IllegalArgumentException(String.format("Unable to load permissions file %s", permissionFile.getAbsolutePath()), e);
            }
        }
        return null;
    }

    /**
     * Same source choice as the JSON variant above, but parsed at once, returning an empty config
     * instead of null.
     */
    public static PermissionsConfig loadPermissionsConfigFromFileSystem(MetadataCoreFiles coreFiles) {
        // load a permission configuration from the file system if provided
        final File permissionFile = coreFiles.getPermissionFile();
        log.info("Using file system permission file: {}", permissionFile == null ? "N/A" : permissionFile);
        if (permissionFile != null) {
            return loadPermissions(permissionFile);
        } else {
            return PermissionsConfig.builder().build();
        }
    }

    /**
     * get property value based on provided node and property name
     * @param node node - json storage record
     * @param mmdModel metadata model
     * @param propertyName property name, e.g., {@link PermissionConfigProvider#JSON_STORAGE_PROPERTY_CONFLICT_RESOLVED}
     * @return property value
     */
    @SuppressWarnings("unchecked")
    private static <T> T getPropertyValueByName(IMdNode node, IMmdModel mmdModel, String propertyName) {
        // The property is resolved through the jsonStorage type definition, so propertyName must
        // be one of that type's properties.
        IMdProperty property = node.getProperty(mmdModel
                .getRequiredNode(JSON_STORAGE_NAME)
                .getRequiredProperty(propertyName));

        // The cast is unchecked; a value of another type fails only where the caller uses it as
        // the expected type.
        if (property.getValue() != null) {
            return (T) property.getValue();
        }
        return null;
    }

    /**
     * A null reader gives null, which lets callers pass optional resource readers straight
     * through.
     */
    @Nullable
    public static String loadReaderAsString(@Nullable Reader reader) {
        if (reader != null) {
            try {
                char[] buffer = new char[1024];
                StringBuilder stringBuilder = new StringBuilder();
                int charsRead;
                // Reads 1024-character chunks until read returns -1, appending only the characters
                // actually read on each pass.
                while ((charsRead = reader.read(buffer)) >= 0) {
                    stringBuilder.append(buffer, 0, charsRead);
                }
                return stringBuilder.toString();
            } catch (IOException e) {
                // Read failures become unchecked, so the callers, some running inside transaction
                // lambdas, need no checked exception handling.
                throw new IllegalStateException("Unable to read from reader", e);
            }
        }
        return null;
    }

    /**
     * Returns the user version only when it is non-null and differs from the given system version;
     * otherwise null, which callers read as no customisation.
     */
    @Nullable
    private JsonType getUserVersionIfDifferent(JsonType userVersion, JsonType systemVersion) {
        JsonType userVersionToImport = null;
        // The system version must be non-null whenever a user version is given, since equals is
        // called on it.
        if (userVersion != null && !systemVersion.equals(userVersion)) {
            userVersionToImport = userVersion;
        }
        return userVersionToImport;
    }

    /**
     * Each call runs its own system-user transaction on the given model with one import group. The
     * result of merge decides whether the upsert is published or kept as a draft.
     */
    private void importJsonStorageRecord(ImportMode importMode,
                                         IMmdModel mmdModel,
                                         IMdModel mdModel,
                                         ImportReference systemImportReference,
                                         String jsonStorageName,
                                         JsonType userVersionPrevious,
                                         JsonType systemVersionPrevious,
                                         boolean conflictResolved,
                                         String conflictResolvedBy) {
        // The returned history change number, or null when nothing was published, is not used by
        // the caller.
        mdModel.runInTransaction(t -> {
            final ImportSession importSession = t.createImportSession();
            importSession.nextGroup(group -> {
                ImportNodeBuilder jsonStorage = group.addNode(
                        mmdModel.getSystemInstance(),
                        mmdModel.getSystem().getRequiredProperty("jsonStorage"),
                        mmdModel.getNode(PermissionConfigProvider.JSON_STORAGE_NAME).orElseThrow(),
                        systemImportReference
                );
                // UPSERT lets the same call both create a record and overwrite an existing one
                // with the same import reference.
                jsonStorage.setChangeType(ImportNodeChangeType.UPSERT);

                jsonStorage.setSimplePropertyValue("name", jsonStorageName);

                // With a null user version the property is left out of this import instead of
                // being written as null.
                if (userVersionPrevious != null) {
                    jsonStorage.setSimplePropertyValue("userVersion", userVersionPrevious);
                }
                jsonStorage.setSimplePropertyValue("systemVersion", systemVersionPrevious);
                jsonStorage.setSimplePropertyValue("conflictResolved", conflictResolved);
                // Written even when null, which is how draft imports clear the resolver.
                jsonStorage.setSimplePropertyValue("conflictResolvedBy", conflictResolvedBy);

                // Flush finishes the node in the group before merge runs.
                jsonStorage.flush();
            });
            // SKIP_DRAFTS is used for published system-user writes and ONLY_DRAFTS for the draft
            // imports that await resolution.
            final PublishResult publishResult = importSession.merge(importMode).getPublishResult();
            return publishResult == null ? null : publishResult.getHcn();
        }, TransactionDescriptor.asSystemUser());
    }
}
