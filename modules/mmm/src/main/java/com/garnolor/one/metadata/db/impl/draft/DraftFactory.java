/*
 * Loads drafts of metadata nodes with one SQL query that full-outer-joins a draft-table subquery
 * and a published-table subquery on id, so a row comes back when either version exists. Each
 * public fetch method only supplies the filter condition; fetchDrafts builds the query and
 * convertDraft turns each row into a Draft, reading columns by fixed position. Each Draft holds an
 * optional draft view, an optional published view and a permission predicate. Unless permissions
 * are ignored, a permissions subquery is left-joined and its columns are read for each operation.
 * createFutureDraft builds a draft with no views for a child that is not stored yet, caching
 * virtual permissions in the factory's shared map.
 */
package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.DbChange;
import com.garnolor.one.metadata.db.impl.RolesContainer;
import com.garnolor.one.metadata.db.impl.select.DummyDeepPermissions;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer;
import com.garnolor.one.metadata.db.impl.select.PermissionSelectComposer.IdWithOperationsSTO;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.Operation;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.JsonType;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Singular;
import lombok.ToString;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.impl.DSL;

import static org.jooq.impl.DSL.and;
import static org.jooq.impl.DSL.or;

@AllArgsConstructor
public class DraftFactory {
    private final MmdDbTablesContainer tablesContainer;
    private final DbConnection connection;
    private final PermissionSelectComposer permissionSelectComposer;
    private final RolesContainer rolesContainer;
    /**
     * Cache of permission predicates, keyed by the id of the nearest stored ancestor and then by
     * child node instance; filled only by createFutureDraft and never cleared here, so entries
     * last as long as this factory.
     */
    private final Map<Id, Map<IMmdNodeInstance, Predicate<Operation>>> fetchedVirtualOperations = new HashMap<>();

    /**
     * Queries the tables of the root super node, so the id is matched in storage shared by the
     * whole node hierarchy; no parent draft is attached to the result.
     */
    public Optional<IDraft> fetchById(IMmdNode node, Id id, DraftFetchRequirements requirements) {
        var rootSuperNode = node.getRootSuperNode();
        // The jOOQ stream is lazy and holds an open cursor, so try-with-resources closes it once
        // the first row has been taken.
        try (var draftStream = fetchDrafts(null, rootSuperNode, t -> t.getIdField().eq(id), requirements)) {
            return draftStream.findFirst();
        }
    }

    public Map<Id, IDraft> fetchByIds(IMmdNode node, Collection<Id> ids, DraftFetchRequirements requirements) {
        var rootSuperNode = node.getRootSuperNode();
        var publishedTable = tablesContainer.getTablesForNode(node).getPublishedTable();
        // The in-list takes its element type from the published id column of the given node, while
        // the query itself runs against the root super node's tables.
        var inList = connection.createInList(ids, publishedTable.getIdField().getDataType());
        try (var draftStream = fetchDrafts(null, rootSuperNode, t -> inList.createInClause(t.getIdField()), requirements)) {
            // Ids found in neither table are simply missing from the map; Collectors.toMap throws
            // if the joined result yields the same id twice.
            return draftStream.collect(Collectors.toMap(IMdNodeInfo::getId, Function.identity()));
        }
    }

    public Optional<IDraft> fetchByIdAndParentId(IDraft parent, IMmdProperty property, Id id,
                                                 DraftFetchRequirements requirements) {
        // Resolves the embedded child instance so that its node path can restrict rows to children
        // stored under this property of this parent.
        var childNodeInstance = parent.traverseEmbeddedProperty(property);
        var rootSuperNode = childNodeInstance.getNode().getRootSuperNode();
        try (var draftStream = fetchDrafts(parent, rootSuperNode, t -> and(t.getIdField().eq(id),
                t.getParentIdField().eq(parent.getId()),
                t.getPathField().eq(childNodeInstance.getNodePath())), requirements)) {
            return draftStream.findFirst();
        }
    }

    /**
     * With no id filter, the first matching row is returned; if several children match, which one
     * comes back depends on the database's row order.
     */
    public Optional<IDraft> fetchSingleByParentId(IDraft parent, IMmdProperty property,
                                                  DraftFetchRequirements requirements) {
        var childNodeInstance = parent.traverseEmbeddedProperty(property);
        var rootSuperNode = childNodeInstance.getNode().getRootSuperNode();
        try (var draftStream = fetchDrafts(parent, rootSuperNode, t -> and(
                t.getParentIdField().eq(parent.getId()),
                t.getPathField().eq(childNodeInstance.getNodePath())), requirements)) {
            return draftStream.findFirst();
        }
    }

    public Optional<IDraft> fetchByParentIdAndTarget(IDraft parent, IMmdProperty property,
                                                     MdNodeCoordinate nodeCoordinate, DraftFetchRequirements requirements) {
        var childNodeInstance = parent.traverseEmbeddedProperty(property);
        var rootSuperNode = childNodeInstance.getNode().getRootSuperNode();
        // The child node must define these two properties; the target is matched by comparing
        // their scalar columns with the coordinate's id and node path.
        var targetId = childNodeInstance.getNode().getRequiredProperty("referencedId");
        var targetPath = childNodeInstance.getNode().getRequiredProperty("referencedNodePath");
        try (var draftStream = fetchDrafts(parent, rootSuperNode, t -> and(
                t.getParentIdField().eq(parent.getId()),
                t.getPathField().eq(childNodeInstance.getNodePath()),
                ((Field) t.getScalarField(targetId)).eq(nodeCoordinate.getId()),
                ((Field) t.getScalarField(targetPath)).eq(nodeCoordinate.getNodeInstance().getNodePath())
                ), requirements)) {
            return draftStream.findFirst();
        }
    }

    /**
     * The condition is applied to both the draft and the published table, so it may only use
     * columns that both tables have.
     */
    private Stream<IDraft> fetchDrafts(@Nullable IDraft parentDraft, @Nonnull IMmdNode rootSuperNode,
                                       Function<NodeDataDbTable<?, ?>, Condition> condition,
                                       @Nonnull DraftFetchRequirements requirements) {
        var tablesForNode = tablesContainer.getTablesForNode(rootSuperNode);
        // When the database allows FOR UPDATE inside a subquery, both subqueries lock their
        // selected rows; otherwise the rows are read without locks.
        var forUpdateInSubQuery = connection.getDbVersionLayer().supportsForUpdateInSubQuery();

        var draftTable = tablesForNode.getDraftTable();
        // convertDraft reads these seven columns at indexes 0 to 6 and hardcodes draftColumnCount
        // = 7, so any change to this list or its order must be made there too.
        List<Field<?>> draftColumns = new ArrayList<>(List.of(draftTable.getIdField().as("d_id"),
                draftTable.getParentIdField().as("d_parentId"),
                draftTable.getPathField().as("d_path"),
                draftTable.getTypeField().as("d_type"),
                draftTable.getChangeTypeField().as("changeType"),
                draftTable.getAuthorField().as("author"),
                draftTable.getTsField().as("ts")));
        // Property columns follow in the iteration order of the requirements set;
        // loadSimplyStoredProperties relies on reading that same set in the same order.
        draftColumns.addAll(simplyStoredProperties(requirements, draftTable, "d_"));
        var draftQuery = DSL.select(draftColumns)
                .from(draftTable)
                .where(condition.apply(draftTable));
        Table<Record> draftTableQuery = (forUpdateInSubQuery ? draftQuery.forUpdate() : draftQuery).asTable("d");

        var publishedTable = tablesForNode.getPublishedTable();
        // These five columns match publishedColumnCount = 5 in convertDraft, with "from" at
        // relative index 4.
        List<Field<?>> publishedColumns = new ArrayList<>(List.of(publishedTable.getIdField().as("p_id"),
                publishedTable.getParentIdField().as("p_parentId"),
                publishedTable.getPathField().as("p_path"),
                publishedTable.getTypeField().as("p_type"),
                publishedTable.getFromField().as("from")));
        publishedColumns.addAll(simplyStoredProperties(requirements, publishedTable, "p_"));
        var publishedQuery = DSL.select(publishedColumns)
                .from(publishedTable)
                .where(condition.apply(publishedTable),
                        publishedTable.publishedCondition());

        Table<Record> publishedTableQuery =
                (forUpdateInSubQuery ?
                        publishedQuery.forUpdate() : publishedQuery).asTable("p");

        // Column 0 of each subquery is its id; an id present only as a draft yields null p_
        // columns, and one present only as published yields null d_ columns.
        Table<?> from = draftTableQuery.fullOuterJoin(publishedTableQuery)
                .on(draftTableQuery.field(0, Id.class).eq(publishedTableQuery.field(0, Id.class)));

        List<Field<?>> extraColumns = new ArrayList<>();
        IdWithOperationsSTO idWithOperationsSTO;
        // With permissions ignored, no join is added and the null STO makes convertDraft allow
        // every operation.
        if (requirements.isIgnorePermissions()) {
            idWithOperationsSTO = null;
        } else {
            List<Operation> editOperations = operationsForNode(rootSuperNode);
            idWithOperationsSTO = permissionSelectComposer
                    .permissionsQuery(rootSuperNode, rolesContainer, Set.copyOf(editOperations));
            idWithOperationsSTO.getTable().fieldStream().forEach(extraColumns::add);
            // A left join keeps rows that have no permission row; the base id is compared with
            // both ids because either side of the outer join may be null.
            from = from.leftJoin(idWithOperationsSTO.getTable())
                    .on(or(idWithOperationsSTO.getBaseIdField()
                                    .eq(draftTableQuery.field(0, Id.class)),
                            idWithOperationsSTO.getBaseIdField()
                                    .eq(publishedTableQuery.field(0, Id.class))));

        }


        // Column order here is draft fields, then published fields, then permission columns, which
        // is the layout convertDraft indexes into; each row is converted only as the caller
        // consumes it.
        return connection.getDsl().select(draftTableQuery.fields())
                .select(publishedTableQuery.fields()).select(extraColumns)
                .from(from).stream()
                .map(r -> this.convertDraft(parentDraft, r,
                        rootSuperNode, requirements, idWithOperationsSTO));
    }

    /**
     * Keeps only merged operations whose names are node-edit or property-edit operations, which is
     * the set checked for permissions.
     */
    private List<Operation> operationsForNode(IMmdNode mode) {
        return mode.getAllOperations(IMmdNode.PropertySource.MERGED,
                o -> InternalOperations.NODE_EDIT_OPERATIONS.contains(o.getOperationName()) ||
                        InternalOperations.PROPERTY_EDIT_OPERATIONS.contains(o.getOperationName()));
    }

    // Record layout: draft columns, their stored properties, published columns, their stored properties, permissions
    private IDraft convertDraft(IDraft parentDraft, Record record, IMmdNode node, DraftFetchRequirements requirements,
                                IdWithOperationsSTO idWithOperationsSTO) {
        // Example with two stored properties: PUBLISHED_OFFSET is 9, so draft columns sit at 0–6,
        // draft properties at 7–8, published columns at 9–13 and published properties at 14–15.
        var draftColumnCount = 7;
        var propertyCount = requirements.getSimplyStoredProperties()
                .size();
        var PUBLISHED_OFFSET = draftColumnCount + propertyCount;
        var publishedColumnCount = 5;
        // A non-null draft id means a draft row joined; otherwise the identity and type come from
        // the published columns.
        Id id = record.get(0, Id.class);
        Id parentId;
        IMmdNodeInstance nodeInstance;
        IMmdNode concreteType;
        ChangeType changeType = null;
        Change lastChange = null;
        Long from;


        if (id != null) {
            //draft is present
            parentId = record.get(1, Id.class);
            nodeInstance = node.getRequiredInstance(record.get(2, NodePath.class));
            concreteType = node.getRequiredSubNode(record.get(3, String.class));
            changeType = ChangeType.fromString(record.get(4, String.class));
            lastChange = new DbChange(
                    record.get(5, String.class),
                    record.get(6, OffsetDateTime.class));
            // The published "from" is read here too, so a draft that also has a published row gets
            // both views.
            from = record.get(PUBLISHED_OFFSET + 4, Long.class);
        } else {
            //take published instead
            id = record.get(PUBLISHED_OFFSET, Id.class);
            parentId = record.get(PUBLISHED_OFFSET + 1, Id.class);
            nodeInstance = node.getRequiredInstance(record.get(PUBLISHED_OFFSET + 2, NodePath.class));
            concreteType = node.getRequiredSubNode(record.get(PUBLISHED_OFFSET + 3, String.class));
            from = record.get(PUBLISHED_OFFSET + 4, Long.class);
        }

        Map<IMmdProperty, JsonType> draftStoredProperties = new HashMap<>();
        // changeType is set only in the draft branch, so draft properties are loaded only when a
        // draft row exists.
        if (changeType != null) {
            loadSimplyStoredProperties(record, requirements, draftStoredProperties, draftColumnCount);
        }
        Map<IMmdProperty, JsonType> publishedStoredProperties = new HashMap<>();
        // A null "from" means there was no published row, so no published view is built.
        if (from != null) {
            loadSimplyStoredProperties(record, requirements, publishedStoredProperties,
                    PUBLISHED_OFFSET + publishedColumnCount);
        }

        var draftView = changeType == null ? null :
                new DraftViewImpl(changeType, lastChange, draftStoredProperties);
        var publishedView = from == null ? null :
                new PublishedViewImpl(from, publishedStoredProperties);

        Predicate<Operation> permissions;
        if (idWithOperationsSTO == null) {
            permissions = o -> true;
        } else {
            // The predicate keeps the record and reads the permission column for an operation only
            // when it is asked.
            permissions = o -> idWithOperationsSTO.getOperationValue(record, o);
        }

        return new Draft(parentDraft, id, parentId, nodeInstance, concreteType, draftView, publishedView, permissions);
    }

    private void loadSimplyStoredProperties(Record record, DraftFetchRequirements requirements,
                                            Map<IMmdProperty, JsonType> storedProperties, int offset) {
        // Reads consecutive columns starting at offset, one per requested property, in the set's
        // iteration order.
        var i = offset;
        for (var property : requirements.getSimplyStoredProperties()) {
            storedProperties.put(property, record.get(i, JsonType.class));
            i++;
        }
    }

    @Nonnull
    private List<? extends Field<JsonType>> simplyStoredProperties(DraftFetchRequirements requirements,
                                                                   NodeDataDbTable<?, ?> dataTable, String prefix) {
        // The prefix keeps draft and published aliases apart, e.g. a property named title becomes
        // d_title and p_title.
        return requirements.getSimplyStoredProperties()
                .stream()
                .map(p -> (Field<JsonType>) dataTable.getScalarField(p).as(prefix + p.getName()))
                .collect(Collectors.toList());
    }

    /**
     * Builds a draft with neither view for a child that is not stored yet; its parent id is the
     * parent draft's id.
     */
    public IDraft createFutureDraft(@Nonnull IDraft parentDraft, @Nonnull IMmdProperty property, @Nonnull Id id, @Nonnull IMmdNode concreteType, @Nonnull DraftFetchRequirements requirements) {
        IMmdNodeInstance childNodeInstance = parentDraft.traverseEmbeddedProperty(property);

        Predicate<Operation> permissions;
        if (requirements.isIgnorePermissions()) {
            permissions = o -> true;
        } else {
            // Permissions come from the nearest ancestor that exists in storage, because the new
            // child has no rows of its own to check.
            var existingAncestor = parentDraft.findExistingAncestor();
            // The predicate is computed once per ancestor id and child instance; later calls reuse
            // it, since the roles container is fixed for this factory.
            permissions = fetchedVirtualOperations.computeIfAbsent(existingAncestor.getId(), i -> new HashMap<>())
                    .computeIfAbsent(childNodeInstance, ni -> {
                                VirtualPermissions virtualPermissions = permissionSelectComposer.getVirtualPermissions(
                                        existingAncestor.getConcreteType().getRootSuperNode(), existingAncestor.getId(), childNodeInstance, rolesContainer,
                                        Set.copyOf(operationsForNode(childNodeInstance.getNode())));
                                // Operations with no property are checked against the node
                                // permissions; all others are checked against the permissions of
                                // their property.
                                return o -> o.getProperty() == null ?
                                        virtualPermissions.getNodePermissions().hasPermissionTo(o.getOperationName()) :
                                        virtualPermissions.getPropertyPermissions(o.getProperty()).hasPermissionTo(o.getOperationName());
                            }
                    );
        }
        return new Draft(parentDraft, id, parentDraft.getId(), childNodeInstance, concreteType, null, null, permissions);
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    @Builder
    public static final class DraftFetchRequirements {
        @Singular
        private final Set<IMmdProperty> simplyStoredProperties;
        private final boolean ignorePermissions;
    }

    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    @ToString
    private static final class Draft implements IDraft {
        private final IDraft parentDraft;
        private final Id id;
        private final Id parentId;
        private final IMmdNodeInstance nodeInstance;
        private final IMmdNode concreteType;
        private final DraftView draftView;
        private final PublishedView publishedView;
        @Getter(AccessLevel.NONE)
        private final Predicate<Operation> permissions;

        @Override
        public boolean hasPermissionTo(OperationName operationName) {
            // A null property marks a node-level operation, which the predicates from convertDraft
            // and createFutureDraft both handle.
            return permissions.test(new Operation(operationName, null));
        }

        @Override
        public boolean hasPermissionTo(IMmdProperty property, OperationName operationName) {
            return permissions.test(new Operation(operationName, property));
        }

        @Override
        public DeepPermissions getDeepPermissions() {
            // Deep permissions are not derived from the fetched data; each call returns a new
            // DummyDeepPermissions.
            return new DummyDeepPermissions();
        }
    }

    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    @ToString
    private static final class DraftViewImpl implements IDraft.DraftView {
        private final ChangeType changeType;
        private final Change lastChange;
        @Getter(AccessLevel.NONE)
        private final Map<IMmdProperty, JsonType> simplyStoredProperties;

        @Nullable
        @Override
        public JsonType getSimplyStoredProperty(IMmdProperty p) {
            // Returns null for a property that was not in the fetch requirements or whose stored
            // column was null.
            return simplyStoredProperties.get(p);
        }
    }

    @AllArgsConstructor
    @Getter
    @EqualsAndHashCode
    @ToString
    private static final class PublishedViewImpl implements IDraft.PublishedView {
        /**
         * Holds the value of the published table's "from" column for this row.
         */
        private final Long from;
        @Getter(AccessLevel.NONE)
        private final Map<IMmdProperty, JsonType> simplyStoredProperties;

        @Nullable
        @Override
        public JsonType getSimplyStoredProperty(IMmdProperty p) {
            return simplyStoredProperties.get(p);
        }
    }


}
