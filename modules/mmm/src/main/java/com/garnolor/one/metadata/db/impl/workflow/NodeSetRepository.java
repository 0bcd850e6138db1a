/*
 * Reads the references stored for a node set and links them to node ancestry data. The references
 * are rows of the published table of the "mdArbitraryReference" node; each row's parent id is the
 * node set id, and each row carries a referenced id and node path. Every public method starts from
 * the same base query over those rows, restricted to one node set. initTemporaryAncestorTable
 * joins that query with the ancestor tables of every node whose root super node passes the filter.
 * The other methods count or list what the set references.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Record6;
import org.jooq.Select;
import org.jooq.SelectConditionStep;
import org.jooq.SelectJoinStep;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
public class NodeSetRepository {


    private final IMmdModel mmdModel;
    private final DSLContext dsl;
    private final DbConnection connection;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    private final MmdDbTablesContainer tablesContainer;


    /**
     * The temporary table is created before the filter is applied, so callers always get a table
     * back, even an empty one. Ancestor tables are chained with UNION ALL, so their rows are not
     * deduplicated.
     */
    public TemporaryAncestorTable initTemporaryAncestorTable(Id nodeSetId, Function<IMmdNode, Boolean> filter) {
        var tempAncestorTable = connection.createTemporaryTable(name -> new TemporaryAncestorTable(DSL.name(name), commonFieldTypeProvider));

        Select<Record6<Id, NodePath, Id, NodePath, Integer, Integer>> unionSelect = null;
        // The first matching ancestor select starts the union and each later one is appended. All
        // of them must expose the same six columns in the same order.
        for (NodeDbTables nodeTables : tablesContainer.getTablesForNodes()) {
            if (!filter.apply(nodeTables.getRootSuperNode())) {
                continue;
            }

            var ancestorTable = nodeTables.getNodeAncestorTable();
            SelectJoinStep<Record6<Id, NodePath, Id, NodePath, Integer, Integer>> select = dsl.select(ancestorTable.getBaseIdField(), ancestorTable.getBasePathField(),
                            ancestorTable.getAncestorIdField(), ancestorTable.getAncestorPathField(), ancestorTable.getAncestorDepthField(), ancestorTable.getAncestorDistanceField())
                    .from(ancestorTable);


            if (unionSelect == null) {
                unionSelect = select;
            } else {
                unionSelect = unionSelect.unionAll(select);
            }
        }

        // If no node passes the filter, no insert runs and the empty table is returned.
        if (unionSelect == null) {
            return tempAncestorTable;
        }

        Table<Record6<Id, NodePath, Id, NodePath, Integer, Integer>> union = unionSelect.asTable("union");
        // The union's columns are read by position and typed with the temporary table's data
        // types. This matches them to the order selected above.
        Field<Id> baseIdField = union.field(0, tempAncestorTable.getBaseIdField().getDataType());
        Field<NodePath> basePathField = union.field(1, tempAncestorTable.getBasePathField().getDataType());
        Field<Id> ancestorIdField = union.field(2, tempAncestorTable.getAncestorIdField().getDataType());
        Field<NodePath> ancestorPathField = union.field(3, tempAncestorTable.getAncestorPathField().getDataType());
        Field<Integer> ancestorDepth = union.field(4, tempAncestorTable.getAncestorDepthField().getDataType());
        Field<Integer> ancestorDistance = union.field(5, tempAncestorTable.getAncestorDistanceField().getDataType());

        ArbitraryReferenceSelect<SelectConditionStep<Record>> nodesSelect = getNodesSelect(nodeSetId);
        Table<Record> nodes = nodesSelect.getSelect().asTable("nodes");

        // No column list is given, so the six selected columns are inserted by position and must
        // stay in the temporary table's column order. The inner join keeps only ancestor rows
        // whose base id and base path both match a reference in the set.
        dsl.insertInto(tempAncestorTable)
                .select(
                        dsl.select(baseIdField, basePathField, ancestorIdField, ancestorPathField, ancestorDepth, ancestorDistance)
                        .from(union.innerJoin(nodes).on(baseIdField.eq(nodes.field(nodesSelect.referencedIdField)).and(basePathField.eq(nodes.field(nodesSelect.referencedPathField)))))
                ).execute();


        return tempAncestorTable;
    }

    /**
     * Counts reference rows in the set whose referenced id is among the coordinates' ids; paths
     * are not checked here. A reference row matching several coordinates is still counted once,
     * and two reference rows with the same id count twice. An empty coordinate set means an empty
     * in-list.
     */
    public int countContaining(Id nodeSetId, Set<MdNodeCoordinate> coordinates) {
        ArbitraryReferenceSelect<SelectConditionStep<Record>> nodesSelect = getNodesSelect(nodeSetId);
        var nodeCoordinateIds = coordinates.stream().map(MdNodeCoordinate::getId).collect(Collectors.toList());
        var inList = connection.createInList(nodeCoordinateIds, nodesSelect.getReferencedIdField().getDataType());
        Table<Record> innerSelect = nodesSelect.getSelect()
                .and(inList.createInClause(nodesSelect.getReferencedIdField())).asTable("nodes");

        return dsl.fetchCount(innerSelect);
    }

    public int countNodes(Id nodeSetId) {
        // Counts reference rows, so duplicate references to one node each add to the count.
        return dsl.fetchCount(getNodesSelect(nodeSetId).getSelect());
    }

    /**
     * Grouping by path returns each referenced path once, however many reference rows point at it.
     */
    public List<NodePath> getNodesPaths(Id nodeSetId) {
        ArbitraryReferenceSelect<SelectConditionStep<Record>> nodesSelect = getNodesSelect(nodeSetId);
        Table<Record> nodes = nodesSelect.getSelect().asTable("nodes");
        return dsl.select(nodes.field(nodesSelect.getReferencedPathField())).from(nodes).groupBy(nodes.field(nodesSelect.getReferencedPathField())).fetch(nodes.field(nodesSelect.getReferencedPathField()));
    }

    private ArbitraryReferenceSelect<SelectConditionStep<Record>> getNodesSelect(Id nodeSetId) {
        ArbitraryReferenceSelect<SelectConditionStep<Record>> nodesSelect = getNodesSelect();
        // The node set condition is ANDed onto the base query's null check. Because the holder is
        // immutable, a new one is built that carries the same fields.
        var newSelect = nodesSelect.getSelect()
                .and(nodesSelect.getNodeSetIdField().eq(nodeSetId));
        return new ArbitraryReferenceSelect<>(newSelect, nodesSelect.referencedIdField, nodesSelect.referencedPathField, nodesSelect.nodeSetIdField, nodesSelect.toField);
    }

    private ArbitraryReferenceSelect<SelectConditionStep<Record>> getNodesSelect() {
        var arbitraryReferenceNode = mmdModel.getRequiredNode("mdArbitraryReference");
        // Throws NullPointerException if no tables are registered for the reference node. The
        // casts assume its two scalar fields hold Id and NodePath values.
        var arbitraryReferenceTable = Objects.requireNonNull(tablesContainer.getTablesForNode(arbitraryReferenceNode)).getPublishedTable();

        var referencedIdField = (TableField<Record, Id>) arbitraryReferenceTable.getScalarField(arbitraryReferenceNode.getRequiredProperty("referencedId"));
        var referencedPathField = (TableField<Record, NodePath>) arbitraryReferenceTable.getScalarField(arbitraryReferenceNode.getRequiredProperty("referencedNodePath"));
        TableField<Record, Id> nodeSetIdField = arbitraryReferenceTable.getParentIdField();
        TableField<Record, Long> toField = arbitraryReferenceTable.getToField();

        // Only rows whose to field is null are read. Every query in this class inherits this
        // restriction.
        SelectConditionStep<Record> select = dsl.select().from(arbitraryReferenceTable)
                .where(toField.isNull());
        return new ArbitraryReferenceSelect<>(select, referencedIdField, referencedPathField, nodeSetIdField, toField);
    }

    /**
     * Bundles a reference query with the fields callers need to join, filter or project on its
     * rows.
     */
    @Value
    private static class ArbitraryReferenceSelect<T extends Select<Record>> {
        T select;
        Field<Id> referencedIdField;
        Field<NodePath> referencedPathField;
        Field<Id> nodeSetIdField;
        Field<Long> toField;
    }

}
