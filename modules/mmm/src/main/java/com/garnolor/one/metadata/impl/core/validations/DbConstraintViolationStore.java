/*
 * Stores constraint violations in per-node validations tables through jOOQ and repairs duplicate
 * rows after validation. getStore hands out a node-bound store whose deletes and inserts are
 * limited to the instance's node path, and each insert records its table in a shared set.
 * checkProblems must run after the inserts: it visits each recorded table once, logs the
 * duplicated violations and deletes them.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbValidationsTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.HashSet;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Record4;
import org.jooq.SelectHavingConditionStep;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
@Slf4j
public class DbConstraintViolationStore implements ConstraintViolationStore {

    /**
     * Row limit applied when fetching duplicate groups for logging.
     */
    private static final int MAX_NUMBER_OF_LOGGED_DUPLICITIES = 10;

    private final DSLContext dsl;

    private final MmdDbTablesContainer dbTablesContainer;

    /**
     * Filled by insertViolation of every node store from this instance; being a set, it checks a
     * table written many times only once, and tables that only had deletions are never checked.
     */
    private final Collection<NodeDbValidationsTable> insertedValidationsTables = new HashSet<>();

    @Override
    public NodeConstraintViolationsStore getStore(IMmdNodeInstance nodeInstance) {
        // A new store is built on each call and holds no state beyond its resolved table.
        return new DbNodeStore(nodeInstance, dsl);
    }

    public void checkProblems() {
        insertedValidationsTables.forEach(this::checkDuplicities);
    }

    private void checkDuplicities(NodeDbValidationsTable vt) {
        // A duplicate is two or more rows sharing node id, constraint id, validation code and
        // property name; path, group, type and entity name are not part of the key.
        SelectHavingConditionStep<Record4<Id, String, String, String>> duplicitiesSelect = dsl
                .select(vt.getIdField(), vt.getConstraintIdField(), vt.getValidationCodeField(), vt.getPropertyNameField())
                .from(vt)
                .groupBy(vt.getIdField(), vt.getConstraintIdField(), vt.getValidationCodeField(), vt.getPropertyNameField())
                .having(DSL.count().gt(1));

        duplicitiesSelect
                .limit(MAX_NUMBER_OF_LOGGED_DUPLICITIES).fetchStream()
                .peek(r -> logDuplicity(vt, r.value1(), r.value2(), r.value3(), r.value4()))
                .findAny()
                .ifPresent(d -> {
                    // Removes every row whose key is in the duplicate select, so all copies go,
                    // not just the extra ones; two identical rows for one node and constraint both
                    // disappear.
                    dsl.deleteFrom(vt)
                            .where(DSL.row(vt.getIdField(), vt.getConstraintIdField(), vt.getValidationCodeField(), vt.getPropertyNameField())
                                    .in(duplicitiesSelect))
                            .execute();
                });
    }

    private void logDuplicity(NodeDbValidationsTable vt,
                              Id constraintNodeId,
                              String constraintId,
                              String constrainCode,
                              String propertyName) {
        log.error("Duplicity (nodeId: {}, constraintId: {}, constraintCode: {}, propertyName: {}) occurred in validations in table {}.",
                constraintNodeId == null ? null : constraintNodeId.asString(),
                constraintId,
                constrainCode,
                propertyName,
                vt.getName()
        );
    }

    private class DbNodeStore implements NodeConstraintViolationsStore {

        private final IMmdNodeInstance nodeInstance;

        private final DSLContext dsl;

        private final NodeDbValidationsTable validationsTable;

        DbNodeStore(IMmdNodeInstance nodeInstance, DSLContext dsl) {
            this.nodeInstance = nodeInstance;
            this.dsl = dsl;
            // The table is resolved once from the instance's node, so every delete and insert of
            // this store hits the same table.
            this.validationsTable = dbTablesContainer.getTablesForNode(nodeInstance.getNode()).getValidationsTable();
        }

        @Override
        public void deleteViolations(Collection<Id> ids, ValidationGroup group, String propertyName,
                                     String id) {
            // Rows are always limited to this instance's node path; each non-null argument narrows
            // further, so passing only nulls deletes all of that path's violations.
            Condition deleteCondition = validationsTable.getPathField().eq(nodeInstance.getNodePath());
            if (group != null) deleteCondition = deleteCondition.and(validationsTable.getValidationGroupField().eq(group));
            if (ids != null) deleteCondition = deleteCondition.and(validationsTable.getIdField().in(ids));
            if (propertyName != null) deleteCondition = deleteCondition.and(validationsTable.getPropertyNameField().eq(propertyName));
            if (id != null) deleteCondition = deleteCondition.and(validationsTable.getConstraintIdField().eq(id));

            dsl.deleteFrom(validationsTable)
                    .where(deleteCondition)
                    .execute();
        }

        @Override
        public void insertViolation(ConstraintViolation violation) {
            // Registers the table for the duplicate check in checkProblems.
            insertedValidationsTables.add(validationsTable);

            dsl.insertInto(validationsTable,
                            validationsTable.getPathField(),
                            validationsTable.getIdField(),
                            validationsTable.getValidationGroupField(),
                            validationsTable.getConstraintIdField(),
                            validationsTable.getConstraintTypeField(),
                            validationsTable.getValidationCodeField(),
                            validationsTable.getEntityNameField(),
                            validationsTable.getPropertyNameField()
                    )
                    .values(
                            nodeInstance.getNodePath(),
                            violation.getId(),
                            violation.getValidationGroup(),
                            violation.getConstraintId(),
                            violation.getConstraintType(),
                            violation.getValidationCode(),
                            violation.getEntityName(),
                            violation.getPropertyName()
                    )
                    .execute();
        }

    }
}
