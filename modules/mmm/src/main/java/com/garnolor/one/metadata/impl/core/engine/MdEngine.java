/*
 * Holds the meta-model and the database-backed metadata model built from it. The constructor keeps
 * the meta-model, id factory and structures provider, then passes nearly every argument into a new
 * MdTransactionFactory. It wraps that factory in MdModelDbImpl together with the transaction
 * listener registry and meter registry. The factory is not kept as a field, so callers reach
 * transactions only through getMdModel. Lombok generates getters for the four fields, and
 * getDbTablesContainer delegates to the structures provider.
 */
package com.garnolor.one.metadata.impl.core.engine;

import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.CompareSessionRegistryProvider;
import com.garnolor.one.metadata.db.impl.DomainEventHandlerRegistry;
import com.garnolor.one.metadata.db.impl.MdModelDbImpl;
import com.garnolor.one.metadata.db.impl.MdTransactionFactory;
import com.garnolor.one.metadata.db.impl.TransactionListenerRegistry;
import com.garnolor.one.metadata.db.impl.draft.RolesRepositoryFactory;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.impl.core.validations.ValidatorContainer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.users.UsersManagementProvider;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.ProxyContainer;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import io.micrometer.core.instrument.MeterRegistry;

import java.time.Duration;

import javax.annotation.Nullable;

import lombok.Getter;

@Getter
public class MdEngine {
    private final IMmdModel mmdModel;
    private final MmdDbStructuresProvider dbStructuresProvider;
    private final Id.IdFactory idFactory;
    /**
     * Built once in the constructor from the transaction factory; this is the model callers use
     * for metadata operations.
     */
    private final IMdModel mdModel;

    public MdEngine(
            DbSource dataSource,
            MmdModelFactory mmdModelFactory,
            IMmdModel mmdModel,
            MmdDbStructuresProvider dbStructuresProvider,
            Id.IdFactory idFactory,
            CommonFieldTypeProvider commonFieldTypeProvider,
            RolesRepositoryFactory rolesRepositoryFactory,
            MdDebugSqlPersistenceFactory mdDebugSqlPersistenceFactory,
            ValidatorContainer validatorContainer,
            UsersManagementProvider usersManagementProvider,
            DomainEventHandlerRegistry domainEventHandlerRegistry,
            ProxyContainer proxyContainer,
            CompareSessionRegistryProvider compareSessionRegistryProvider,
            TransactionListenerRegistry transactionListenerRegistry,
            MdTransactionFactory.TransactionFactoryConfiguration configuration,
            boolean validateWorkflows,
            MeterRegistry meterRegistry,
            @Nullable Duration slowAqlDuration
    ) {
        this.mmdModel = mmdModel;
        this.idFactory = idFactory;
        this.dbStructuresProvider = dbStructuresProvider;

        // transactionListenerRegistry is the one argument not given to the factory; it goes to
        // MdModelDbImpl instead. slowAqlDuration is passed through unchanged, null included.
        MdTransactionFactory transactionFactory = new MdTransactionFactory(
                dataSource,
                mmdModel,
                mmdModelFactory,
                dbStructuresProvider,
                idFactory,
                commonFieldTypeProvider,
                rolesRepositoryFactory,
                mdDebugSqlPersistenceFactory,
                validatorContainer,
                usersManagementProvider,
                domainEventHandlerRegistry,
                proxyContainer,
                compareSessionRegistryProvider,
                configuration,
                validateWorkflows,
                meterRegistry,
                slowAqlDuration
        );

        this.mdModel = new MdModelDbImpl(mmdModel, transactionFactory, transactionListenerRegistry, meterRegistry);
    }

    /**
     * Reads the container from the structures provider on every call rather than caching it.
     */
    public MmdDbTablesContainer getDbTablesContainer() {
        return dbStructuresProvider.getTablesContainer();
    }
}
