/*
 * Static helpers that wire a built MMD model to its database structures, create the bootstrap
 * model, and serialize objects to JSON for logging. tablesContainer builds the structures through
 * tablesContainerWithoutTableCreation, then validates, creates and initializes the tables inside a
 * single connection. createBootstrapModel loads the bootstrap resource file once and returns a
 * function that builds database structures for it on demand.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.MmdDbStructuresProviderImpl;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistries;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.PermissionRelatedTable;
import com.garnolor.one.metadata.db.impl.tables.TablesCreator;
import com.garnolor.one.metadata.db.impl.tables.TablesInitializer;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistrar;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.BootstrapMmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.data.config.CoreMmdConfigResourceFiles;
import com.garnolor.one.metadata.mmd.impl.data.config.InputStreamMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Collection;
import java.util.function.Function;

import lombok.experimental.UtilityClass;

import org.jooq.Table;
import org.springframework.beans.factory.ObjectProvider;

@UtilityClass
public class ModelUtils {

	public static MmdDbStructuresProvider tablesContainer(IMmdModel mmdModel, Id.IdFactory idFactory,
														  PermissionsConfig permissionsConfig, DbSource dataSource,
														  Function<Table<?>, TablesCreator.TableAction> actionProvider,
														  CommonFieldTypeProvider commonFieldTypeProvider, TablesInitializer tablesInitializer) {
		// The structures come from the model alone; no database access happens until
		// processInConnection below.
		MmdDbStructuresProvider mmdDbStructuresProvider = tablesContainerWithoutTableCreation(mmdModel, dataSource.getVersionLayer(), permissionsConfig, commonFieldTypeProvider);
		dataSource.processInConnection(conn -> {
			// Tables that are PermissionRelatedTable instances are left out of validation and
			// creation, while initTables still receives the whole container.
			Collection<Table<?>> tables = mmdDbStructuresProvider.getTablesContainer().getTables(t -> !(t instanceof PermissionRelatedTable));
			// The three steps run in this fixed order on the same connection, and the initializer
			// runs only after all of them.
			new TablesCreator(conn, tables, actionProvider)
					.validateTables()
					.ensureTables()
					.analyzeCreated();
			tablesInitializer.initTables(conn, mmdDbStructuresProvider.getTablesContainer(), mmdModel, idFactory, permissionsConfig);
		});
		return mmdDbStructuresProvider;
	}

	public static MmdDbStructuresProvider tablesContainerWithoutTableCreation(IMmdModel mmdModel, DbVersionLayer versionLayer,
																			  PermissionsConfig permissionsConfig,
																			  CommonFieldTypeProvider commonFieldTypeProvider) {
		// The registries combine the model with the operation sets from the permissions config and
		// are handed to the tables container.
		OperationSetRegistries operationSetRegistries = new OperationSetRegistries(mmdModel, permissionsConfig.getOperationSets());
		MmdDbTablesContainer dbTablesContainer = new MmdDbTablesContainer(mmdModel, versionLayer, commonFieldTypeProvider, operationSetRegistries);
		return new MmdDbStructuresProviderImpl(mmdModel, dbTablesContainer, commonFieldTypeProvider);
	}

	public static BootstrapModel createBootstrapModel(CommonFieldTypeProvider commonFieldTypeProvider,
													  ScalarTypeContainer scalarTypeContainer,
													  DbVersionLayer dbVersionLayer,
													  ObjectProvider<OperationRegistrar> operationRegistrars) {
		MmdModelConfig bootstrapModelConfig = new InputStreamMmdModelConfigLoader(
				CoreMmdConfigResourceFiles.BOOTSTRAP_MMD_RESOURCE_FILE, dbVersionLayer).loadModelConfig();

		IMmdModel bootstrapMmdModel =
				new BootstrapMmdModelFactory(commonFieldTypeProvider, scalarTypeContainer, operationRegistrars)
						.createModelGet(bootstrapModelConfig);

		// Each call of the returned function builds new registries and a new tables container for
		// the given operation-set configs, reusing the one bootstrap model built above.
		return new BootstrapModel(bootstrapModelConfig, bootstrapMmdModel, operationSetConfigs -> {
			OperationSetRegistries bootstrapOperationSetRegistries = new OperationSetRegistries(bootstrapMmdModel, operationSetConfigs);

			MmdDbTablesContainer tablesContainer = new MmdDbTablesContainer(
					bootstrapMmdModel, dbVersionLayer, commonFieldTypeProvider, bootstrapOperationSetRegistries);

			return new MmdDbStructuresProviderImpl(bootstrapMmdModel, tablesContainer, commonFieldTypeProvider);
		});
	}

	public static String toJson(Object objToSerialize) {
		// Null input returns null without calling the mapper.
		if (objToSerialize == null) {
			return null;
		}

		try {
			return MmdObjectMapper.jsonMapper().writeValueAsString(objToSerialize);
		} catch (JsonProcessingException e) {
			// Wraps Jackson's checked exception in an unchecked one so callers such as the
			// extension lambda need no throws clause.
			throw new RuntimeException("Could not serialize model config to json", e);
		}
	}

}
