/*
 * Builds the query that loads one level of nodes together with their permissions. It starts from
 * the raw one-level select and then picks one of four permission strategies. Depending on the
 * strategy, it either only attaches per-record extra loaders or wraps the raw select and joins it
 * with a permission query. Every returned result carries the loader that writes the selector's
 * permission mode into each property. That loader is created before the strategy is chosen and is
 * appended to in some branches.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.RolesContainer;
import com.garnolor.one.metadata.db.impl.select.AllAllowedPermissionExtraLoader;
import com.garnolor.one.metadata.db.impl.select.InnerPermissionsQuery;
import com.garnolor.one.metadata.db.impl.select.NodesOneLevelSTO;
import com.garnolor.one.metadata.db.impl.select.PermissionEnforceExtraLoader;
import com.garnolor.one.metadata.db.impl.select.PermissionExtraLoader;
import com.garnolor.one.metadata.db.impl.select.PermissionLoader;
import com.garnolor.one.metadata.db.impl.select.PermissionLoaderFactory;
import com.garnolor.one.metadata.db.impl.select.PermissionPersistenceExtraLoader;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer;
import com.garnolor.one.metadata.db.impl.select.RecordExtraLoader;
import com.garnolor.one.metadata.db.impl.select.SqlPersistenceSelectComposer;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.OperationSetTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.Operation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.Table;
import org.jooq.TableOnConditionStep;

public class OneLevelWithPermissionsSelectComposer {

    private final OneLevelSelectComposer oneLevelSelectComposer;
    private final MmdDbTablesContainer tablesContainer;
    private final PermissionSelectComposer permissionSelectComposer;
    private final PermissionLoaderFactory permissionLoaderFactory;
    private final DSLContext dsl;

    /**
     * The inner one-level composer is built here from the connection's DSL and the structures
     * provider's tables container, so the raw select and the permission join are composed against
     * the same tables.
     */
    public OneLevelWithPermissionsSelectComposer(DbConnection dbConnection,
                                                 MmdDbStructuresProvider dbStructuresProvider,
                                                 StoredNodeDeserializer storedNodeDeserializer,
                                                 SqlPersistenceSelectComposer sqlPersistenceSelectComposer,
                                                 PermissionSelectComposer permissionSelectComposer,
                                                 PermissionLoaderFactory permissionLoaderFactory) {

        this.tablesContainer = dbStructuresProvider.getTablesContainer();
        this.dsl = dbConnection.getDsl();
        this.oneLevelSelectComposer = new OneLevelSelectComposer(dbConnection.getDsl(), this.tablesContainer,
                storedNodeDeserializer, sqlPersistenceSelectComposer);
        this.permissionSelectComposer = permissionSelectComposer;
        this.permissionLoaderFactory = permissionLoaderFactory;
    }

    /**
     * Public entry point: composes the raw one-level select for the selector's version and where
     * conditions, then hands it to addPermissions, which decides how permission data is attached.
     */
    public NodesOneLevelPermissionSTO createOneLevelWithPermissionsSelect(MetadataSelector selector,
                                                                          WhereConditions where,
                                                                          RolesContainer userRoles) {

        final NodesOneLevelSTO oneLevelSTO = oneLevelSelectComposer.getRawSelectFromVersion(tablesContainer, selector,
                where);

        return addPermissions(selector, userRoles, oneLevelSTO);
    }

    /**
     * The branches are tested in order and the first match wins. For example, if no operations are
     * needed, the first branch returns even when the mode is ALLOW_ALL, so no
     * AllAllowedPermissionExtraLoader is added.
     */
    private NodesOneLevelPermissionSTO addPermissions(MetadataSelector<?> selector,
                                                      RolesContainer userRoles,
                                                      NodesOneLevelSTO rawSelect) {

        // The set of operations to check is derived from the node type, the permission
        // requirements and the mode; an empty set means the select needs no permission work at
        // all.
        final Set<Operation> operations = InnerPermissionsQuery.determineOperationsToAsk(
                selector.getType(), selector.getPermissionRequirements(), selector.getPermissionsMode()
        );

        // A mutable copy is made so the branches below can append their loaders after the
        // permission-mode loader.
        ArrayList<RecordExtraLoader> extraLoaders = new ArrayList<>(addEmbeddedPropertyModeExtraLoader(selector));

        // no permissions required
        if (operations.isEmpty()) {
            return new NodesOneLevelPermissionSTO(rawSelect.getSelect(), extraLoaders, rawSelect.getFields(), rawSelect.getContext());

            // allow all
        } else if (selector.getPermissionsMode() == PermissionsMode.ALLOW_ALL) {
            extraLoaders.add(new AllAllowedPermissionExtraLoader(selector.getPermissionRequirements()));
            return new NodesOneLevelPermissionSTO(rawSelect.getSelect(), extraLoaders, rawSelect.getFields(), rawSelect.getContext());

            // simple permissions
        } else if (!selector.getType().getRootSuperNode().getPersistence().hasStandalonePermissions()) {
            if (!selector.getPermissionRequirements().isEmpty()) {
                extraLoaders.add(new PermissionPersistenceExtraLoader(selector.getPermissionRequirements()));
            }
            return new NodesOneLevelPermissionSTO(rawSelect.getSelect(), extraLoaders, rawSelect.getFields(), rawSelect.getContext());

            // standalone permissions
        } else {
            // Standalone permissions live in a separate query, so the raw select must be joined
            // with it.
            return this.joinWithPermissions(selector, rawSelect, userRoles, operations, extraLoaders);
        }
    }

    /**
     * Wraps the raw select, joins it with the permission query on the node id, and rebuilds the
     * field set so later readers address columns through the new outer select.
     */
    private NodesOneLevelPermissionSTO joinWithPermissions(MetadataSelector selector, NodesOneLevelSTO oneLevelSTO,
                                                           RolesContainer userRoles, Set<Operation> operations,
                                                           ArrayList<RecordExtraLoader> extraLoaders) {
        // permissions query
        final PermissionSelectComposer.IdWithOperationsSTO nodeIdWithOperationsSTO = permissionSelectComposer.permissionsQuery(
                selector.getType().getRootSuperNode(), userRoles, operations
        );

        // The raw select becomes the derived table "without_perm". The id field is re-resolved
        // against that alias because the join must reference the derived table's column, not the
        // inner one.
        final Table<Record> withoutPerm = oneLevelSTO.getSelect().asTable("without_perm");
        final Field<Id> id = withoutPerm.field(oneLevelSTO.getFields().getId());

        // add permissions to the select
        final TableOnConditionStep<Record> from;
        // In ENFORCE mode an inner join also requires ACCESS_ROW_OPERATION to be true. A node with
        // no permission row, or with access false, is dropped from the result entirely.
        if (selector.getPermissionsMode() == PermissionsMode.ENFORCE) {
            from = withoutPerm.join(nodeIdWithOperationsSTO.getTable())
                    .on(
                            // inner join
                            nodeIdWithOperationsSTO.getBaseIdField().eq(id),
                            // add check of permission
                            nodeIdWithOperationsSTO.getOperationField(OperationSetTable.ACCESS_ROW_OPERATION).isTrue()
                    );

        } else {
            // In every other mode a left join keeps all nodes, and the permission columns are null
            // where no permission row matches.
            from = withoutPerm.leftJoin(nodeIdWithOperationsSTO.getTable())
                    .on(
                            // left join
                            nodeIdWithOperationsSTO.getBaseIdField().eq(id));
        }

        // select() without arguments selects all columns of both joined sides.
        SelectQuery<Record> withPerm = dsl
                .select()
                .from(from)
                .getQuery();

        // Here the permission loaders come before the permission-mode loader, unlike the other
        // branches. Fields are derived from withPerm so record reads resolve against the joined
        // select.
        return new NodesOneLevelPermissionSTO(withPerm,
                Stream.concat(
                        addPermissionExtraLoader(selector, nodeIdWithOperationsSTO).stream(),
                        extraLoaders.stream())
                        .collect(Collectors.toList()),
                oneLevelSTO.getFields().deriveFromSelect(withPerm),
                oneLevelSTO.getContext());
    }


    /**
     * Returns a single anonymous loader that ignores the record and the accessor and only copies
     * the selector's permission mode into each property builder.
     */
    private Collection<RecordExtraLoader> addEmbeddedPropertyModeExtraLoader(MetadataSelector<?> selector) {

        Collection<RecordExtraLoader> extraLoaders = new ArrayList<>();
        extraLoaders.add(new RecordExtraLoader() {
            @Override
            public void loadPropertyExtra(IMmdProperty property,
                                          Record record,
                                          RawSelectDataAccessor accessor,
                                          DbMdProperty.DbMdPropertyBuilder builder) {

                builder.permissionMode(selector.getPermissionsMode());
            }

        });
        return extraLoaders;
    }

    /**
     * One PermissionLoader from the factory is shared by both extra loaders, so they read
     * permissions from the same joined query.
     */
    private Collection<RecordExtraLoader> addPermissionExtraLoader(
            MetadataSelector<?> selector, PermissionSelectComposer.IdWithOperationsSTO idWithOperationsSTO) {


        ArrayList<RecordExtraLoader> extraLoaders = new ArrayList<>();
        PermissionLoader permissionLoader = this.permissionLoaderFactory.createPermissionLoader(
                selector, idWithOperationsSTO);
        extraLoaders.add(new PermissionExtraLoader(selector.getPermissionRequirements(), selector.getPermissionsMode(),
                permissionLoader));

        // The enforce loader is added only for ENFORCE and NO_ENFORCE_ACCESS; the other modes get
        // just the PermissionExtraLoader.
        if (selector.getPermissionsMode() == PermissionsMode.ENFORCE ||
                selector.getPermissionsMode() == PermissionsMode.NO_ENFORCE_ACCESS) {

            extraLoaders.add(new PermissionEnforceExtraLoader(permissionLoader));
        }

        return extraLoaders;
    }
}
