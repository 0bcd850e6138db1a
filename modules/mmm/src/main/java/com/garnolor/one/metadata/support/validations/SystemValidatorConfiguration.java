/*
 * Spring configuration that wires the system validation feature once the application level is at
 * least MMD_MODEL. It builds the validator and group registries, a provider of per-run validation
 * contexts, and a factory that creates a SystemValidationRepository for each transaction. It also
 * builds the runner repository, the runner and the executor. Every bean except the group
 * configuration is model-scoped, and the executor is created eagerly with timing settings read
 * from properties.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.InMemoryMeta;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import io.micrometer.core.instrument.MeterRegistry;

import java.time.Duration;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class SystemValidatorConfiguration {

    @Bean
    @ModelScope
    public SystemValidatorRegistry systemValidatorRegistry(IMdModel mdModel, MmdModelFactory mmdModelFactory, MmdDbStructuresProvider mmdDbStructuresProvider, ScalarTypeContainer scalarTypeContainer, CoreApplicationLevelHolder coreApplicationLevelHolder) {
        return new SystemValidatorRegistry(mmdDbStructuresProvider.getTablesContainer(), scalarTypeContainer, mdModel, mmdModelFactory, coreApplicationLevelHolder);
    }

    @Bean
    SystemValidatorGroupConfig systemValidatorGroupConfig() {
        return new SystemValidatorGroupConfig();
    }

    @Bean
    @ModelScope
    public SystemValidatorGroupRegistry systemValidatorGroupRegistry(SystemValidatorGroupConfig systemValidatorGroupConfig, CoreApplicationLevelHolder applicationLevelHolder) {
        // Each configured group becomes one registry entry, and its application level is stored as
        // a string. The enabled supplier compares the levels themselves: a group at MMD_MODEL is
        // enabled when the current level is MMD_MODEL or any later level, and disabled at earlier
        // levels.
        SystemValidatorGroupRegistry registry = new SystemValidatorGroupRegistry();
        systemValidatorGroupConfig.getGroups().stream()
                .forEach(group -> registry.add(
                        SystemValidatorGroup.builder().name(group.getName())
                                .description(group.getDescription())
                                .filter(group.getFilter())
                                .applicationLevel(group.getApplicationLevel().toString())
                                // enabled is evaluated on each call against the current application level
                                .enabled(() -> applicationLevelHolder.getCurrentLevel().equals(group.getApplicationLevel()) || applicationLevelHolder.getCurrentLevel().isAfter(group.getApplicationLevel()))
                                .build()
                ));

        return registry;
    }

    @Bean
    @ModelScope
    public SystemValidationContextProvider systemValidationContextProvider(Id.IdFactory idFactory, IMdModel mdModel, MmdDbStructuresProvider structuresProvider) {
        // Each call builds a fresh ValidationContext for the given run id and connection. Loading
        // the run's in-memory metadata and constructing the context both happen inside
        // runWithSavePoint on that connection.
        return (runId, connection) -> connection.runWithSavePoint(dsl -> {
            InMemoryMeta metaInMemoryForRun = ValidationContextHolder.getInMemoryMetaForRun(runId, dsl, structuresProvider.getTablesContainer());
            return new ValidationContext(runId, idFactory, mdModel, structuresProvider, connection, metaInMemoryForRun);
        });
    }

    /**
     * Binds a SystemValidationRepository to the DSLContext of one specific transaction, so that
     * the repository's queries run in that transaction.
     */
    public interface SystemValidationRepositoryProvider {
        SystemValidationRepository repositoryFor(IMdTransaction transaction);
    }

    @Bean
    @ModelScope
    public SystemValidationRepositoryProvider systemValidationRepositoryProvider(MmdDbStructuresProvider structuresProvider, SystemValidatorRegistry registry, Id.IdFactory idFactory, CoreApplicationLevelHolder applicationLevelHolder) {
        // A new repository is created on every call, and the tables container is read at call
        // time, not when the bean is created.
        return t -> {
            MmdDbTablesContainer tablesContainer = structuresProvider.getTablesContainer();
            DSLContext dsl = t.getDbConnection().getDsl();
            return new SystemValidationRepository(tablesContainer.getSystemValidationTable(), tablesContainer.getSystemValidationRunTable(), registry, idFactory, dsl, applicationLevelHolder);
        };
    }

    @Bean
    @ModelScope
    public SystemValidatorRunner systemValidatorRunner(DbSource dbSource, ApplicationLogger applicationLogger, SystemValidationRunnerRepository systemValidationRunnerRepository, SystemValidatorRegistry systemValidatorRegistry, SystemValidationContextProvider systemValidationContextProvider) {
        return new SystemValidatorRunner(dbSource, applicationLogger, systemValidationRunnerRepository, systemValidatorRegistry, systemValidationContextProvider);
    }

    @Bean
    @ModelScope
    public SystemValidationRunnerRepository systemValidationRunnerRepository(MmdDbStructuresProvider structuresProvider) {
        MmdDbTablesContainer tablesContainer = structuresProvider.getTablesContainer();
        return new SystemValidationRunnerRepository(tablesContainer.getSystemValidationTable(), tablesContainer.getSystemValidationRunTable());
    }

    @Bean
    @ModelScope
    @Lazy(false)
    public SystemValidatorExecutor systemValidatorExecutor(SystemValidatorRunner runner, MeterRegistry meterRegistry,
                                                           @Value("${garnolor.one.support.validations.fail-after:60s}") Duration failAfter,
                                                           @Value("${garnolor.one.support.validations.heartbeat:3s}") Duration heartbeat,
                                                           @Value("${garnolor.one.support.validations.scan:5s}") Duration scan) {
        return new SystemValidatorExecutor(runner, failAfter, heartbeat, scan, meterRegistry);
    }
}
