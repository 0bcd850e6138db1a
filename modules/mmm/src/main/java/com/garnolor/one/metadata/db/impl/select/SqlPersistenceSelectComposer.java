/*
 * Composes a jOOQ select that reads raw nodes of one metamodel type from the SQL persistence
 * selects, and turns result records back into metadata nodes. getSqlSelectProvidedRawSelect asks
 * the structures provider for per-table selects through a callback that adjusts permissions and
 * version. It takes the select registered for the selector's type and wraps it in an outer select
 * with a fixed list of identity, hierarchy, range, flag and scalar property columns.
 * ComputedNodeRecordLoader is the reading side: for each record it resolves the concrete type and
 * instance from the type and path columns, builds the node with its scalar properties, and runs
 * any added extra loaders on the properties and the node.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.DbMdNode;
import com.garnolor.one.metadata.db.impl.DbMdProperty;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordFields;
import com.garnolor.one.metadata.db.impl.select.nodes.WhereConditions;
import com.garnolor.one.metadata.db.providers.MmdSelect;
import com.garnolor.one.metadata.db.providers.MmdSqlSelectProvider;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.RequiredArgsConstructor;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectFieldOrAsterisk;
import org.jooq.SelectQuery;
import org.jooq.impl.DSL;

@AllArgsConstructor
public class SqlPersistenceSelectComposer {
    private final DbConnection dbConnection;
    private final MmdDbStructuresProvider dbStructuresProvider;
    /**
     * Turns a table placeholder and the effective version requirement into a composed select; it
     * is called from the callback handed to the structures provider.
     */
    private final BiFunction<MmdSqlSelectPersistence.SqlPersistenceTable, VersionRequirement, SelectComposer.ComposedSelect> selectorToSelectProvider;

    /**
     * Provides raw nodes virtual table composed from the SQL persistence selects.
     * It applies the following:
     * - STORED version is selected as DRAFT_OR_PUBLISHED
     * - permissions are kept on the underlying tables only if the selector enforces them
     * - underlying query is limited only to metamodel-defined scalar fields
     * - no extra loaders for context
     *
     * @return raw nodes of node-defined properties values along with the draft-or-published flag,
     * or null if there is no select for the type
     */
    public NodesOneLevelSTO getSqlSelectProvidedRawSelect(MetadataSelector selector, WhereConditions where) {
        MmdSqlSelectProvider selectsProvider = dbStructuresProvider.getSelectsProvider(tablePlaceholder -> {
            // With any permissions mode other than ENFORCE, the placeholder is copied with
            // permissions switched off, so the underlying tables are queried without permission
            // filtering.
            var effectivePlaceholder = selector.getPermissionsMode().equals(PermissionsMode.ENFORCE) ? tablePlaceholder :
                    tablePlaceholder.withPermissions(false);
            return selectorToSelectProvider.apply(effectivePlaceholder, workaroundIgnoreStoredVersion(selector));
        }, selector);
        MmdSelect select = selectsProvider.getSelectFor(selector.getType());
        if (select == null) {
            return null;
        }

        // Columns come from the root super node's table structure, so every subtype of the
        // selected type is read through one column layout.
        IMmdNode rootSuperNode = selector.getType().getRootSuperNode();
        MmdDbStructuresProvider.DbTableLikeStructure dbTableStructure = dbStructuresProvider.getDbTableStructure(rootSuperNode);
        Field<Id> id = dbTableStructure.getIdField();
        // Every row gets the constant true under the alias dop; no column of the underlying select
        // is read for this flag.
        Field<Boolean> draftOrPublished = DSL.value(true).as("dop");
        // Collectors.toMap builds a HashMap, so the scalar columns added below follow the map's
        // iteration order rather than the property order, and a property occurring twice in the
        // stream would throw IllegalStateException.
        Map<IMmdProperty, Field<?>> scalarPropertyFields = rootSuperNode.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.SCALAR).collect(Collectors.toMap(Function.identity(), dbTableStructure::getScalarPropertyField));
        Collection<SelectFieldOrAsterisk> fields = new ArrayList<>();
        fields.add(id);
        fields.add(dbTableStructure.getParentIdField());
        fields.add(dbTableStructure.getPathField());
        fields.add(dbTableStructure.getTypeField());
        fields.add(dbTableStructure.getFrom());
        fields.add(dbTableStructure.getTo());
        fields.add(draftOrPublished);
        fields.addAll(scalarPropertyFields.values());
        // The outer select reads from the type's select as a derived table, and the where
        // conditions receive select::getId so they resolve id fields through that select.
        SelectQuery<Record> sqlSelect = dbConnection.getDsl().select(fields)
                .from(select.getSql())
                .where(where.apply(select::getId))
                .getQuery();
        // RecordFields is derived from the same structure, flag field and finished query, after
        // the select list and where clause are in place.
        RecordFields recordFields = RecordFields.createRecordFields(dbTableStructure, draftOrPublished, rootSuperNode, sqlSelect);
        // Only the table structure is set in the context; the other five entries are null.
        return new NodesOneLevelSTO(recordFields, sqlSelect, new NodesOneLevelSTO.Context(null, null, null, null, null, dbTableStructure));
    }

    /**
     * Replaces the STORED version requirement with DRAFT_OR_PUBLISHED.
     *
     * @param selector selector with the requested version
     * @return the version requirement used for the composed selects
     */
    private VersionRequirement workaroundIgnoreStoredVersion(MetadataSelector selector) {
        // For example, a selector asking for STORED yields DRAFT_OR_PUBLISHED, while
        // DRAFT_OR_PUBLISHED or any other version is returned unchanged.
        if (VersionType.STORED.equals(selector.getVersion())) {
            return VersionType.DRAFT_OR_PUBLISHED;
        }
        return selector.getVersion();
    }

    /**
     * Builds one node per record from a result laid out like rootDbTableStructure plus the two
     * level id columns. Extra loaders registered through addRecordExtraLoader are gathered in one
     * compound loader and applied to every scalar property and then to the node.
     */
    @RequiredArgsConstructor
    public static class ComputedNodeRecordLoader implements RecordLoader<IMdNode> {

        /**
         * Initialized here, so Lombok's required-args constructor takes only the four fields
         * below.
         */
        private final CompoundRecordExtraLoader compoundRecordExtraLoader = new CompoundRecordExtraLoader();

        private final MmdDbStructuresProvider.DbTableLikeStructure rootDbTableStructure;
        private final TypeRequest typeRequest;
        private final Field<LevelId> levelIdField;
        /**
         * May be null, in which case every built node gets a null parent level id.
         */
        private final Field<LevelId> parentLevelIdField;

        @Override
        public IMdNode load(Record record, RecordMapper.TraversingSelectorProvider traversingSelectorProvider) {
            IMmdNode concreteType = getConcreteType(record);
            // Properties come from the concrete subtype with INHERITED source, while the outer
            // select lists the root's MERGED scalar properties; each value is read by property
            // name, so the record needs a column with exactly that name.
            Map<IMmdProperty, IMdProperty> mdProperties = concreteType.getProperties(IMmdNode.PropertySource.INHERITED, IMmdProperty.SCALAR)
                    .map(property -> {
                        DbMdProperty.DbMdPropertyBuilder propertyBuilder = DbMdProperty.simpleProperty(property, record.get(property.getName()));
                        // Runs before build, so the extra loaders work on the unfinished property
                        // builder.
                        compoundRecordExtraLoader.loadPropertyExtra(property, record, null, propertyBuilder);
                        return propertyBuilder.build();
                    })
                    .collect(Collectors.toMap(DbMdProperty::getMmd, mdProperty -> mdProperty));

            IMmdNodeInstance instance = getInstance(record);
            // Every node is created with change type UNCHANGED, taking its parent id, id and level
            // id from the record.
            DbMdNode.DbMdNodeBuilder nodeBuilder = DbMdNode.commonBuilder(concreteType, instance,
                    record.get(rootDbTableStructure.getParentIdField()), record.get(rootDbTableStructure.getIdField()),
                    record.get(levelIdField), parentLevelIdField == null ? null : record.get(parentLevelIdField),
                    mdProperties, null, ChangeType.UNCHANGED);
            // Node extras are loaded after all properties are built and before the node itself is
            // built.
            compoundRecordExtraLoader.loadNodeExtra(concreteType, instance, record, null, nodeBuilder);
            return nodeBuilder.build();
        }

        private IMmdNodeInstance getInstance(Record record) {
            NodePath path = record.get(rootDbTableStructure.getPathField());
            // The path is resolved against the type request's root super node, not against the
            // concrete type read from the same record.
            return typeRequest.getRootSuperNode().getRequiredInstance(path);
        }

        private IMmdNode getConcreteType(Record record) {
            String typeName = record.get(rootDbTableStructure.getTypeField());
            // The type column holds a subtype name that is looked up under the root super node of
            // the request.
            return typeRequest.getRootSuperNode().getRequiredSubNode(typeName);
        }

        @Override
        public void addRecordExtraLoader(RecordExtraLoader recordExtraLoader) {
            compoundRecordExtraLoader.addRecordExtraLoader(recordExtraLoader);
        }


    }
}
