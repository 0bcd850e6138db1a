/*
 * Defines a jOOQ temporary table named with a "_cas" suffix that copies the id, path, type and
 * change-type column types of a node draft table and adds a non-null integer partition column.
 * Callers report inserted rows with addInserts, and closePartition seals the open partition, whose
 * number equals the count of closed ones. For each child node, consumeUnprocessedPartitions builds
 * a range condition over closed partitions not yet handed to that child, which ids and
 * idsFromPartition combine into id selects.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import lombok.Getter;

import org.jooq.Condition;
import org.jooq.Record1;
import org.jooq.Record5;
import org.jooq.Select;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;
import org.jooq.impl.TableImpl;

class TempTable extends TableImpl<Record5<Id, NodePath, String, ChangeType, Integer>> {

    @Getter
    private final TableField<Record5<Id, NodePath, String, ChangeType, Integer>, Id> idField;

    @Getter
    private final TableField<Record5<Id, NodePath, String, ChangeType, Integer>, NodePath> pathField;

    @Getter
    private final TableField<Record5<Id, NodePath, String, ChangeType, Integer>, String> typeField;

    @Getter
    private final TableField<Record5<Id, NodePath, String, ChangeType, Integer>, ChangeType> changeTypeField;

    @Getter
    private final TableField<Record5<Id, NodePath, String, ChangeType, Integer>, Integer> partitionField;

    /**
     * Rows added to the open partition since the last close.
     */
    @Getter
    private int size = 0;

    /**
     * Holds the row count of each closed partition; an entry's index is its partition number, so
     * the list size is the next partition number.
     */
    private final List<Integer> closedPartitions = new ArrayList<>();

    /**
     * Per child, the exclusive upper bound of the partitions already consumed.
     */
    private final Map<IMmdNode, Integer> processedPartitions = new HashMap<>();

    public TempTable(String tableName, NodeDbDraftTable table) {
        super(DSL.name(tableName + "_cas"));

        this.idField = createField(DSL.name("id"), table.getIdField().getDataType());
        this.pathField = createField(DSL.name("path"), table.getPathField().getDataType());
        this.typeField = createField(DSL.name("type"), table.getTypeField().getDataType());
        this.changeTypeField = createField(DSL.name("change_type"), table.getChangeTypeField().getDataType());
        this.partitionField = createField(DSL.name("partition"), SQLDataType.INTEGER.nullable(false));
    }

    public int getOpenPartition() {
        return closedPartitions.size();
    }

    public void addInserts(int inserts) {
        this.size += inserts;
    }

    public int closePartition() {
        int partition = getOpenPartition();
        // An empty open partition is not closed, so its number is reused. Example: addInserts(3)
        // then closePartition returns 0 and the open partition becomes 1; calling it again with no
        // inserts returns 1 and closes nothing.
        if (this.size > 0) {
            closedPartitions.add(this.size);
            this.size = 0;
        }
        return partition;
    }

    // Returns a condition over the closed partitions not yet handed out for the given child, and marks them as processed.
    @Nullable
    Condition consumeUnprocessedPartitions(IMmdNode child) {
        int firstPartition = processedPartitions.getOrDefault(child, 0);
        int lastPartition = closedPartitions.size();
        // Example: if child was consumed up to 1 and two partitions are closed, the condition is
        // partition >= 1 and < 2; an immediate repeat call returns null.
        if (lastPartition > firstPartition) {
            processedPartitions.put(child, lastPartition);
            return partitionField.ge(firstPartition).and(partitionField.lt(lastPartition));
        }
        return null;
    }

    Select<Record1<Id>> idsFromPartition(int partition, Condition condition) {
        return DSL.select(idField)
                .from(this)
                .where(partitionField.eq(partition), condition);
    }

    Select<Record1<Id>> ids(Condition condition) {
        return DSL.select(idField).from(this).where(condition);
    }

    boolean isEmpty() {
        // True until a partition is closed, even if rows were added to the open one.
        return closedPartitions.isEmpty();
    }

}
