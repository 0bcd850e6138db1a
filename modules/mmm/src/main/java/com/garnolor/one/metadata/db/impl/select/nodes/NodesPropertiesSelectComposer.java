/*
 * Builds and runs jOOQ queries over the draft and published instance tables of a node type, to
 * load raw property containers, find nodes whose key properties repeat, and find references that
 * point at no valid target. All database access goes through the single
 * PropertiesSelectComposerCommons, which holds the DSL context and the table container. Each
 * public method takes the tables for a node, builds an inner select of either published rows only
 * or drafts with published rows as the fallback, and then wraps it in a grouping or joining query.
 * Results come back as streams mapped from the fetched records.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.core.constraints.unique.ScopeOfUniqueness;
import com.garnolor.one.metadata.db.impl.select.Ids;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable.NodeInstanceDraftDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable.NodeInstancePublishedDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeInstanceDataDbTable;
import com.garnolor.one.metadata.impl.core.validations.DbValidationFactory;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.Builder;
import lombok.Value;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectConditionStep;
import org.jooq.SelectHavingConditionStep;
import org.jooq.SelectOrderByStep;
import org.jooq.Table;
import org.jooq.impl.DSL;

public class NodesPropertiesSelectComposer {

    /**
     * The only state of the composer. It supplies the DSL context and the node tables to every
     * query built here, and builds the shared draft-or-published selects.
     */
    private final PropertiesSelectComposerCommons propertiesSelectComposerCommons;

    public NodesPropertiesSelectComposer(DSLContext dsl, MmdDbTablesContainer dbTables, StoredNodeDeserializer storedNodeDeserializer) {
        propertiesSelectComposerCommons = new PropertiesSelectComposerCommons(dsl, dbTables, storedNodeDeserializer);
    }

    /**
     * Loads the stored property data of the nodes matched by ids. In published-only mode it reads
     * the published table up to the validation point's hcn. Otherwise drafts take the place of
     * their published rows. Both branches pass each record through the published-table accessor
     * and the same loader. The returned stream is backed by an open jOOQ cursor, so the caller
     * should close it.
     */
    public Stream<IMdPropertiesContainer> fetchRawNodes(TypeRequest typeRequest, Ids ids, DbValidationFactory.ValidationPoint validationPoint) {
        // Tables are chosen by the root super node, so a sub-type request reads the same tables as
        // its root.
        NodeDbTables tablesForNode = getTablesForNode(typeRequest.getRootSuperNode());

        NodeInstancePublishedDbTable p = tablesForNode.getPublishedTable().requestedInstances(dsl(), typeRequest, "p");
        NodeInstanceDraftDbTable d = tablesForNode.getDraftTable().requestedInstances(dsl(), typeRequest, "d");

        RecordToNodePropertiesLoader recordLoader = new RecordToNodePropertiesLoader();

        // Identity and data columns of the published table. They are reused as the published side
        // of the draft-or-published select in the else branch.
        Fields fieldsPN = new Fields().identity(p).data(p);
        Table<Record> from = p.withFrom(null);
        if (validationPoint.isPublishedOnly()) {
            // Keeps only versions whose from-marker is at or below the validation point's hcn.
            // createRawHistorySelect is called with latestVersionOnly true, so it also adds the
            // table's published condition.
            WhereConditions where = WhereConditions.of(w -> ids.createIdsCondition(w.getIdField()).and(p.getFromField().le(validationPoint.getHcn())));

            SelectConditionStep<Record> rawHistorySelect = createRawHistorySelect(p, fieldsPN, from, where, true);
            return rawHistorySelect
                            .fetchStream()
                            .map(record -> recordLoader.loadPropertiesContainer(propertiesSelectComposerCommons.createPublishedDataValueAccessor(
                                    p,
                                    null,
                                    null,
                                    null,
                                    record,
                                    RecordFields.createRecordFields(p, null, rawHistorySelect.getQuery()),
                                    null
                            )));
        } else {
            // Filters by ids only, with no hcn limit, because drafts are included in this branch.
            WhereConditions where = WhereConditions.of(w -> ids.createIdsCondition(w.getIdField()));

            Fields fieldsND = new Fields().identity(d).data(d);
            SelectOrderByStep<Record> rawDraftOrPublishedSelect = propertiesSelectComposerCommons.createRawDraftOrPublishedSelect(d, p, fieldsND, fieldsPN, from, where, true);
            return rawDraftOrPublishedSelect
                            .fetchStream()
                            .map(record -> recordLoader.loadPropertiesContainer(propertiesSelectComposerCommons.createPublishedDataValueAccessor(
                                    p,
                                    null,
                                    null,
                                    null,
                                    record,
                                    RecordFields.createRecordFields(p, null, rawDraftOrPublishedSelect.getQuery()),
                                    null
                            )));
        }
    }

    /**
     * Returns the id and path of every node whose key-property values are shared with at least one
     * other node of the request. For example, nodes with keys A, A and B give the two A nodes. The
     * candidate rows are the latest published ones when publishedOnly is set, and drafts with the
     * published fallback otherwise. With the WITHIN_PARENT scope the parent id and path join the
     * grouping key.
     */
    public Stream<IdPathValue> fetchNonUniqueNodesIds(TypeRequest typeRequest, Collection<IMmdProperty> keyProperties, ScopeOfUniqueness scope, boolean publishedOnly) {
        NodeDbTables tablesForNodeInstance = getTablesForNode(typeRequest.getRootSuperNode());
        NodeInstanceDraftDbTable d = tablesForNodeInstance.getDraftTable().requestedInstances(dsl(), typeRequest, "d");
        NodeInstancePublishedDbTable p = tablesForNodeInstance.getPublishedTable().requestedInstances(dsl(), typeRequest, "p");
        // Plain published table under alias "p". It is the FROM of the key select, and it supplies
        // the parent-id column on the published side.
        NodeDbPublishedTable fromP = p.getTable().as("p");

        // create select with fields
        Fields draftTableFields = new Fields().fields(d.getIdField(), d.getPathField()).data(d);
        Fields publishedTableFields = new Fields().fields(p.getIdField(), p.getPathField()).data(p);

        // Any scope other than WITHIN_PARENT groups over the whole table.
        boolean groupByParentId = ScopeOfUniqueness.WITHIN_PARENT.equals(scope);
        if (groupByParentId) {
            draftTableFields.field(d.getParentIdField());
            publishedTableFields.field(fromP.field(p.getParentIdField()));
        }

        SelectOrderByStep<Record> keyDataSelect = publishedOnly
                                                          ? createRawHistorySelect(p, publishedTableFields, fromP, WhereConditions.all(), true)
                                                          : propertiesSelectComposerCommons.createRawDraftOrPublishedSelect(d, p, draftTableFields, publishedTableFields, fromP, WhereConditions.all(), true);

        // The id column is looked up in the derived select by the draft table's field, so the
        // outer query reads the derived column rather than the base table.
        Field<Id> keyDataSelectIdField = keyDataSelect.field(d.getIdField());

        Collection<Field<?>> keyDataSelectKeyFields = new ArrayList<>();
        // A simple property is compared by its data column. Any other property is compared by the
        // id column of its reference, so two references match when they point to the same node id.
        for (IMmdProperty keyProperty : keyProperties) {
            String keyFieldName;
            if (keyProperty.getType().isSimple()) {
                keyFieldName = d.getDataField(keyProperty).getName();
            } else {
                keyFieldName = d.getReferenceField(keyProperty).getIdField().getName();
            }

            // Looked up by name, because the derived select exposes its columns under the names of
            // the fields it was built from.
            keyDataSelectKeyFields.add(keyDataSelect.field(keyFieldName));
        }

        if (groupByParentId) {
            keyDataSelectKeyFields.add(keyDataSelect.field(d.getParentIdField().getName()));
            keyDataSelectKeyFields.add(keyDataSelect.field(d.getPathField().getName()));
        }

        Field<NodePath> keyDataSelectPathField = keyDataSelect.field(d.getPathField());

        // One row per combination of key values that occurs more than once. The HAVING keeps only
        // groups with count above one.
        SelectHavingConditionStep<Record> nonUniqueNodesSelect = dsl().select(keyDataSelectKeyFields)
                                                                           .from(keyDataSelect)
                                                                           .groupBy(keyDataSelectKeyFields)
                                                                           .having(DSL.count().gt(DSL.one()));

        // Joins the duplicate groups back to the key select on equality of all key columns, which
        // yields every member row of each group. A row with a null key value is grouped but not
        // joined back, since = never holds for null.
        return dsl().select()
                       .from(keyDataSelect)
                       .innerJoin(nonUniqueNodesSelect)
                       .on(keyFieldsOnCondition(nonUniqueNodesSelect, keyDataSelectKeyFields))
                       .fetchStream()
                       .map(r -> new IdPathValue(r.get(keyDataSelectIdField), r.get(keyDataSelectPathField)));
    }

    /**
     * Builds the ON clause as an AND of one equality per key column. Each column of the key select
     * is paired with the same column as exposed by the grouped subquery.
     */
    private Condition keyFieldsOnCondition(SelectHavingConditionStep<Record> nonUniqueNodesSelect, Collection<Field<?>> keyDataSelectKeyFields) {
        List<Condition> conditions = new ArrayList<>();
        for (Field<?> keyField : keyDataSelectKeyFields) {
            Field nonUniqueNodeSelectKeyField = nonUniqueNodesSelect.field(keyField);
            conditions.add(keyField.eq(nonUniqueNodeSelectKeyField));
        }
        return DSL.and(conditions);
    }

    /**
     * Selects the given fields from the published table with the caller's condition. When
     * latestVersionOnly is set, the table's published condition is ANDed to it. When it is not
     * set, every stored version that matches the condition is returned.
     */
    private SelectConditionStep<Record> createRawHistorySelect(NodeInstancePublishedDbTable p, Fields selectFields, Table<Record> from, WhereConditions where, boolean latestVersionOnly) {
        Condition c = where.apply(p);
        if (latestVersionOnly) {
            c = c.and(p.publishedCondition(from));
        }

        return dsl().select(selectFields.getFields())
                       .from(from)
                       .where(c);
    }

    /**
     * Finds nodes whose reference points to a node that does not exist or has a type not allowed by the property.
     *
     * @param propertyOwnerNode Node in which the searched property is declared
     * @param referenceProperty Reference property which we want to check
     * @param ids If set to null there is no filter, otherwise only references from these nodes ids will be checked
     */
    public Stream<ReferenceCheckResult> fetchNodesIdsReferencingToNonExistingNode(TypeRequest propertyOwnerNode, IMmdProperty referenceProperty, Collection<Id> ids, boolean publishedOnly) {
        // The node type the reference property declares as its target. Valid targets are this type
        // and its sub nodes.
        IMmdNode referencedNode = referenceProperty.getType().asObject().getNode();

        // Target side: every instance of the referenced node, with its id, from and to markers and
        // type. latestVersionOnly is false and allRecords is true, so older versions are included
        // and a reference pinned to a past hcn can still find its version.
        ExistingNodesIds2STO existingReferencedIdsSelect = createExistingNodesSelect(
                builderWithTablesForAllNodeInstances(referencedNode, "referenced")
                        .publishedOnly(publishedOnly)
                        .latestVersionOnly(false)
                        .filterOutWithDeleteDraft(true)
                        .allRecords(true)
                        .idFieldRequest1(new FieldRequest<>("id", NodeInstanceDataDbTable::getIdField))
                        .fromFieldRequest(new FieldRequest<>(null, NodeInstanceDataDbTable::getFromField))
                        .hcnFieldRequest(new FieldRequest<>(null, NodeInstanceDataDbTable::getToField))
                        .typeFieldRequest(new FieldRequest<>(null, NodeInstanceDataDbTable::getTypeField))
                        .build()
        );

        // Source side: the latest version of each owner instance, filtered by ids. Besides the
        // instance id it carries the referenced id as "refId", the hcn stored with the reference,
        // the path and the type.
        ExistingNodesIds2STO existingReferencingIdsSelect = createExistingNodesSelect(
                builderWithTablesForRequestedInstances(propertyOwnerNode, "referencing")
                        .publishedOnly(publishedOnly)
                        .latestVersionOnly(true)
                        .filterOutWithDeleteDraft(true)
                        .allRecords(true)
                        .ids(ids)
                        .idFieldRequest1(new FieldRequest<>("id", NodeInstanceDataDbTable::getIdField))
                        .idFieldRequest2(new FieldRequest<Id>("refId", t -> t.getReferenceField(referenceProperty).getIdField()))
                        .fromFieldRequest(new FieldRequest<>(null, t -> t.getReferenceField(referenceProperty).getHcnField()))
                        .nodePathFieldRequest(new FieldRequest<>(null, NodeInstanceDataDbTable::getPathField))
                        .typeFieldRequest(new FieldRequest<>(null, NodeInstanceDataDbTable::getTypeField))
                        .build()
        );

        Field<Id> referencingIdField = existingReferencingIdsSelect.idField1;
        Field<NodePath> referencingNodePathField = existingReferencingIdsSelect.nodePathField;
        Field<Id> referencingRefIdField = existingReferencingIdsSelect.idField2;
        // The reference's hcn arrives through fromFieldRequest, which createExistingNodesSelect
        // stores in hcnField. On the target side, hcnField holds the from marker and hcnField1 the
        // to marker.
        Field<Long> referencingRefHcnField = existingReferencingIdsSelect.hcnField;
        Field<Id> referencedIdField = existingReferencedIdsSelect.idField1;
        Field<Long> referencedFromField = existingReferencedIdsSelect.hcnField;
        Field<Long> referencedToField = existingReferencedIdsSelect.hcnField1;
        Field<String> referencedTypeField = existingReferencedIdsSelect.typeField;

        // types the referenced node may have: the node itself and all its sub nodes
        List<String> referencedNodeValidTypes = referencedNode
                                                        .getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream()
                                                        .map(IMmdNode::getName)
                                                        .collect(Collectors.toList());

        // The left join keeps references with no matching target row. A reference without an hcn
        // matches only the target row whose to marker is null. A reference with hcn h matches the
        // version where from <= h and h is below to or to is null. For example, with versions [3,
        // 7) and [7, null) and h = 7, the second version matches. The WHERE then keeps set
        // references whose target is missing, which gives a null type, or whose type is outside
        // the valid list.
        return dsl().select(referencingIdField, referencingNodePathField, referencedIdField, referencedTypeField)
                       .from(existingReferencingIdsSelect.select)
                       .leftJoin(existingReferencedIdsSelect.select)
                       .on(referencedIdField.eq(referencingRefIdField)
                                   .and(referencingRefHcnField.isNull().and(referencedToField.isNull())
                                                .or(referencingRefHcnField.greaterOrEqual(referencedFromField).and(referencingRefHcnField.lessThan(referencedToField).or(referencedToField.isNull())))))
                       .where(referencingRefIdField.isNotNull()
                                      .and(referencedTypeField.isNull()
                                                   .or(referencedTypeField.notIn(referencedNodeValidTypes))))
                       .fetchStream()
                       .map(r -> new ReferenceCheckResult(r.value1(), r.value2(), r.value3(), r.value4()));
    }

    /**
     * Starts a request over every instance of the node, with no type filter. The published table
     * gets the caller's alias, and the draft table is aliased "draft".
     */
    private ExistingNodesRequest.ExistingNodesRequestBuilder builderWithTablesForAllNodeInstances(IMmdNode node, String selectAlias) {
        NodeDbTables nodeDbTables = getTablesForNode(node);

        NodeInstancePublishedDbTable publishedTable = nodeDbTables.getPublishedTable().allInstances(selectAlias);
        NodeInstanceDraftDbTable draftTable = nodeDbTables.getDraftTable().allInstances("draft");
        return ExistingNodesRequest.builder()
                       .draftTable(draftTable)
                       .publishedTable(publishedTable);
    }

    /**
     * Like builderWithTablesForAllNodeInstances, but both tables are narrowed to the instances the
     * type request asks for.
     */
    private ExistingNodesRequest.ExistingNodesRequestBuilder builderWithTablesForRequestedInstances(TypeRequest typeRequest, String selectAlias) {
        NodeDbTables nodeDbTables = getTablesForNode(typeRequest.getRootSuperNode());

        NodeInstancePublishedDbTable publishedTable = nodeDbTables.getPublishedTable().requestedInstances(dsl(), typeRequest, selectAlias);
        NodeInstanceDraftDbTable draftTable = nodeDbTables.getDraftTable().requestedInstances(dsl(), typeRequest, "draft");
        return ExistingNodesRequest.builder()
                       .draftTable(draftTable)
                       .publishedTable(publishedTable);
    }

    /**
     * Turns a request into a select. It also resolves the requested columns against that select so
     * that outer queries can join on them. Each requested column is added to the published and
     * draft field lists in the same order, so the two sides of the union and of the
     * draft-or-published select line up column by column.
     */
    private ExistingNodesIds2STO createExistingNodesSelect(ExistingNodesRequest request) {
        Table<Record> publishedTableFrom = request.publishedTable.getDbTable();

        Fields publishedTableIdFields = new Fields();

        NodeInstancePublishedDbTable publishedTable = request.publishedTable;
        // Published columns are re-qualified against publishedTableFrom, while draft columns
        // further down are used as they are.
        Field<Id> publishedTableIdField1 = addField(request.idFieldRequest1, publishedTable, publishedTableFrom::field, publishedTableIdFields);
        Field<Id> publishedTableIdField2 = addField(request.idFieldRequest2, publishedTable, publishedTableFrom::field, publishedTableIdFields);
        Field<Long> publishedTableHcnField = addField(request.fromFieldRequest, publishedTable, publishedTableFrom::field, publishedTableIdFields);
        Field<Long> publishedTableHcnField2 = addField(request.hcnFieldRequest, publishedTable, publishedTableFrom::field, publishedTableIdFields);
        Field<NodePath> publishedTableNodePathField = addField(request.nodePathFieldRequest, publishedTable, publishedTableFrom::field, publishedTableIdFields);
        Field<String> publishedTableTypeField = addField(request.typeFieldRequest, publishedTable, publishedTableFrom::field, publishedTableIdFields);

        NodeInstanceDraftDbTable draftTable = request.draftTable;
        Fields draftTableIdFields = new Fields();
        addField(request.idFieldRequest1, draftTable, f -> f, draftTableIdFields);
        addField(request.idFieldRequest2, draftTable, f -> f, draftTableIdFields);
        addField(request.fromFieldRequest, draftTable, f -> f, draftTableIdFields);
        addField(request.hcnFieldRequest, draftTable, f -> f, draftTableIdFields);
        addField(request.nodePathFieldRequest, draftTable, f -> f, draftTableIdFields);
        addField(request.typeFieldRequest, draftTable, f -> f, draftTableIdFields);

        SelectOrderByStep<Record> select;
        // A null ids collection applies no filter.
        WhereConditions idsCondition = WhereConditions.of(t -> idsCondition(t, request.ids));
        // The allRecords branch adds the older published versions, and the published version
        // under a change draft, to the latestVersionOnly select. An arbitrary-version select is used only when publishedOnly, latestVersionOnly
        // and allRecords are all false.
        if (request.publishedOnly) {
            select = createRawHistorySelect(publishedTable, publishedTableIdFields, publishedTableFrom, idsCondition, request.latestVersionOnly);
        } else if (request.latestVersionOnly) {
            select = propertiesSelectComposerCommons.createRawDraftOrPublishedSelect(
                    draftTable,
                    publishedTable,
                    draftTableIdFields,
                    publishedTableIdFields,
                    publishedTableFrom,
                    idsCondition,
                    request.filterOutWithDeleteDraft
            );
        } else if (request.allRecords) {
            select = propertiesSelectComposerCommons.createRawDraftOrPublishedSelect(
                    draftTable,
                    publishedTable,
                    draftTableIdFields,
                    publishedTableIdFields,
                    publishedTableFrom,
                    idsCondition,
                    request.filterOutWithDeleteDraft
            ).unionAll(createRawHistorySelect(publishedTable, publishedTableIdFields, publishedTableFrom,
                    WhereConditions.of(t -> idsCondition(t, request.ids).and(publishedTable.publishedCondition(publishedTableFrom).not()
                            .orExists(dsl().selectOne().from(draftTable.getDbTable()).where(draftTable.sameIdCondition(publishedTable))
                                              .and(draftTable.getChangeTypeField().ne(ChangeType.DELETE))))), false));
        } else {
            // Any branch that is not published-only, latest-only or allRecords uses the commons'
            // arbitrary-version select. That select is also given the first id column.
            select = propertiesSelectComposerCommons.createArbitraryVersionSelect(
                    draftTable,
                    publishedTable,
                    draftTableIdFields,
                    publishedTableIdFields,
                    publishedTableFrom,
                    idsCondition,
                    publishedTableIdField1,
                    request.filterOutWithDeleteDraft
            );
        }
        // Every field is looked up in the final select, so the returned fields refer to the
        // derived table's columns. The published-side field is used as the lookup key in each
        // case.
        return new ExistingNodesIds2STO(select, select.field(publishedTableIdField1), select.field(publishedTableIdField2), select.field(publishedTableHcnField), select.field(publishedTableHcnField2),
                                               select.field(publishedTableNodePathField), select.field(publishedTableTypeField));
    }

    /**
     * Adds one requested column to a field list and returns it. It returns null, and adds nothing,
     * when the request is null or its provider gives no field for this table. Otherwise it maps
     * the field through tableFieldProvider, applies the alias if one is set, and appends it.
     */
    private <T> Field<T> addField(FieldRequest<T> fieldRequest, NodeInstanceDataDbTable dataTable, UnaryOperator<Field<T>> tableFieldProvider, Fields tableIdFields) {
        if (fieldRequest == null) {
            return null;
        }

        Field<T> idField = fieldRequest.fieldProvider.apply(dataTable);
        if (idField == null) {
            return null;
        }

        Field<T> tableIdField = tableFieldProvider.apply(idField);
        if (fieldRequest.fieldAlias != null) {
            tableIdField = tableIdField.as(fieldRequest.fieldAlias);
        }
        tableIdFields.field(tableIdField);
        return tableIdField;
    }

    private Condition idsCondition(WhereConditions.WhereConditionFieldsProvider table, Collection<Id> ids) {
        // With ids null the condition matches all rows. Otherwise it is an IN over the given ids.
        return ids == null ? DSL.noCondition() : table.getIdField().in(ids);
    }

    private DSLContext dsl() {
        return propertiesSelectComposerCommons.getDsl();
    }

    private NodeDbTables getTablesForNode(IMmdNode node) {
        return propertiesSelectComposerCommons.getDbTables().getTablesForNode(node);
    }

    /**
     * Describes one column to select. fieldProvider picks the column from any instance data table,
     * so the same request serves both the draft and the published table. fieldAlias, when not
     * null, renames the column in the select.
     */
    @Value
    private static class FieldRequest<T> {

        final String fieldAlias;
        @Nonnull
        final Function<NodeInstanceDataDbTable<?, ?>, Field<T>> fieldProvider;

        @Builder
        FieldRequest(String fieldAlias, @Nonnull Function<NodeInstanceDataDbTable<?, ?>, Field<T>> fieldProvider) {
            // Enforces the @Nonnull contract on construction, so every request built here has a
            // provider.
            if (fieldProvider == null) {
                throw new NullPointerException("fieldProvider is marked non-null but is null");
            }
            this.fieldAlias = fieldAlias;
            this.fieldProvider = fieldProvider;
        }
    }

    /**
     * Parameters for createExistingNodesSelect. publishedOnly, latestVersionOnly and allRecords
     * are tested in that order, and the first true flag decides the kind of select.
     */
    @Value
    @Builder
    private static class ExistingNodesRequest {
        /**
         * Table from which the id should be fetch.
         */
        final NodeInstancePublishedDbTable publishedTable;
        /**
         * Instance draft table used unless publishedOnly is set.
         */
        final NodeInstanceDraftDbTable draftTable;

        /**
         * If DbTable of draft instances will be given, should the data be from published table or draft with published
         * table as a fallback?
         */
        final boolean publishedOnly;

        /**
         * If this value is true, only the last version will be fetched; if it is false and the data are fetched from
         * the published table only, all versions will be fetched.
         */
        final boolean latestVersionOnly;
        /**
         * Column requests. A null request leaves its column out of the select. The matching field
         * in ExistingNodesIds2STO then comes from looking up a null field.
         */
        final FieldRequest<Id> idFieldRequest1;
        final FieldRequest<Id> idFieldRequest2;
        final FieldRequest<Long> fromFieldRequest;
        final FieldRequest<Long> hcnFieldRequest;
        final FieldRequest<NodePath> nodePathFieldRequest;
        final FieldRequest<String> typeFieldRequest;

        /**
         * If collection is given, it will be used to return only requested entities. If null is given, there is no filter.
         */
        final Collection<Id> ids;

        /**
         * If this is set to true, instances deleted in draft are filtered out.
         */
        final boolean filterOutWithDeleteDraft;

        /**
         * If this is set to false and neither publishedOnly nor latestVersionOnly is set, the
         * {@link PropertiesSelectComposerCommons#createArbitraryVersionSelect} method decides which versions are fetched.
         */
        final boolean allRecords;
    }

    /**
     * A built select together with its requested columns, resolved against that select. hcnField
     * carries the fromFieldRequest column and hcnField1 the hcnFieldRequest column.
     */
    @Value
    private static class ExistingNodesIds2STO {
        SelectOrderByStep<Record> select;
        Field<Id> idField1;
        Field<Id> idField2;
        Field<Long> hcnField;
        Field<Long> hcnField1;
        Field<NodePath> nodePathField;
        Field<String> typeField;
    }

    /**
     * One duplicate found by fetchNonUniqueNodesIds: the node's id and path.
     */
    @Value
    public static class IdPathValue {
        Id id;
        NodePath path;

    }

    /**
     * Value pair of a node id and its path.
     */
    @Value
    public static class IdWithNodePath {
        Id id;
        NodePath nodePath;
    }

    /**
     * One invalid reference. referencedId and referencedType are null when no target version
     * matched. When the target exists with a type outside the allowed set, referencedType holds
     * that type.
     */
    @Value
    public static class ReferenceCheckResult {
        Id referencingId;
        NodePath referencingNodePath;
        Id referencedId;
        String referencedType;

    }
}
