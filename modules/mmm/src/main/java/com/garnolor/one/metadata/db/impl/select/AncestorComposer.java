package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.IdToSingleResultImpl;
import com.garnolor.one.metadata.db.impl.NodeInfo;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.AncestorSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.val;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record4;
import org.jooq.Record5;
import org.jooq.SelectJoinStep;
import org.jooq.impl.DSL;

/** Composes a single select resolving the ancestors of the nodes selected by a parent select */
@RequiredArgsConstructor
public class AncestorComposer {
    private final DSLContext dsl;
    private final MmdDbStructuresProvider dbStructuresProvider;
    private final IMmdModel mmdModel;

    @SuppressWarnings("unchecked")
    public IdToSingleResult<Id, List<IMdNodeInfo>> createAncestorSelect(AncestorSelector ancestorSelector,
            SelectComposer.ComposedSelect<IMdNode> parentSelect) {
        val parentSelector = (MetadataSelector<?>) ancestorSelector.parentSelector();

        val rootSuperNode = parentSelector.getType().getRootSuperNode();
        SelectJoinStep<Record5<Id, Integer, Id, NodePath, String>> unionOfTables = null;
        NodeAncestorTable ancestorTableRepresentative = null;

        final Field<Id> joinId;

        // Without a shared ancestor table each concrete type's parent instance has its own table,
        // so all of them are unioned; the set keeps a table shared by several types from being
        // read twice.
        if (!rootSuperNode.getPersistence().hasAncestorTable()) {
            // collect all types and their ancestor tables
            val ancestorTables = parentSelector.getType()
                    // node instances represent all concrete types of a node
                    .getNodeInstances()
                    // get the tables of their parent instances
                    .stream().map(ni -> dbStructuresProvider.getTablesContainer().getTablesForNodeInstance(ni
                            .getParentInstance()).getNodeAncestorTable())
                    // collect to a set not to include duplicates
                    .collect(Collectors.toSet());
            for (val pt : ancestorTables) {
                SelectJoinStep<Record5<Id, Integer, Id, NodePath, String>> select = DSL
                        .select(pt.getBaseIdField(), pt.getAncestorDistanceField(), pt.getAncestorIdField(),
                                pt.getAncestorPathField(), pt.getAncestorTypeField())
                        .from(pt);
                if (unionOfTables == null) {
                    unionOfTables = select;
                    ancestorTableRepresentative = pt;
                } else {
                    // The first select becomes the base and every later table is appended with
                    // UNION ALL; duplicates across tables are kept.
                    unionOfTables.unionAll(select);
                }
            }
            // Here the parent select is joined by its parent id, because these tables hold
            // ancestors of the parent instance rather than of the node itself.
            joinId = parentSelect.getTableFields().getParentId();
        } else {
            // for standard tables, all nodes of concrete types have the same table
            NodeAncestorTable pt = dbStructuresProvider.getTablesContainer().getTablesForNode(rootSuperNode)
                    .getNodeAncestorTable();
            unionOfTables = DSL
                    .select(pt.getBaseIdField(), pt.getAncestorDistanceField(), pt.getAncestorIdField(),
                            pt.getAncestorPathField(), pt.getAncestorTypeField())
                    .from(pt);
            // A shared ancestor table is keyed by the node's own id, so the join uses id directly.
            joinId = parentSelect.getTableFields().getId();

            ancestorTableRepresentative = pt;
        }

        // turn the union select into a table

        val union = unionOfTables.asTable("union");

        // Fields are read by position, matching the column order of the selects above: base id,
        // distance, ancestor id, path, type.
        val baseIdField = union.<Id>field(0, Id.class);
        val distanceField = union.<Integer>field(1, Integer.class);
        val ancestorIdField = union.<Id>field(2, Id.class);
        // path and type use the data types of the representative table
        val nodePathField = union.<NodePath>field(3, ancestorTableRepresentative
                .getAncestorPathField().getDataType());
        val concreteTypeField = union.<String>field(4,
                ancestorTableRepresentative.getAncestorTypeField().getDataType());

        // distance conditions below
        List<Condition> conditions = new ArrayList<>();
        // Separate ancestor tables start at the parent with no self row, so a depth of 2 keeps
        // distances 0 and 1 via a strict less-than.
        if (!rootSuperNode.getPersistence().hasAncestorTable()) {
            // ancestor table does not contain self records, therefore, we add only a numeric cap on depth

            if (ancestorSelector.depth() != null) {
                conditions.add(distanceField.lt(ancestorSelector.depth()));
            }
        } else {
            // standard table uses 0 for self, we will add +1 as baseline
            conditions.add(distanceField.greaterOrEqual(DSL.one()));

            if (ancestorSelector.depth() != null) {
                conditions.add(distanceField.lessOrEqual(ancestorSelector.depth()));
            }
        }

        // join with parent select

        // add distinct because of multiple valued join from parent to ancestors
        val distinctParentTable = DSL
                .selectDistinct(parentSelect.getTableFields().getId(), joinId.as("join_id"))
                .from(parentSelect.getTable()).asTable("dist_parent");

        // Ordering by base id then distance makes each grouped list run from the nearest ancestor
        // outward, since groupingBy keeps encounter order within a group.
        val select = dsl
                .select(distinctParentTable.field(0, Id.class), ancestorIdField, nodePathField, concreteTypeField)
                .from(union)
                // join on parent
                .join(distinctParentTable)
                .on(distinctParentTable.field(1, Id.class).eq(baseIdField))
                // consider only records under the depth
                .where(conditions)
                // order by base id and distance
                .orderBy(baseIdField, distanceField);

        // select from all tables in order
        return new IdToSingleResultImpl<>(select.fetchStream()
                .collect(Collectors.groupingBy(Record4::value1,
                        Collectors.mapping(this::mapRecord, Collectors.toList()))));

    }

    /**
     * Fails through the getRequired lookups if the stored instance or type name is not in the
     * metamodel.
     */
    IMdNodeInfo mapRecord(Record4<Id, Id, NodePath, String> rec) {
        return new NodeInfo(rec.value2(), mmdModel.getRequiredNodeInstance(rec.value3()),
                mmdModel.getRequiredNode(rec.value4()));
    }
}
