/*
 * Declares the permission, recalculation and reinitialization beans, each gated by the application
 * level. At exactly MMD_MODEL the recalculation beans bootstrap their own MMD model and table
 * container through BootstrapMdEngineFactory. From MD_MODEL upward they use the injected IMmdModel
 * and MmdDbStructuresProvider instead. Each RecalculateManager wraps the RecalculateExecutor that
 * is active at the same level. reinitExecution needs the PermissionsInitializer and a
 * ProcessingLock, and permissionsEventPublisher in turn depends on reinitExecution.
 */
package com.garnolor.one.metadata.core.config;

import static com.garnolor.one.metadata.bootstrap.CoreApplicationLevel.MD_MODEL;
import static com.garnolor.one.metadata.bootstrap.CoreApplicationLevel.MMD_MODEL;

import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.core.config.extension.BootstrapModel;
import com.garnolor.one.metadata.core.config.extension.MmdModelConfigExtendedLoader;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.PermissionsInitializer;
import com.garnolor.one.metadata.db.impl.tables.RootRoleMappingInitializer;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngine;
import com.garnolor.one.metadata.impl.core.engine.BootstrapMdEngineFactory;
import com.garnolor.one.metadata.impl.core.recalculate.RecalculateContext;
import com.garnolor.one.metadata.impl.core.recalculate.RecalculateExecutor;
import com.garnolor.one.metadata.impl.core.recalculate.RecalculateManagerImpl;
import com.garnolor.one.metadata.impl.security.PermissionConfigProvider;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.impl.security.RootRoleMappingsDiffChecker;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.migration.ReinitExecution;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.recalculate.RecalculateManager;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;
import com.garnolor.one.metadata.scope.ModelScope;
import com.garnolor.one.metadata.scope.PermissionsEventPublisher;
import com.garnolor.one.metadata.scope.PermissionsEventPublisherImpl;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class PermissionConfiguration {
    /**
     * Available from MMD_MODEL upward and passed into reinitExecution below.
     */
    @Bean
    @ConditionalOnApplicationLevel(atLeast = MMD_MODEL)
    PermissionsInitializer permissionsInitializer() {
        return new PermissionsInitializer();
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = MMD_MODEL)
    RootRoleMappingInitializer rootRoleMappingInitializer(@Value("${garnolor.one.mmm.permissions.map-all-capabilities:false}") boolean mapAllCapabilities, LockRegistry lockRegistry) {
        return new RootRoleMappingInitializer(mapAllCapabilities, lockRegistry);
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = MMD_MODEL, atMost = MMD_MODEL)
    public RecalculateExecutor recalculateExecuterForMmd(
            DbSource dbSource,
            ApplicationLogger applicationLogger,
            BootstrapMdEngineFactory bootstrapMdEngineFactory,
            BootstrapModel bootstrapModel,
            MmdModelFactory mmdModelFactory,
            MmdModelConfigExtendedLoader mmdModelConfigLoader
    ) {
        // This first engine is built with no operation sets and is used only to read the
        // permission configuration stored in its MMD model.
        BootstrapMdEngine bootstrapMdEngine = bootstrapMdEngineFactory.createBootstrapMdEngine(bootstrapModel, Collections.emptyList());

        RecalculateContext.RecalculateContextBuilder recalculateContextBuilder = RecalculateContext.builder();
        // The lookup runs inside a transaction opened as the system user; the builder is filled in
        // the callback and built only after runInTransaction returns.
        bootstrapMdEngine.getMdModel().runInTransaction(t -> {
            PermissionsConfig permissionsConfig = PermissionConfigProvider.loadPermissions(bootstrapMdEngine.getMmdModel(), t);
            // A second engine is built with the operation sets from the loaded permissions; its
            // MMD model and table container, not the first engine's, are the ones that go into the
            // context.
            BootstrapMdEngine bootstrapMdEngineWithPermission = bootstrapMdEngineFactory.createBootstrapMdEngine(bootstrapModel, permissionsConfig.getOperationSets());
            recalculateContextBuilder.mmdModel(bootstrapMdEngineWithPermission.getMmdModel());
            recalculateContextBuilder.tablesContainer(bootstrapMdEngineWithPermission.getDbTablesContainer());
        }, TransactionDescriptor.asSystemUser());
        return new RecalculateExecutor(dbSource, recalculateContextBuilder.build(), applicationLogger);
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = MD_MODEL)
    public RecalculateExecutor recalculateExecuterForMd(
            DbSource dbSource,
            ApplicationLogger applicationLogger,
            IMmdModel mmdModel,
            MmdDbStructuresProvider dbStructureProvider
    ) {
        // At MD_MODEL and above no engine is bootstrapped; the context reuses the injected model
        // and the structures provider's table container.
        RecalculateContext recalculateContext = new RecalculateContext(mmdModel, dbStructureProvider.getTablesContainer());
        return new RecalculateExecutor(dbSource, recalculateContext, applicationLogger);
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = MMD_MODEL, atMost = MMD_MODEL)
    public RecalculateManager recalculateManagerForMmd(
            ApplicationLogger applicationLogger,
            RecalculateExecutor recalculateExecutor,
            BootstrapMdEngineFactory bootstrapMdEngineFactory,
            BootstrapModel bootstrapModel,
            MmdModelFactory mmdModelFactory,
            MmdModelConfigExtendedLoader mmdModelConfigLoader
    ) {
        // Engine created with no operation sets; only its table container is used here.
        BootstrapMdEngine bootstrapMdEngine = bootstrapMdEngineFactory.createBootstrapMdEngine(bootstrapModel, Collections.emptyList());

        // Pairs a model built by mmdModelFactory from the loaded config with the engine's tables,
        // rather than the permission-aware engine model that recalculateExecuterForMmd uses.
        RecalculateContext recalculateContext = new RecalculateContext(mmdModelFactory.createModel(mmdModelConfigLoader.loadModelConfig()).getMmdModel(), bootstrapMdEngine.getDbTablesContainer());
        return new RecalculateManagerImpl(recalculateContext, applicationLogger, recalculateExecutor);
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = MD_MODEL)
    public RecalculateManager recalculateManagerForMd(
            ApplicationLogger applicationLogger,
            RecalculateExecutor recalculateExecutor,
            IMmdModel mmdModel,
            MmdDbStructuresProvider dbStructureProvider
    ) {
        // Builds the same kind of context as recalculateExecuterForMd, from the same injected
        // model and tables.
        RecalculateContext recalculateContext = new RecalculateContext(mmdModel, dbStructureProvider.getTablesContainer());
        return new RecalculateManagerImpl(recalculateContext, applicationLogger, recalculateExecutor);
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = MMD_MODEL)
    public ReinitExecution reinitExecution(
            DbVersionLayer dbVersionLayer,
            CommonFieldTypeProvider commonFieldTypeProvider,
            ModelRefreshEventPublisher modelRefreshEventPublisher,
            ApplicationLogger applicationLogger,
            PermissionsInitializer permissionsInitializer,
            ProcessingLock processingLock) {

        // The constructor takes permissionsInitializer first, which differs from the parameter
        // order of this method.
        return new ReinitExecution(permissionsInitializer, dbVersionLayer, commonFieldTypeProvider, modelRefreshEventPublisher, applicationLogger, processingLock);
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = MMD_MODEL)
    public PermissionsEventPublisher permissionsEventPublisher(IMdModel mdModel, ReinitExecution reinitExecution) {
        // The publisher gets the MD model together with reinitExecution, so it shares that bean's
        // MMD_MODEL condition.
        return new PermissionsEventPublisherImpl(mdModel, reinitExecution);
    }

    @Bean
    @Lazy(value = false)
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = MMD_MODEL)
    public RootRoleMappingsDiffChecker rootRoleMappingsDiffChecker(IMdModel mdModel, LockRegistry lockRegistry, CommonFieldTypeProvider commonFieldTypeProvider, CoreApplicationLevelHolder applicationLevelHolder) {
        // Marked non-lazy and shares the LockRegistry with rootRoleMappingInitializer; it also
        // receives the application level holder.
        return new RootRoleMappingsDiffChecker(mdModel, lockRegistry, commonFieldTypeProvider, applicationLevelHolder);
    }
}
