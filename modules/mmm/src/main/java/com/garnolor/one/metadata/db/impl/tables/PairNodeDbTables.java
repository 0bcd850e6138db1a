/*
 * Walks two NodeDbTables side by side and hands each position's pair of tables to a visitor. The
 * visitor gets them either as plain ForNodeTable values or through a typed visitor whose overload
 * is chosen by the right table's concrete type. Both sides are read in step through getAllTables
 * iterators, so the pairing relies on both returning the same kinds of table in the same order.
 * Each pair is reached by nesting two accept calls: the outer one yields the left table and the
 * inner one the right table.
 */
package com.garnolor.one.metadata.db.impl.tables;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PairNodeDbTables {

    private final NodeDbTables left;
    private final NodeDbTables right;

    public void accept(PairNodeDbTableVisitor visitor) {
        var leftIter = left.getAllTables().iterator();
        var rightIter = right.getAllTables().iterator();
        // The loop is driven by the left iterator only: if right has fewer tables,
        // rightIter.next() throws NoSuchElementException, and extra right tables are never
        // visited.
        while (leftIter.hasNext()) {
            var leftTable = leftIter.next();
            var rightTable = rightIter.next();
            // The left table's visitor lambda runs the right table's accept from inside, so
            // visitor.visit sees both tables at once.
            leftTable.accept((ForNodeTable.DbTableVisitor) forLeftTable ->
                rightTable.accept((ForNodeTable.DbTableVisitor) forRightTable ->
                    visitor.visit(forLeftTable, forRightTable)
                )
            );
        }
    }

    public void accept(TypedPairNodeDbTableVisitor visitor) {
        var leftIter = left.getAllTables().iterator();
        var rightIter = right.getAllTables().iterator();
        while (leftIter.hasNext()) {
            var leftTable = leftIter.next();
            var rightTable = rightIter.next();
            leftTable.accept((ForNodeTable.DbTableVisitor) forLeftTable ->
                rightTable.accept(new ForNodeTable.TypedDbTableVisitor() {
                    @Override
                    public void visit(NodeDbPublishedTable rightTable) {
                        visitor.visit((NodeDbPublishedTable) forLeftTable, rightTable);
                    }

                    @Override
                    public void visit(NodeDbDraftTable rightTable) {
                        visitor.visit((NodeDbDraftTable) forLeftTable, rightTable);
                    }

                    @Override
                    public void visit(NodeCompareDbTable rightTable) {
                        visitor.visit((NodeCompareDbTable) forLeftTable, rightTable);
                    }

                    @Override
                    public void visit(NodeDbValidationsTable rightTable) {
                        visitor.visit((NodeDbValidationsTable) forLeftTable, rightTable);
                    }

                    @Override
                    public void visit(OperationSetTable rightTable) {
                        visitor.visit((OperationSetTable) forLeftTable, rightTable);
                    }

                    @Override
                    public void visit(NodeAncestorTable rightTable) {
                        visitor.visit((NodeAncestorTable) forLeftTable, rightTable);
                    }

                    @Override
                    public void visit(NodeRolesTable rightTable) {
                        visitor.visit((NodeRolesTable) forLeftTable, rightTable);
                    }
                })
            );
        }
    }

    /**
     * Every method is a no-op default, so an implementation overrides only the table kinds it
     * needs and pairs of other kinds are skipped.
     */
    public interface TypedPairNodeDbTableVisitor {
        default void visit(NodeDbPublishedTable forLeftTable, NodeDbPublishedTable rightTable) {}

        default void visit(NodeDbDraftTable forLeftTable, NodeDbDraftTable rightTable) {}

        default void visit(NodeCompareDbTable forLeftTable, NodeCompareDbTable rightTable) {}

        default void visit(NodeDbValidationsTable forLeftTable, NodeDbValidationsTable rightTable) {}

        default void visit(OperationSetTable forLeftTable, OperationSetTable rightTable) {}

        default void visit(NodeAncestorTable forLeftTable, NodeAncestorTable rightTable) {}

        default void visit(NodeRolesTable forLeftTable, NodeRolesTable rightTable) {}
    }

    /**
     * A single no-op default, so an implementation that overrides nothing ignores every pair.
     */
    public interface PairNodeDbTableVisitor {

        default void visit(ForNodeTable forLeftTable, ForNodeTable rightTable) {}
    }
}
