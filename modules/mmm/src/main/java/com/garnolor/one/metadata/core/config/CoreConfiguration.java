/*
 * Wires the metadata core into a Spring context: a database source whose schema is migrated when
 * it is created, a meta-model (MMD) built from a config loader, an engine that exposes the MD
 * model, and the registries, transaction settings, locks and exporters around them. Most beans
 * carry @ConditionalOnApplicationLevel, so which ones exist depends on the current
 * CoreApplicationLevel. Several types have two candidates: a bootstrap one for the MMD_MODEL range
 * and a full one for higher levels. Data moves from createDataSource through a config loader,
 * createModel and mmdModel into tablesContainer and engine, and then to mdModel. The model-scoped
 * IMmdModel and OperationContainerImpl both come from the single CreatedModel.
 */
package com.garnolor.one.metadata.core.config;

import com.garnolor.one.lock.DefaultLockRegistry;
import com.garnolor.one.lock.ExtendableLock;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.audit.AuditConfiguration;
import com.garnolor.one.metadata.audit.AuditFetchTransaction;
import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.audit.AuditProcessorDisabled;
import com.garnolor.one.metadata.audit.violation.AuditViolationService;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.core.config.constraints.ConstraintDefinitionFactory;
import com.garnolor.one.metadata.core.config.constraints.ConstraintRegistrars;
import com.garnolor.one.metadata.core.config.extension.BootstrapModel;
import com.garnolor.one.metadata.core.config.extension.LoaderMmdConfigExtension;
import com.garnolor.one.metadata.core.config.extension.MmdExtensionDefinition;
import com.garnolor.one.metadata.core.config.extension.MmdExtensionSession;
import com.garnolor.one.metadata.core.config.extension.MmdExtensions;
import com.garnolor.one.metadata.core.config.extension.MmdModelConfigExtendedLoader;
import com.garnolor.one.metadata.core.config.extension.ModelUtils;
import com.garnolor.one.metadata.core.config.extension.UpgradeCommandsStorage;
import com.garnolor.one.metadata.core.config.traits.CoreTraitConfiguration;
import com.garnolor.one.metadata.core.config.workflow.NodeSetWorkflowConfiguration;
import com.garnolor.one.metadata.db.BackupConfigurationProperties;
import com.garnolor.one.metadata.db.BackupManager;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.DbSourceFactory;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.data.export.DataToZipStreamExporter;
import com.garnolor.one.metadata.db.data.export.ExportTableProvider;
import com.garnolor.one.metadata.db.data.export.JooqRecordToCSVFormatter;
import com.garnolor.one.metadata.db.data.export.TableToCsvFileExporter;
import com.garnolor.one.metadata.db.impl.CompareSessionRegistryProvider;
import com.garnolor.one.metadata.db.impl.CompareSessionRegistryProviderImpl;
import com.garnolor.one.metadata.db.impl.ConditionalFilterTransactionWrapper;
import com.garnolor.one.metadata.db.impl.DomainEventHandlerRegistry;
import com.garnolor.one.metadata.db.impl.DomainEventHandlerRegistryImpl;
import com.garnolor.one.metadata.db.impl.MdTransactionFactory;
import com.garnolor.one.metadata.db.impl.ProxyRegistryImpl;
import com.garnolor.one.metadata.db.impl.SystemEventHandlerRegistry;
import com.garnolor.one.metadata.db.impl.SystemEventHandlerRegistryImpl;
import com.garnolor.one.metadata.db.impl.TransactionListenerRegistry;
import com.garnolor.one.metadata.db.impl.TransactionListenerRegistryImpl;
import com.garnolor.one.metadata.db.impl.UId;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepositoryFactory;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.RootRoleMappingInitializer;
import com.garnolor.one.metadata.db.impl.tables.TableActionProviderFactory;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.db.impl.tables.TablesInitializer;
import com.garnolor.one.metadata.db.migration.CoreMigration;
import com.garnolor.one.metadata.db.postgres.PostgresBackupManager;
import com.garnolor.one.metadata.error.CoreRuntimeExceptionMapperConfiguration;
import com.garnolor.one.metadata.eventsystem.DomainEventHandler;
import com.garnolor.one.metadata.eventsystem.SystemEventHandler;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngineFactory;
import com.garnolor.one.metadata.impl.core.engine.MdDebugSqlPersistenceFactory;
import com.garnolor.one.metadata.impl.core.engine.MdEngine;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeRunner;
import com.garnolor.one.metadata.impl.core.validations.ValidatorContainer;
import com.garnolor.one.metadata.impl.security.PermissionConfigProvider;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.impl.security.PermissionsConfigWrapper;
import com.garnolor.one.metadata.impl.users.IdentitiesManagementImpl;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.users.UsersManagementProvider;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.ConditionalFilterCreator;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PropertiesProxyRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionListener;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistrar;
import com.garnolor.one.metadata.md.intfc.users.IdentitiesFetcher;
import com.garnolor.one.metadata.md.intfc.users.RolesFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersFetcher;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ImplicitConstraintFactoryRegistrar;
import com.garnolor.one.metadata.md.intfc.validations.ValidatorRegistrar;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies;
import com.garnolor.one.metadata.mmd.impl.data.config.FileMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryConfiguration;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.MmdModelConfigValidator;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.MmdModelConfigValidatorConfiguration;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationConfiguration;
import com.garnolor.one.metadata.mmd.impl.migration.MigrationService;
import com.garnolor.one.metadata.mmd.impl.migration.ReinitExecution;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdExtensionRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistrar;
import com.garnolor.one.metadata.mmd.impl.trait.MmdTraitRegistrars;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainerRefreshingModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.operations.OperationContainerImpl;
import com.garnolor.one.metadata.operations.OperationsConfiguration;
import com.garnolor.one.metadata.policy.PolicyEnforcementConfig;
import com.garnolor.one.metadata.policy.PolicyEnforcementConfiguration;
import com.garnolor.one.metadata.scalar.ScalarConfiguration;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypeContainerImpl;
import com.garnolor.one.metadata.scalar.ScalarTypeRegistrar;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;
import com.garnolor.one.metadata.scope.ModelScopeConfiguration;
import com.garnolor.one.metadata.search.SearchConfig;
import com.garnolor.one.metadata.search.SearchConfiguration;
import com.garnolor.one.metadata.support.validations.SystemValidatorConfiguration;
import com.garnolor.one.metadata.utils.Utils;
import com.garnolor.one.metadata.valueprovider.ValueProviderConfiguration;
import com.garnolor.one.metadata.valueprovider.ValueProviderFromConfigFactory;
import com.garnolor.one.plugin.AdditionalSpi;

import io.micrometer.core.instrument.MeterRegistry;

import java.io.File;
import java.time.Duration;
import java.util.function.Function;

import javax.sql.DataSource;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DSLContext;
import org.jooq.Table;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Holds no state of its own. Every bean method builds its result only from injected beans and
 * properties, so the order in which beans are created follows their parameter dependencies, not
 * their order in this class.
 */
@Slf4j
@Configuration
@Import({
        // These imported configurations add their own beans to the same context, and several beans
        // here take parameters that none of the methods in this class produce (for example
        // PolicyEnforcementConfig, MetadataCoreFiles, ReinitExecution and LockRegistry).
        ModelScopeConfiguration.class,
        MmdModelConfigValidatorConfiguration.class,
        ValueProviderConfiguration.class,
        NodeSetWorkflowConfiguration.class,
        OperationsConfiguration.class,
        MigrationConfiguration.class,
        CoreConfigConfiguration.class,
        SearchConfiguration.class,
        LockTableConfiguration.class,
        PolicyEnforcementConfiguration.class,
        MmdDictionaryConfiguration.class,
        ScalarConfiguration.class,
        CoreSecurityConfiguration.class,
        CoreTraitConfiguration.class,
        MetricsConfiguration.class,
        AuditConfiguration.class,
        CoreRuntimeExceptionMapperConfiguration.class,
        SystemValidatorConfiguration.class,
        PermissionConfiguration.class
})
@EnableConfigurationProperties(BackupConfigurationProperties.class)
@AdditionalSpi(beans = {LockRegistry.class, DataSource.class})
@RequiredArgsConstructor
public class CoreConfiguration {

    // Every Id produced through this factory comes from the shared RandomUIdFactory singleton, so
    // all beans that take Id.IdFactory use the same instance.
    @Bean
    public Id.IdFactory idFactory() {
        return UId.RandomUIdFactory.INSTANCE;
    }

    // With no property set, dropFirst is null (through the SpEL #{null} default), not false, and
    // the table action string is "ENSURE". Both raw values go to fromParams, which interprets
    // them. The same drop-first property is read again in createDataSource for the migration.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public TableActionProviderFactory tableActionProviderFactory(
            @Value("${garnolor.one.mmm.drop-first:#{null}}") Boolean dropFirst,
            @Value("${garnolor.one.mmm.table.action:ENSURE}") String defaultTableAction) {
        return TableActionProviderFactory.fromParams(dropFirst, defaultTableAction);
    }

    // Built only at AVAILABLE or above. The two boolean switches default to true, and turning
    // either one off only logs a warning here; the flags themselves pass to the builder unchanged.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.AVAILABLE)
    public MdTransactionFactory.TransactionFactoryConfiguration transactionFactoryConfiguration(
            @Value("${garnolor.one.mmm.permissions.apply:true}") boolean applyPermissions,
            @Value("${garnolor.one.mmm.validations.apply:true}") boolean applyValidations,
            AuditProcessor auditProcessor,
            ObjectProvider<MdTransactionFactory.ReadOnlyCoreTransactionWrapper> wrappers,
            PolicyEnforcementConfig policyEnforcementConfig) {

        if (!applyPermissions) {
            log.warn("Permissions are not going to be applied.");
        }
        if (!applyValidations) {
            log.warn("Validations are not going to be applied.");
        }
        // chains all registered wrappers around the read-only transaction
        MdTransactionFactory.ReadOnlyCoreTransactionWrapper transactionWrapper =
                (descriptor, tx) -> {
                    // The wrappers are looked up each time the composed wrapper is applied, not
                    // when this bean is built, because the loop runs inside the lambda. With
                    // wrappers A then B, a transaction tx becomes B(descriptor, A(descriptor,
                    // tx)). With no wrappers, tx is returned as it is.
                    MdReadOnlyCoreTransaction result = tx;
                    // The loop follows the ObjectProvider's iteration order. The
                    // readOnlyCoreTransactionWrapper bean below is itself a
                    // ReadOnlyCoreTransactionWrapper, so at AVAILABLE it is one of the elements
                    // visited here. The composed lambda is not a bean, so it never visits itself.
                    for (MdTransactionFactory.ReadOnlyCoreTransactionWrapper wrapper : wrappers) {
                        result = wrapper.apply(descriptor, result);
                    }
                    return result;
                };
        // The composed wrapper is always set, even when it only passes the transaction through, so
        // the factory configuration never has to handle a missing wrapper at this level.
        return
                MdTransactionFactory.TransactionFactoryConfiguration.builder()
                        .applyPermissions(applyPermissions)
                        .applyValidations(applyValidations)
                        .auditProcessor(auditProcessor)
                        .readOnlyCoreTransactionWrapper(transactionWrapper)
                        .policyEnforcementConfig(policyEnforcementConfig)
                        .build();
    }

    // Adapts the conditional filter creators into a transaction wrapper. The ObjectProvider is
    // handed over unresolved, so the creators are resolved inside
    // ConditionalFilterTransactionWrapper.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.AVAILABLE)
    public MdTransactionFactory.ReadOnlyCoreTransactionWrapper readOnlyCoreTransactionWrapper(ObjectProvider<ConditionalFilterCreator> filterCreatorObjectProvider) {
        return new ConditionalFilterTransactionWrapper(filterCreatorObjectProvider);
    }

    // The bootstrap counterpart, limited to levels from MMD_MODEL up to MD_MODEL. It keeps the
    // validation switch, but it hard-codes permissions off and audit disabled, and it sets neither
    // a read-only transaction wrapper nor a policy config, so those fields keep the builder's
    // defaults.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL, atMost = CoreApplicationLevel.MD_MODEL)
    public MdTransactionFactory.TransactionFactoryConfiguration bootstrapTransactionFactoryConfiguration(
            @Value("${garnolor.one.mmm.validations.apply:true}") boolean applyValidations) {
        return
                MdTransactionFactory.TransactionFactoryConfiguration.builder()
                        .applyPermissions(false)
                        .applyValidations(applyValidations)
                        .auditProcessor(new AuditProcessorDisabled())
                        .build();
    }

    // The full engine, built only at MD_MODEL or above and once per model scope. It differs from
    // bootstrapEngine in its roles repository factory, its debug persistence and its slow-query
    // threshold.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    public MdEngine engine(DbSource dataSource, MmdModelFactory mmdModelFactory, IMmdModel mmdModel, MmdDbStructuresProvider dbStructureProvider,
                           Id.IdFactory idFactory, CommonFieldTypeProvider commonFieldTypeProvider, ValidatorContainer validatorContainer,
                           UsersManagementProvider usersManagementProvider, DomainEventHandlerRegistry domainEventHandlerRegistry,
                           ProxyContainer proxyContainer, CompareSessionRegistryProvider compareSessionRegistryProvider,
                           TransactionListenerRegistry transactionListenerRegistry,
                           MdTransactionFactory.TransactionFactoryConfiguration transactionFactoryConfiguration,
                           @Value("${garnolor.one.mmm.validations.validate-workflows:true}") boolean validateWorkflows,
                           MeterRegistry meterRegistry,
                           @Value("${garnolor.one.mmm.aql.slow-log.duration:1s}") Duration slowAqlDuration
    ) {
        // Creates a RolesRepository for each connection, reading the tables container from
        // dbStructureProvider at the time each repository is made.
        RolesRepositoryFactory rolesRepositoryFactory = connection -> RolesRepository.of(connection, dbStructureProvider.getTablesContainer(), mmdModel);
        MdDebugSqlPersistenceFactory debugSqlPersistenceFactory = MdDebugSqlPersistenceFactory.of(mmdModel, dbStructureProvider);
        // A negative slow-AQL duration turns into null: "-1s" gives null, while the default "1s"
        // passes through as one second. A zero duration is not negative, so it passes as zero.
        return new MdEngine(dataSource, mmdModelFactory, mmdModel, dbStructureProvider,
                idFactory, commonFieldTypeProvider, rolesRepositoryFactory, debugSqlPersistenceFactory,
                validatorContainer, usersManagementProvider, domainEventHandlerRegistry, proxyContainer, compareSessionRegistryProvider
                , transactionListenerRegistry, transactionFactoryConfiguration, validateWorkflows,
                meterRegistry, slowAqlDuration.isNegative() ? null : slowAqlDuration);
    }

    // Has no application-level condition, only model scope. Its table action function comes from
    // the tableActionProviderFactory bean, which exists only at MMD_MODEL or above, so creating
    // this bean at a lower level would fail for want of that dependency.
    @Bean
    @ModelScope
    public BootstrapMdEngineFactory bootstrapMdEngineFactory(DbSource dataSource, MmdModelFactory modelFactory, Id.IdFactory idFactory, CommonFieldTypeProvider commonFieldTypeProvider, TableActionProviderFactory tableActionProviderFactory, MeterRegistry meterRegistry) {
        Function<Table<?>, TablesCreator.TableAction> tableTableActionFunction = tableActionProviderFactory.tableActionProviderForBootstrap();
        return new BootstrapMdEngineFactory(dataSource, modelFactory, idFactory, commonFieldTypeProvider, tableTableActionFunction, meterRegistry);
    }

    // The engine used when the level is exactly MMD_MODEL. Its signature matches the full engine
    // except for the slow-query duration.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL, atMost = CoreApplicationLevel.MMD_MODEL)
    public MdEngine bootstrapEngine(DbSource dataSource, MmdModelFactory mmdModelFactory, IMmdModel mmdModel, MmdDbStructuresProvider dbStructureProvider,
                                    Id.IdFactory idFactory, CommonFieldTypeProvider commonFieldTypeProvider, ValidatorContainer validatorContainer,
                                    UsersManagementProvider usersManagementProvider, DomainEventHandlerRegistry domainEventHandlerRegistry,
                                    ProxyContainer proxyContainer, CompareSessionRegistryProvider compareSessionRegistryProvider,
                                    TransactionListenerRegistry transactionListenerRegistry, MdTransactionFactory.TransactionFactoryConfiguration transactionFactoryConfiguration,
                                    @Value("${garnolor.one.mmm.validations.validate-workflows:true}") boolean validateWorkflows,
                                    MeterRegistry meterRegistry) {
        // Every connection gets a DummyRolesRepository, and the debug SQL factory is the dummy
        // one, so this engine does not read role data or the model's debug structures.
        RolesRepositoryFactory rolesRepositoryFactory = connection -> new RolesRepository.DummyRolesRepository();
        MdDebugSqlPersistenceFactory debugSqlPersistenceFactory = MdDebugSqlPersistenceFactory.dummyFactory();

        // The last argument, the slow-query duration, is always null here, whatever the slow-log
        // property says.
        return new MdEngine(dataSource, mmdModelFactory, mmdModel, dbStructureProvider,
                idFactory, commonFieldTypeProvider, rolesRepositoryFactory,
                debugSqlPersistenceFactory, validatorContainer, usersManagementProvider,
                domainEventHandlerRegistry, proxyContainer, compareSessionRegistryProvider,
                transactionListenerRegistry, transactionFactoryConfiguration, validateWorkflows,
                meterRegistry, null);
    }

    // The main field type provider, built from the shared scalar type container. bootstrapModel
    // makes a second, private provider from a different scalar container.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    CommonFieldTypeProvider commonFieldTypeProvider(DbVersionLayer dbVersionLayer, MmdDictionaryCache mmdDictionaryCache, ScalarTypeContainer scalarTypeContainer) {
        return new CommonFieldTypeProvider(dbVersionLayer, mmdDictionaryCache, scalarTypeContainer);
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    TablesInitializer tablesInitializer(RootRoleMappingInitializer rootRoleMappingInitializer) {
        return new TablesInitializer(rootRoleMappingInitializer);
    }

    // Builds the DB structures for the current MMD model and sets every table's action to
    // ENSURE_SAME. The TableActionProviderFactory is not used here; it only supplies actions to
    // the bootstrap engine factory.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    MmdDbStructuresProvider tablesContainer(DbSource dataSource, IMmdModel mmdModel, Id.IdFactory idFactory,
                                            CommonFieldTypeProvider commonFieldTypeProvider, TablesInitializer tablesInitializer, MmdModelConfigExtendedLoader configLoader,
                                            ReinitExecution reinitExecution) {

        // Getting the permissions config wrapper from the loader is what supplies both the config
        // that the tables container is built with and the flag that decides on a reinit.
        PermissionsConfigWrapper permissionsConfigWrapper = configLoader.getPermissionsConfigWrapper();
        PermissionsConfig permissionsConfig = permissionsConfigWrapper.getPermissionsConfig();
        MmdDbStructuresProvider mmdDbStructuresProvider = ModelUtils.tablesContainer(mmdModel, idFactory, permissionsConfig,
                dataSource, table -> TablesCreator.TableAction.ENSURE_SAME, commonFieldTypeProvider,
                tablesInitializer);
        // The reinit runs only after the tables container has been built, and it runs inside one
        // connection from dataSource. With the bootstrap loader the wrapper is created with
        // needsRecalculate false and null nodes, so this branch never runs at the MMD_MODEL level.
        if (permissionsConfigWrapper.isNeedsRecalculate()) {
            dataSource.processInConnection(connection -> {
                log.info("Executing reinit for MMD model because recalculation needed.");
                reinitExecution.reinitWithoutRefresh(permissionsConfig, connection, mmdModel, permissionsConfigWrapper.getNodesToRecalculate());
            });
        }
        return mmdDbStructuresProvider;
    }

    // Brings together validation, constraints, value providers, trait definitions, operation
    // registrars and scalar types. createModel, upgradeRunner, searchConfig and
    // mmdModelConfigLoader all use this same factory.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    MmdModelFactory mmdModelFactory(MmdModelConfigValidator validator,
                                    ConstraintDefinitionFactory constraintDefinitionFactory,
                                    ValueProviderFromConfigFactory valueProviderFromConfigFactory,
                                    TraitDefinitionContainer traitDefinitionContainer,
                                    ObjectProvider<OperationRegistrar> operationRegistrars,
                                    CommonFieldTypeProvider commonFieldTypeProvider,
                                    ScalarTypeContainer scalarTypeContainer) {

        return new MmdModelFactory(validator, constraintDefinitionFactory, valueProviderFromConfigFactory, traitDefinitionContainer,
                operationRegistrars, commonFieldTypeProvider, scalarTypeContainer);
    }

    // Builds the trait registry from the registrars once per model scope, then wraps its node,
    // property and wild trait definitions together with the current IMmdModel.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    TraitDefinitionContainerRefreshingModel traitDefinitionContainer(MmdTraitRegistrars mmdTraitRegistrars, IMmdModel model) {
        MmdTraitRegistrars.Registry traitDefinitionContainer = mmdTraitRegistrars.createTraitDefinitionContainer();
        return new TraitDefinitionContainerRefreshingModel(traitDefinitionContainer.getNodeTraitDefinitions(),
                traitDefinitionContainer.getPropertyTraitDefinitions(), traitDefinitionContainer.getWildTraitDefinitions(), model);
    }

    // Only keeps the registrar provider. The registrars are read when traitDefinitionContainer
    // calls createTraitDefinitionContainer.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public MmdTraitRegistrars traitContainer(ObjectProvider<MmdTraitRegistrar> registrars) {
        return new MmdTraitRegistrars(registrars);
    }

    // Deliberately does not use the shared ScalarTypeContainer or CommonFieldTypeProvider beans.
    // It builds its own from the registrar qualified as bootstrapScalarTypeRegistrar, so the
    // bootstrap model uses only the scalar types that registrar supplies.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public BootstrapModel bootstrapModel(DbVersionLayer dbVersionLayer, MmdDictionaryCache mmdDictionaryCache,
                                         ObjectProvider<OperationRegistrar> operationRegistrars,
                                         @Qualifier("bootstrapScalarTypeRegistrar") ObjectProvider<ScalarTypeRegistrar> bootstrapRegistrar) {
        ScalarTypeContainerImpl scalarTypeContainer = new ScalarTypeContainerImpl(bootstrapRegistrar);
        CommonFieldTypeProvider commonFieldTypeProvider = new CommonFieldTypeProvider(dbVersionLayer, mmdDictionaryCache, scalarTypeContainer);
        return ModelUtils.createBootstrapModel(commonFieldTypeProvider, scalarTypeContainer, dbVersionLayer, operationRegistrars);
    }

    // The config loader used when the level is exactly MMD_MODEL. Model config always comes from
    // the bootstrap model, and permissions are read from the core files each time
    // getPermissionsConfigWrapper is called.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL, atMost = CoreApplicationLevel.MMD_MODEL)
    public MmdModelConfigExtendedLoader bootstrapMmdModelConfigLoader(BootstrapModel bootstrapModel, MetadataCoreFiles coreFiles) {
        return new MmdModelConfigExtendedLoader() {
            @Override
            public PermissionsConfigWrapper getPermissionsConfigWrapper() {
                // Passing false and null means this wrapper never asks for recalculation and lists
                // no nodes to recalculate, so tablesContainer skips its reinit.
                return new PermissionsConfigWrapper(PermissionConfigProvider.loadPermissionsConfigFromFileSystem(coreFiles), false, null);
            }

            @Override
            public MmdModelConfig loadModelConfig() {
                return bootstrapModel.getBootstrapModelConfig();
            }
        };


    }

    // The config loader used at MD_MODEL and above. It merges the user MMD file with the
    // registered extensions through an MmdExtensionSession, and the loader it returns is the one
    // createModel reads.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
    public MmdModelConfigExtendedLoader mmdModelConfigLoader(MetadataCoreFiles coreFiles, DbSource dataSource, Id.IdFactory idFactory, MmdModelFactory modelFactory,
                                                             CommonFieldTypeProvider commonFieldTypeProvider, ObjectProvider<MmdExtensionRegistrar> registrars,
                                                             BootstrapModel bootstrapModel, BootstrapMdEngineFactory bootstrapMdEngineFactory, MigrationService migrationService,
                                                             MmdBootstrapConfiguration bootstrapType, DbVersionLayer dbVersionLayer, TablesInitializer tablesInitializer, LockRegistry lockRegistry,
                                                             UpgradeRunner upgradeRunner, ApplicationLogger applicationLogger) {

        // The user's MMD file becomes an extension definition named after the file, and its config
        // is loaded by a FileMmdModelConfigLoader that reads through dbVersionLayer.
        MmdExtensionDefinition userMmdDefinition = new MmdExtensionDefinition(coreFiles.getMmdFile().getName(), 0, new LoaderMmdConfigExtension(new FileMmdModelConfigLoader(coreFiles.getMmdFile(), dbVersionLayer)));
        // Collects the registered extension registrars together with the user definition. The
        // from-file-only flag of the bootstrap configuration is passed along with them.
        MmdExtensions registry = new MmdExtensions(registrars, userMmdDefinition, bootstrapType.isFromFileOnly(), dbVersionLayer);
        UpgradeCommandsStorage upgradeCommandsStorage = new UpgradeCommandsStorage();
        // The permissions JSON is read from the file system through a supplier wrapped in
        // Utils.memoize. A new UpgradeCommandsStorage is created for each call of this method, so
        // each model scope gets its own.
        final MmdExtensionSession mmdExtensionSession = new MmdExtensionSession(dataSource, modelFactory, idFactory, commonFieldTypeProvider, registry, bootstrapMdEngineFactory,
                Utils.memoize(() -> PermissionConfigProvider.loadPermissionsConfigFromFileSystemAsJson(coreFiles)),
                lockRegistry, migrationService, upgradeRunner, upgradeCommandsStorage, applicationLogger);
        // The bootstrap type picks which loader the session creates. Only the simplified loader
        // also receives the tablesInitializer.
        if (!bootstrapType.isSimplifiedBootstrap()) {
            return mmdExtensionSession.createMmdConfigLoader(bootstrapModel);
        } else {
            return mmdExtensionSession.createSimplifiedMmdConfigLoader(bootstrapModel, tablesInitializer);
        }
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public UpgradeRunner upgradeRunner(CommonFieldTypeProvider commonFieldTypeProvider, MmdModelFactory mmdModelFactory, DbSource dbSource) {
        return new UpgradeRunner(mmdModelFactory, commonFieldTypeProvider, dbSource);
    }

    // Whichever MmdModelConfigExtendedLoader exists at the current level decides the config: the
    // bootstrap model at MMD_MODEL, the merged file and extensions at MD_MODEL and above.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public MmdModelFactory.CreatedModel createModel(MmdModelConfigExtendedLoader configLoader, MmdModelFactory modelLoader) {
        log.debug("Creating mmd model with mmd config from loader " + configLoader);
        return modelLoader.createModel(configLoader.loadModelConfig());
    }

    // mmdModel and operationContainer both unpack the same model-scoped CreatedModel, so the
    // IMmdModel and its operations always come from the same load.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public IMmdModel mmdModel(MmdModelFactory.CreatedModel createdModel) {
        return createdModel.getMmdModel();
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public OperationContainerImpl operationContainer(MmdModelFactory.CreatedModel createdModel) {
        return createdModel.getOperationContainer();
    }

    // Built at MMD_MODEL or above, and it takes the one MdEngine bean present: bootstrapEngine
    // exactly at MMD_MODEL, engine at MD_MODEL and above.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public IMdModel mdModel(MdEngine engine) {
        return engine.getMdModel();
    }

    // Stores the three registrar providers. They are read when constraintDefinitionFactory and
    // validatorContainer ask for definitions and validators.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ConstraintRegistrars constraintRegistrars(ObjectProvider<ConstraintPropertiesFactoryRegistrar> constraintPropertiesFactoryRegistrars,
                                                     ObjectProvider<ValidatorRegistrar> validatorRegistrars, ObjectProvider<ImplicitConstraintFactoryRegistrar> implicitConstraintFactoryRegistrars) {
        return new ConstraintRegistrars(constraintPropertiesFactoryRegistrars, validatorRegistrars, implicitConstraintFactoryRegistrars);
    }

    // Built from the same model-scoped ConstraintRegistrars as validatorContainer, so constraint
    // definitions and validators come from the same set of registrars.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ConstraintDefinitionFactory constraintDefinitionFactory(ConstraintRegistrars registrars) {
        return registrars.registerConstraintDefinitions();
    }

    // Fills one registry in two passes: all proxy factory registrars first, then all properties
    // registrars, each pass in the order given by orderedStream. A properties registrar therefore
    // runs only after every factory registrar has run.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ProxyContainer proxyContainer(ObjectProvider<ProxyFactoryRegistrar> registrars,
                                         ObjectProvider<PropertiesProxyRegistrar> propertiesRegistrars) {
        ProxyRegistryImpl registry = new ProxyRegistryImpl();
        registrars.orderedStream().forEach(r -> {
            // A registrar that throws is logged and skipped, and the remaining registrars still
            // run. The registry returned can therefore lack shapes from a registrar that failed.
            try {
                r.register(registry);
            } catch (Exception e) {
                log.warn("Shape registration ignored, possible plugin misconfiguration.", e);
            }
        });

        propertiesRegistrars.orderedStream().forEach(r -> {
            try {
                r.register(registry);
            } catch (Exception e) {
                log.warn("Shape registration ignored, possible plugin misconfiguration.", e);
            }
        });
        return registry;
    }

    // This bean is itself a ProxyFactoryRegistrar, so proxyContainer runs it in its first pass,
    // registering proxy factories for the bootstrap MMD model.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ProxyFactoryRegistrar bootstrapProxyFactoryRegistrar(BootstrapModel bootstrapModel) {
        return registry -> BootstrapShapeProxies.registerProxyFactories(bootstrapModel.getBootstrapMmdModel(), registry);
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ValidatorContainer validatorContainer(ConstraintRegistrars registrars) {
        return registrars.registerValidators();
    }

    // Loads the search config from the core search file through the model factory, logging which
    // file is used before it is loaded.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public SearchConfig searchConfig(MetadataCoreFiles coreFiles, MmdModelFactory loader) {
        File usersFile = coreFiles.getSearchFile();
        log.info("Using search file: {}", usersFile);
        return loader.loadSearch(usersFile);
    }


    // Returns a factory rather than a manager: each call creates a new IdentitiesManagementImpl
    // for the given argument t, built from the same three fetcher providers.
    @Bean
    public UsersManagementProvider configurableUsersManagementProvider(
            ObjectProvider<UsersFetcher> userFetchers,
            ObjectProvider<RolesFetcher> rolesFetchers,
            ObjectProvider<IdentitiesFetcher> identityFetcher) {
        return t -> new IdentitiesManagementImpl(userFetchers, rolesFetchers, identityFetcher, t);
    }

    // The next three beans pass their handler or listener providers on unresolved, so handlers
    // registered later in the context are still found when the registries read them. Like the
    // users provider above, they have no level condition.
    @Bean
    public DomainEventHandlerRegistry domainEventPublisher(ObjectProvider<DomainEventHandler> domainEventHandlers) {
        return new DomainEventHandlerRegistryImpl(domainEventHandlers);
    }

    @Bean
    public SystemEventHandlerRegistry systemEventPublisher(ObjectProvider<SystemEventHandler> systemEventHandlers) {
        return new SystemEventHandlerRegistryImpl(systemEventHandlers);
    }

    @Bean
    public TransactionListenerRegistry transactionListenerRegistry(ObjectProvider<TransactionListener> transactionListeners) {
        return new TransactionListenerRegistryImpl(transactionListeners);
    }


    // The bootstrap fetch factory, for levels from MMD_MODEL to MD_MODEL, never adds auditing.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL, atMost = CoreApplicationLevel.MD_MODEL)
    public FetchTransaction.FetchTransactionFactory noAuditFetchTransactionFactory() {
        return FetchTransactionImpl::new;
    }

    // At AVAILABLE and above, the choice is made for each transaction: when the descriptor's
    // isApplyAudit is true, the plain FetchTransactionImpl is wrapped in an AuditFetchTransaction
    // that reports to the violation service; otherwise the plain fetch transaction is returned.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.AVAILABLE)
    public FetchTransaction.FetchTransactionFactory fetchTransactionFactory(AuditViolationService auditViolationService) {
        return t -> t.getTransactionInfo().getDescriptor().isApplyAudit() ? new AuditFetchTransaction(new FetchTransactionImpl(t), auditViolationService) : new FetchTransactionImpl(t);
    }


    // The DbSource is returned only after migration, so every bean that depends on it sees a
    // migrated schema. Migration runs only when the current level is after NO_MODEL, so at
    // NO_MODEL the source is returned untouched.
    @Bean
    public DbSource createDataSource(
            DataSource dataSource,
            BuildInfoProperties buildInfo,
            Id.IdFactory idFactory,
            CoreApplicationLevelHolder applicationLevelHolder, @Value("${garnolor.one.mmm.drop-first:#{null}}") Boolean dropFirst) {
        DbSource dbSource = DbSourceFactory.createSource(dataSource);
        if (applicationLevelHolder.getCurrentLevel().isAfter(CoreApplicationLevel.NO_MODEL)) {
            dbSource.processInConnection(con -> {
                // CoreMigration gets the script prefixes "upgrade/" and "init/", the build version
                // and the nullable drop-first flag. It runs in a single connection, at the time
                // this bean is created.
                new CoreMigration(con, dbSource.getVersionLayer(), idFactory, "upgrade/", "init/", buildInfo.getVersion(), dropFirst).migrate();
            });
        }
        return dbSource;
    }

    // The prepared-statement setting is the inverse of the performance flag: when
    // garnolor.one.performance.enabled is true, prepared statements are turned off, and by default
    // they stay on. Because this bean depends on DbSource, the setting is applied only after
    // createDataSource, and its migration, have finished.
    @Bean
    public DbVersionLayer dbVersionLayer(DbSource dbSource, @Value("${garnolor.one.performance.enabled:false}") boolean performanceEnabled) {
        DbVersionLayer versionLayer = dbSource.getVersionLayer();
        versionLayer.settings().usePreparedStatements(!performanceEnabled);
        return versionLayer;
    }

    // Gets the lock named COMPARE_SESSION_PRUNING once per model scope and gives it to the
    // compare-session provider, together with the current tables container.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public CompareSessionRegistryProvider compareSessionRegistryProvider(MmdDbStructuresProvider mmdDbStructuresProvider, DbSource dbSource, LockRegistry lockRegistry) {
        ExtendableLock lock = lockRegistry.obtain("COMPARE_SESSION_PRUNING");
        return new CompareSessionRegistryProviderImpl(mmdDbStructuresProvider.getTablesContainer(), dbSource, lock);
    }

    // Builds a CSV-in-zip exporter. Each table is formatted to CSV on the thread pool of the
    // shared task executor and read through dslContext. The bootstrap model, the lock registry and
    // the export table provider go to the zip exporter.
    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public DataToZipStreamExporter dataToZipStreamExporter(MmdDbStructuresProvider structuresProvider,
                                                           BootstrapModel bootstrapModel,
                                                           DSLContext dslContext,
                                                           ThreadPoolTaskExecutor taskExecutor, LockRegistry lockRegistry,
                                                           ScalarTypeContainer scalarTypeContainer) {

        ExportTableProvider exportTableProvider = new ExportTableProvider(scalarTypeContainer);
        JooqRecordToCSVFormatter formatter = new JooqRecordToCSVFormatter();
        // Spring's getThreadPoolExecutor throws IllegalStateException when the task executor is
        // not yet initialized, so that executor must be ready before this bean is created.
        TableToCsvFileExporter tableToCsvFileExporter = new TableToCsvFileExporter(taskExecutor.getThreadPoolExecutor(), dslContext, formatter);
        return new DataToZipStreamExporter(structuresProvider, bootstrapModel, lockRegistry, tableToCsvFileExporter, exportTableProvider);
    }

    // The Postgres manager is given as a supplier, so DbSourceFactory decides, from dataSource,
    // whether it is built. It gets a new DefaultLockRegistry of its own, not the LockRegistry
    // bean.
    @Bean
    public BackupManager backupManager(DataSource dataSource,
                                       BackupConfigurationProperties backupProperties,
                                       BuildInfoProperties buildInfoProperties) {
        return DbSourceFactory.createBackupManager(dataSource,
                () -> PostgresBackupManager.create(dataSource, new DefaultLockRegistry(), backupProperties,
                        buildInfoProperties.getVersion()));
    }

    // Wraps the shared LockRegistry, so any locks it takes come from the same registry that
    // compareSessionRegistryProvider, mmdModelConfigLoader and dataToZipStreamExporter receive.
    @Bean
    public ProcessingLock processingLock(LockRegistry lockRegistry) {
        return new ProcessingLock(lockRegistry);
    }
}
