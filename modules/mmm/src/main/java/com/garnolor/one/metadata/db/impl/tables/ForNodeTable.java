/*
 * Tables tied to one metadata node, visitable two ways: a plain visitor receiving the table as
 * ForNodeTable, or a typed visitor with one overload per concrete table kind.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

public interface ForNodeTable extends MigratableTable {
    String getName();

    IMmdNode getMmdNode();

    default void accept(DbTableVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Each implementation must call the overload matching its own class.
     */
    void accept(TypedDbTableVisitor visitor);

    DbTableType getDbTableType();

    interface TypedDbTableVisitor {
        void visit(NodeDbPublishedTable table);

        void visit(NodeDbDraftTable table);

        void visit(NodeCompareDbTable table);

        void visit(NodeDbValidationsTable table);

        void visit(OperationSetTable table);

        void visit(NodeAncestorTable table);

        void visit(NodeRolesTable table);
    }

    @FunctionalInterface
    interface DbTableVisitor {
        void visit(ForNodeTable table);
    }
}
