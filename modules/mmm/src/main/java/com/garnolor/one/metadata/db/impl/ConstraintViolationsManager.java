/*
 * Reads stored constraint violations for a set of node ids from the validations table of a root
 * super node. Each row is turned into a violation object, and the results are grouped by the node
 * id that object reports. The grouped map is wrapped in a lookup that returns an empty list for
 * any node with no violations, so callers need no null checks.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeDbValidationsTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.transaction.IMdConstraintViolations;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationDeserializer;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.jooq.DSLContext;

public class ConstraintViolationsManager {
    private final MmdDbTablesContainer tablesContainer;
    private final ConstraintViolationDeserializer constraintViolationDeserializer;
    private final DSLContext dsl;

    public ConstraintViolationsManager(DSLContext dsl,
                                       MmdDbTablesContainer tablesContainer,
                                       ConstraintViolationDeserializer constraintViolationDeserializer) {
        this.dsl = dsl;
        this.tablesContainer = tablesContainer;
        this.constraintViolationDeserializer = constraintViolationDeserializer;
    }

    public IMdConstraintViolations getConstraintViolations(IMmdNode rootSuperNode, Collection<Id> ids) {
        NodeDbTables tablesForNode = tablesContainer.getTablesForNode(rootSuperNode);
        // A root super node with no tables gives an empty result instead of failing.
        if (tablesForNode == null) {
            return new ConstraintViolations(Collections.emptyMap());
        }
        NodeDbValidationsTable vt = tablesForNode.getValidationsTable();
        // Grouping uses getNodeId of the deserialized violation, not the selected id column
        // directly. Each node maps to a mutable ArrayList holding all its rows in fetch order.
        Map<Id, Collection<MdNodeConstraintViolation>> idToMessages = dsl
                .select(vt.getIdField(),
                        vt.getConstraintIdField(),
                        vt.getConstraintTypeField(),
                        vt.getValidationCodeField(),
                        vt.getEntityNameField(),
                        vt.getPropertyNameField(),
                        vt.getValidationGroupField()
                )
                .from(vt)
                .where(vt.getIdField().in(ids))
                .fetchStream()
                .map(r -> constraintViolationDeserializer.deserialize(r.value1(), r.value2(), r.value3(), r.value4(), r.value5(), r.value6(), r.value7())
                )
                .collect(Collectors.groupingBy(
                        MdNodeConstraintViolation::getNodeId,
                        Collectors.mapping(vm ->  vm,
                                Collectors.toCollection(ArrayList::new))
                                ));
        return new ConstraintViolations(idToMessages);
    }

    /**
     * Holds the grouped map; a node is looked up by its getId, matched against the map keys
     * through Id's equality.
     */
    private static class ConstraintViolations implements IMdConstraintViolations {
        private final Map<Id, Collection<MdNodeConstraintViolation>> nodeIdToMessages;

        public ConstraintViolations(Map<Id, Collection<MdNodeConstraintViolation>> nodeIdToMessages) {
            this.nodeIdToMessages = nodeIdToMessages;
        }

        @Override
        public Collection<MdNodeConstraintViolation> constraintViolations(IMdNodeInfo node) {
            // Ids that were not queried, or that have no rows, fall back to an immutable empty
            // list.
            return nodeIdToMessages.getOrDefault(node.getId(), Collections.emptyList());
        }
    }
}
