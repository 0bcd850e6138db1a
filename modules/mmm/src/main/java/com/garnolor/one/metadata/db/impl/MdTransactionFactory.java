/*
 * Builds root metadata transactions on a database connection. createTransaction obtains a
 * connection from the data source and hands it to createTransactionUsing. That method can attach
 * an AQL logger to the connection's jOOQ context, then narrows the caller's permission, policy and
 * audit flags against the factory configuration and the user's system status. It passes the
 * result, with a validation session provider chosen by the configuration, to
 * MdTransactionImpl.rootTransaction. If building the transaction throws, the connection is closed
 * and the failure is rethrown wrapped.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.audit.AuditProcessorDisabled;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepositoryFactory;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.impl.core.engine.MdDebugSqlPersistenceFactory;
import com.garnolor.one.metadata.impl.core.validations.DbValidationSessionProvider;
import com.garnolor.one.metadata.impl.core.validations.SkipValidationsValidationSessionProvider;
import com.garnolor.one.metadata.impl.core.validations.ValidatorContainer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.users.UsersManagementProvider;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.validations.ValidationsSessionProvider;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.policy.PolicyEnforcementConfig;
import com.garnolor.one.metadata.search.sql.AQLLogger;

import io.micrometer.core.instrument.MeterRegistry;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BiFunction;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

import org.jooq.ExecuteListenerProvider;

/**
 * Lombok generates a constructor taking every field below in declaration order, so adding or
 * reordering a field changes the constructor callers must use.
 */
@AllArgsConstructor
public class MdTransactionFactory {

    private final DbSource dataSource;
    /**
     * The MMD model.
     */
    private final IMmdModel mmdModel;
    private final MmdModelFactory mmdModelFactory;
    /**
     * The db structure provider.
     */
    private final MmdDbStructuresProvider dbStructuresProvider;
    private final Id.IdFactory idFactory;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final RolesRepositoryFactory rolesRepositoryFactory;
    private final MdDebugSqlPersistenceFactory mdDebugSqlPersistenceFactory;
    /**
     * The transaction validator
     */
    private final ValidatorContainer validatorContainer;
    private final UsersManagementProvider usersManagementProvider;
    private final DomainEventHandlerRegistry domainEventHandlerRegistry;
    private final ProxyContainer proxyContainer;
    private final CompareSessionRegistryProvider compareSessionRegistryProvider;

    /**
     * Factory-wide switches; each per-transaction flag is ANDed with its switch here, so a
     * descriptor cannot turn on what the configuration turns off.
     */
    private final TransactionFactoryConfiguration configuration;
    /**
     * Used only when validations are applied, where it is passed to DbValidationSessionProvider.
     */
    private final boolean validateWorkflows;

    private final MeterRegistry meterRegistry;
    /**
     * When null no AQL logger is registered; otherwise this duration is handed to each new
     * AQLLogger.
     */
    @Nullable
    private final Duration slowAqlDuration;

    /**
     * Create {@link IMdTransaction}.
     *
     * @param descriptor {@link TransactionDescriptor}.
     * @return Newly created {@link IMdTransaction}.
     */
    IMdTransaction createTransaction(TransactionDescriptor descriptor) {
        // A failure inside createTransactionUsing arrives here already wrapped in a
        // RuntimeException and is wrapped once more with the same message.
        try {
            DbConnection connection = this.dataSource.getConnection();
            return this.createTransactionUsing(connection, descriptor);
        } catch (Exception ex) {
            throw new RuntimeException("Could not create MD transaction", ex);
        }
    }

    /**
     * Creates metadata transaction using passed connection
     *
     * @param connection db connection to use
     * @param descriptor the transaction definition
     */
    IMdTransaction createTransactionUsing(DbConnection connection, TransactionDescriptor descriptor) {
        // Register AQL logger
        if (slowAqlDuration != null) {
            registerAQLLogger(connection);
        }

        // System users skip permissions, policies and audit whatever the configuration or
        // descriptor says.
        boolean system = descriptor.getUser().isSystem();

        // Each flag holds only if configuration, descriptor and non-system user all agree; for
        // example permissions enabled in both but a system user gives applyPermissions false.
        TransactionDescriptor realDescriptor = TransactionDescriptor.withEnforcedAuditConfigBuilder()
            .user(descriptor.getUser())
            .applyPermissions(this.configuration.isApplyPermissions() && descriptor.isApplyPermissions() && !system)
            .applyPolicies(this.configuration.getPolicyEnforcementConfig().isEnabled() && descriptor.isApplyPolicies() && !system)
            .applyAudit(this.configuration.getAuditProcessor().isAuditEnabled() && descriptor.isApplyAudit() && !system)
            .build();

        // Chosen from the narrowed descriptor, so a transaction without audit gets a disabled
        // processor instead of the configured one.
        AuditProcessor realAuditProcessor = realDescriptor.isApplyAudit() ? this.configuration.getAuditProcessor() : new AuditProcessorDisabled();

        // With no wrapper configured, an identity lambda returns the read-only core transaction
        // unchanged, so the transaction can always call the wrapper without a null check.
        ReadOnlyCoreTransactionWrapper readOnlyCoreTransactionWrapper =
            this.configuration.getReadOnlyCoreTransactionWrapper() == null
                ? (d, t) -> t
                : this.configuration.getReadOnlyCoreTransactionWrapper();

        try {
            // Created per connection inside the try, so a failure here also closes the connection.
            RolesRepository rolesRepository = this.rolesRepositoryFactory.createRolesRepository(connection);
            return MdTransactionImpl.rootTransaction(
                    realDescriptor,
                    mmdModel,
                    connection,
                    dbStructuresProvider,
                    commonFieldTypeProvider,
                    rolesRepository,
                    idFactory,
                    compareSessionRegistryProvider,
                    createValidationSessionProvider(),
                    mdDebugSqlPersistenceFactory,
                    domainEventHandlerRegistry,
                    proxyContainer,
                    usersManagementProvider,
                    realAuditProcessor,
                    readOnlyCoreTransactionWrapper,
                    this.configuration.getPolicyEnforcementConfig(),
                    this.meterRegistry
            );
        } catch (Exception ex) {
            // Close failures are ignored so the original exception is the one that propagates.
            if (connection != null) {
                try {
                    connection.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            throw new RuntimeException("Could not create MD transaction", ex);
        }
    }

    /**
     * Stores the logger in the DSL context data under AQLLogger.class and appends it as an execute
     * listener on this connection's configuration.
     */
    private void registerAQLLogger(DbConnection connection) {
        final AQLLogger aqlLogger = new AQLLogger(this.meterRegistry, slowAqlDuration);

        // register AQL logger to DSL context
        connection.getDsl().data(AQLLogger.class, aqlLogger);

        // register AQL listener
        final ExecuteListenerProvider[] executeListenerProviders = connection.getDsl().configuration().executeListenerProviders();
        // The copy is one slot longer and keeps the existing listeners; with two providers the new
        // array has three, the logger at index 2.
        final ExecuteListenerProvider[] newExecuteListenerProviders = Arrays.copyOf(executeListenerProviders, executeListenerProviders.length + 1);
        // The provider returns the same logger instance every time, so all statements on this
        // connection report to one logger.
        newExecuteListenerProviders[executeListenerProviders.length] = () -> aqlLogger;

        connection.getDsl().configuration().set(newExecuteListenerProviders);
    }

    /**
     * A new provider is created for each transaction; when validations are off the returned
     * provider skips them.
     */
    private ValidationsSessionProvider createValidationSessionProvider() {
        if (this.configuration.isApplyValidations()) {
            return new DbValidationSessionProvider(this.validatorContainer, this.mmdModel, this.mmdModelFactory, this.commonFieldTypeProvider, this.proxyContainer, mdDebugSqlPersistenceFactory, this.validateWorkflows);
        }
        return new SkipValidationsValidationSessionProvider();
    }

    /**
     * Immutable settings built through the builder; permissions and validations default to true,
     * policy enforcement defaults to the disabled instance, and auditProcessor has no default.
     */
    @Value
    @Builder
    public static class TransactionFactoryConfiguration {

        @Builder.Default
        boolean applyPermissions = true;
        @Builder.Default
        boolean applyValidations = true;
        @Nonnull
        AuditProcessor auditProcessor;
        @Nullable
        ReadOnlyCoreTransactionWrapper readOnlyCoreTransactionWrapper;
        /**
         * Lombok's NonNull makes construction reject a null value here.
         */
        @Builder.Default
        @NonNull
        PolicyEnforcementConfig policyEnforcementConfig = PolicyEnforcementConfig.DISABLED_INSTANCE;
    }

    /**
     * Receives the narrowed descriptor and the read-only core transaction and returns the
     * transaction to use, possibly a wrapped one.
     */
    public interface ReadOnlyCoreTransactionWrapper extends BiFunction<TransactionDescriptor, MdReadOnlyCoreTransaction, MdReadOnlyCoreTransaction> {
    }
}
