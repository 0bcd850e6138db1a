/*
 * Produces debug output for a metadata node's persistence definition: rendered SQL text, a test
 * execution, and a small preview of rows. getDebugSqlPersistence loads the persistence by id and
 * has a SelectComposer turn each referenced table into SQL text. For every table it uses a
 * selector built by createSelector, which asks for published versions, applies no permission
 * filtering and keeps regular properties only. tryToRunDebugSql and the public getDebugSqlResult
 * share a private overload. That overload builds a standalone MmdNode from its stored config,
 * composes a draft-or-published select for it and maps each fetched record to a property
 * container. Both paths read the config through getDbConfigLoader.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.select.PermissionLoaderFactory;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer;
import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.MdSqlDebugPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdDebugSqlPersistence;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationContainer;
import com.garnolor.one.metadata.mmd.impl.data.MmdNode;
import com.garnolor.one.metadata.mmd.impl.data.config.DbMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.impl.data.sqlselectpersistence.SqlSelectPersistence;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.template.FilteredSelectCreator;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.exception.DataAccessException;

@RequiredArgsConstructor
public class DebugSqlPersistenceProvider implements MdDebugSqlPersistence {

    /**
     * Paging for the public getDebugSqlResult preview; tryToRunDebugSql passes its own (0, 0)
     * request instead.
     */
    private static final PagingRequest PAGING_REQUEST_FOR_DEBUG_RESULT = new PagingRequest(0, 10);

    private final DbConnection connection;
    /**
     * Turned into a PermissionsMode through PermissionsMode.getDefaultMode, and only for the
     * public getDebugSqlResult; the test run and the SQL rendering both use ALLOW_ALL.
     */
    private final boolean applyPermissions;
    private final IMmdModel mmdModel;
    private final MmdDbStructuresProvider dbStructuresProvider;
    private final PermissionSelectComposer permissionSelectComposer;
    private final RolesContainer rolesContainer;
    private final Function<VersionRequirement, DbMmdModelConfigLoader> dbMmdModelConfigLoaderProvider;
    private final Function<TypeRequest, NodesByTypeSelector<?>> nodesByTypeSelectorProvider;
    /**
     * Selector factory used only by the composer in the private getDebugSqlResult;
     * getDebugSqlPersistence gives its composer a lambda that ignores the version requirement
     * instead.
     */
    private final BiFunction<MmdSqlSelectPersistence.SqlPersistenceTable, VersionRequirement, MetadataSelector<?>> typeSelectorProvider;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final FilteredSelectCreator filteredSelectCreator;
    private final StoredNodeDeserializer storedNodeDeserializer;
    private final PermissionLoaderFactory permissionLoaderFactory;

    /**
     * The SQL is rendered as text only and never executed here.
     */
    @Override
    public String getDebugSqlPersistence(Id nodePersistenceId) {
        DbMmdModelConfigLoader configLoader = getDbConfigLoader();
        // The composer's selector factory drops the version requirement and always delegates to
        // createSelector, so every table is rendered with the same published, unrestricted
        // selector.
        SelectComposer debugSelectComposer = new SelectComposer(connection, dbStructuresProvider, permissionSelectComposer, rolesContainer,
                (sqlPersistenceTable, versionRequirement) -> createSelector(sqlPersistenceTable), null,
                filteredSelectCreator, storedNodeDeserializer, permissionLoaderFactory);
        // Called once per table of the persistence, producing debug SQL from the same composer for
        // each one.
        Function<MmdSqlSelectPersistence.SqlPersistenceTable, MmdSqlSelectPersistence.SqlSelect> selectToSelectorProvider =
                pt -> createDebugSqlSelect(pt, debugSelectComposer);
        // The persistence definition comes from the draft-or-published config, so an unpublished
        // persistence id can also be rendered.
        SqlSelectPersistence sqlSelectPersistence = new SqlSelectPersistence(configLoader.getPersistence(nodePersistenceId), commonFieldTypeProvider);

        SqlTemplateProvider.SqlTemplate sqlTemplate = sqlSelectPersistence.getSqlPersistence(
                selectToSelectorProvider, null, true);

        // Template elements are appended in order; each gets a fresh list that is dropped
        // afterwards, so only the SQL text ends up in the result.
        StringBuilder b = new StringBuilder();
        sqlTemplate.getTemplateElements().forEach(te -> te.appendTo(b, new ArrayList<>()));
        return b.toString();
    }

    /**
     * Uses the same selector that the composer's own factory would build, so the rendered SQL
     * matches the select the composer composes for that table.
     */
    private MmdSqlSelectPersistence.SqlSelect createDebugSqlSelect(MmdSqlSelectPersistence.SqlPersistenceTable pt, SelectComposer debugSelectComposer) {
        return debugSelectComposer.getDebugSql(createSelector(pt));
    }

    /**
     * The table name must resolve to a node of the model through getRequiredNode; the selector
     * then asks for published versions, ALLOW_ALL permissions and regular properties only.
     */
    private NodesByTypeSelector<?> createSelector(MmdSqlSelectPersistence.SqlPersistenceTable pt) {
        return nodesByTypeSelectorProvider.apply(TypeRequest.forNode(mmdModel.getRequiredNode(pt.getTableName())))
                .version(VersionType.PUBLISHED)
                .permissionsMode(PermissionsMode.ALLOW_ALL)
                .nodeRequirements(Selector.NodeRequirements.builder().propertiesRequirements(new Selector.NodePropertiesRequirements(
                        Selector.NodePropertiesRequirementsEnum.REGULAR_ONLY, null)).build());
    }

    @Override
    public void tryToRunDebugSql(Id nodeId) throws IOException {
        // The query runs on its own connection, which try-with-resources closes even when the
        // query throws; a DataAccessException is not wrapped here, unlike in the public
        // getDebugSqlResult.
        try (DbConnection separateConnection = connection.createConnection()) {
            //run the query without permissions and with an empty page, only to check that it executes
            getDebugSqlResult(separateConnection, nodeId, PermissionsMode.ALLOW_ALL, new PagingRequest(0, 0));
        }
    }

    @Override
    public List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id nodeId) {
        // Runs on the shared connection with the permission mode derived from applyPermissions.
        try {
            return getDebugSqlResult(connection, nodeId, PermissionsMode.getDefaultMode(applyPermissions), PAGING_REQUEST_FOR_DEBUG_RESULT);
        } catch (DataAccessException e) {
            // Only jOOQ DataAccessException is wrapped; other runtime exceptions pass through
            // unchanged.
            throw new DebugSqlPersistenceException(e);
        }
    }

    private List<MdSqlDebugPropertiesContainer> getDebugSqlResult(DbConnection separateConnection, Id nodeId, PermissionsMode permissionsMode, PagingRequest pagingRequest) {
        DbMmdModelConfigLoader configLoader = getDbConfigLoader();
        // Unlike the SQL-text path, this composer uses the injected typeSelectorProvider and runs
        // on the connection passed in.
        SelectComposer selectComposer = new SelectComposer(separateConnection, dbStructuresProvider, permissionSelectComposer, rolesContainer, typeSelectorProvider, null,
                filteredSelectCreator, storedNodeDeserializer, permissionLoaderFactory);

        // The node is loaded by id from the draft-or-published config, so it need not exist in the
        // published model.
        DbMmdModelConfigLoader.MmdNodeConfigWithName nodeConfigWithName = configLoader.getNode(nodeId);
        // Built outside any model, with no operations and scalar types resolved by name through
        // commonFieldTypeProvider.
        MmdNode node = new MmdNode(nodeConfigWithName.getName(), nodeConfigWithName.getNode(),
                null, OperationContainer.EMPTY, commonFieldTypeProvider, commonFieldTypeProvider::getScalarByName);
        // Sub- and super-node data and the properties are initialised with no other nodes, so the
        // node is ready before TypeRequest.forNode uses it.
        node.precalculateSubAndSuperNodes(Collections.emptySet());
        node.postConstructProperties(Collections.emptyList(), nodeConfigWithName.getNode(), null, null, null);

        // Draft-or-published versions are selected with the caller's permission mode and paging.
        NodesByTypeSelector<?> selector = nodesByTypeSelectorProvider.apply(TypeRequest.forNode(node))
                .permissionsMode(permissionsMode)
                .version(VersionType.DRAFT_OR_PUBLISHED)
                .paging(pagingRequest);
        SelectComposer.ComposedSelect<IMdNode> select = selectComposer.<IMdNode>createSelect(selector, false);
        // Records are streamed and mapped one by one; the composed select is passed along so that
        // each record is read through the same fields the query selected.
        return select.getSelect().fetchStream().map(r -> toPropertiesContainer(r, node, select)).collect(Collectors.toList());
    }

    /**
     * Property values are computed eagerly once per record: each own scalar property of the node
     * is looked up in the select's simple-property fields. Objects.toString turns a null column
     * value into the string "null".
     */
    private MdSqlDebugPropertiesContainer toPropertiesContainer(Record r, IMmdNode node, SelectComposer.ComposedSelect<?> select) {
        Map<IMmdProperty, Field<?>> scalarPropertyFields = select.getSimplePropertiesFields();
        List<MdSqlDebugPropertiesContainer.PropertyValue> values = node.getProperties(IMmdNode.PropertySource.OWN, IMmdProperty.SCALAR)
                .map(p -> new MdSqlDebugPropertiesContainer.PropertyValue(p.getName(), Objects.toString(r.get(scalarPropertyFields.get(p)))))
                .collect(Collectors.toList());
        // The remaining accessors read lazily from the record through the composed select's id,
        // parent id, from, path and type fields.
        return new MdSqlDebugPropertiesContainer() {

            @Override
            public Id getId() {
                return r.get(select.getId());
            }

            @Override
            public Id getParentId() {
                return r.get(select.getParentId());
            }

            @Override
            public Long getFrom() {
                return r.get(select.getFrom());
            }

            @Override
            public NodePath getPath() {
                return r.get(select.getNodePathField());
            }

            @Override
            public String getType() {
                return r.get(select.getTypeField());
            }

            @Override
            public Collection<MdSqlDebugPropertiesContainer.PropertyValue> values() {
                return values;
            }
        };
    }

    /**
     * Always DRAFT_OR_PUBLISHED, so both the SQL-text path and the result path see draft
     * configurations.
     */
    private DbMmdModelConfigLoader getDbConfigLoader() {
        return dbMmdModelConfigLoaderProvider.apply(VersionType.DRAFT_OR_PUBLISHED);
    }
}
