/*
 * Declares how a debug-SQL persistence is built for each connection, as a single-method interface
 * so it can be supplied as a lambda. Two static helpers provide implementations: of captures a
 * model and a DB structures provider and delegates every call to DebugSqlPersistenceProvider.
 * dummyFactory ignores all its arguments and returns a stub that yields a fixed string, an empty
 * list and a no-op run. BootstrapMdEngine uses the dummy factory.
 */
package com.garnolor.one.metadata.impl.core.engine;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.DebugSqlPersistenceProvider;
import com.garnolor.one.metadata.db.impl.RolesContainer;
import com.garnolor.one.metadata.db.impl.select.PermissionLoaderFactory;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.MdSqlDebugPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdDebugSqlPersistence;
import com.garnolor.one.metadata.mmd.impl.data.config.DbMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.search.sql.template.FilteredSelectCreator;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface MdDebugSqlPersistenceFactory {
    /**
     * Creates a new instance of {@link MdDebugSqlPersistence}.
     */
    MdDebugSqlPersistence createDebugSqlPersistence(
            DbConnection dbConnection,
            boolean applyPermissions,
            PermissionSelectComposer permissionSelectComposer,
            RolesContainer rolesContainer,
            Function<VersionRequirement, DbMmdModelConfigLoader> mmdModelConfigLoaderProvider,
            Function<TypeRequest, NodesByTypeSelector<?>> nodesByTypeSelectorProvider,
            BiFunction<MmdSqlSelectPersistence.SqlPersistenceTable, VersionRequirement, MetadataSelector<?>> metadataSelectorProvider,
            CommonFieldTypeProvider commonFieldTypeProvider,
            FilteredSelectCreator filteredSelectCreator,
            StoredNodeDeserializer storedNodeDeserializer,
            PermissionLoaderFactory permissionLoaderFactory
    );

    /**
     * A shortcut helper method to provide a factory instance.
     */
    static MdDebugSqlPersistenceFactory of(
            IMmdModel mmdModel,
            MmdDbStructuresProvider dbStructureProvider
    ) {
        // Each call builds a new DebugSqlPersistenceProvider. The captured mmdModel and
        // dbStructureProvider are inserted right after applyPermissions, and the remaining nine
        // parameters are passed through in their original order.
        return (
                dbConnection,
                applyPermissions,
                permissionSelectComposer,
                rolesContainer,
                mmdModelConfigLoaderProvider,
                nodesByTypeSelectorProvider,
                metadataSelectorProvider,
                commonFieldTypeProvider,
                filteredSelectCreator,
                storedNodeDeserializer,
                permissionLoaderFactory) ->
                new DebugSqlPersistenceProvider(
                        dbConnection,
                        applyPermissions,
                        mmdModel,
                        dbStructureProvider,
                        permissionSelectComposer,
                        rolesContainer,
                        mmdModelConfigLoaderProvider,
                        nodesByTypeSelectorProvider,
                        metadataSelectorProvider,
                        commonFieldTypeProvider,
                        filteredSelectCreator,
                        storedNodeDeserializer,
                        permissionLoaderFactory
                );
    }

    /**
     * A shortcut helper method to provide unsupported implementation.
     */
    static MdDebugSqlPersistenceFactory dummyFactory() {
        // Each call returns a new anonymous stub; none of the eleven parameters is read, so
        // callers may pass anything, including nulls.
        return (
                dbConnection,
                applyPermissions,
                permissionSelectComposer,
                rolesContainer,
                mmdModelConfigLoaderProvider,
                nodesByTypeSelectorProvider,
                metadataSelectorProvider,
                commonFieldTypeProvider,
                filteredSelectCreator,
                storedNodeDeserializer,
                permissionLoaderFactory
        ) -> new MdDebugSqlPersistence() {
            @Override
            public String getDebugSqlPersistence(Id nodeId) {
                // Returns the literal text unsupported for any node id instead of generated SQL.
                return "unsupported";
            }

            @Override
            public List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id nodeId) {
                // Reports no debug result for any node id.
                return Collections.emptyList();
            }

            // Does nothing and never throws, despite declaring IOException.
            @Override
            public void tryToRunDebugSql(Id nodeId) throws IOException {

            }
        };
    }
}
