/*
 * Builds a BootstrapMdEngine for one bootstrap model. It registers proxy factories for the model's
 * shapes into a fresh ProxyRegistryImpl and derives DB structures from the operation-set configs.
 * It then brings the non-permission tables into shape inside one connection and finally constructs
 * the engine. The tables are prepared before the engine exists, so the engine starts against
 * tables that were already validated and ensured.
 */
package com.garnolor.one.metadata.impl.core.engine;

import com.garnolor.one.metadata.core.config.extension.BootstrapModel;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.ProxyRegistryImpl;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.PermissionRelatedTable;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapShapeProxies;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.List;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Table;

@RequiredArgsConstructor
@Slf4j
public class BootstrapMdEngineFactory {
    private final DbSource dataSource;
    private final MmdModelFactory modelFactory;
    private final Id.IdFactory idFactory;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final Function<Table<?>, TablesCreator.TableAction> bootstrapTableActionProvider;
    private final MeterRegistry meterRegistry;

    public BootstrapMdEngine createBootstrapMdEngine(BootstrapModel bootstrapModel, List<PermissionsConfig.OperationSetConfig> operationSetConfigs) {
        ProxyRegistryImpl proxyRegistry = new ProxyRegistryImpl();
        // Proxy factories must be registered before the registry is handed to the engine as its
        // ProxyContainer.
        BootstrapShapeProxies.registerProxyFactories(bootstrapModel.getBootstrapMmdModel(), proxyRegistry);

        var dbStructuresProvider = bootstrapModel.createDbStructuresProvider(operationSetConfigs);

        dataSource.processInConnection(connection -> {
            // Tables implementing PermissionRelatedTable are filtered out, so only the remaining
            // tables are validated and created here.
            var tables = dbStructuresProvider.getTablesContainer().getTables(t -> !(t instanceof PermissionRelatedTable));
            // validateTables, ensureTables and analyzeCreated run in that order on the same
            // connection; bootstrapTableActionProvider picks the action for each table.
            new TablesCreator(connection, tables, bootstrapTableActionProvider)
                    .validateTables()
                    .ensureTables()
                    .analyzeCreated();
        });

        // The same structures provider and proxy registry used above are passed on, so the engine
        // sees exactly the tables just prepared.
        return new BootstrapMdEngine(
                dataSource,
                modelFactory,
                bootstrapModel.getBootstrapMmdModel(),
                dbStructuresProvider,
                idFactory,
                commonFieldTypeProvider,
                proxyRegistry,
                meterRegistry
        );
    }
}
