/*
 * Builds the fixed set of tables for one root super node: published, draft, compare, validation,
 * operation set, ancestor and, when the database layer supports integer arrays, roles. Each table
 * is named from the node name and its table type's suffix. accept visits them in a fixed order and
 * skips the roles table when it is absent, and getAllTables gathers that walk into a list. The
 * operation set and roles tables both take their operation groups from the same registry.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.Nullable;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.impl.DSL;

/**
 * Registry for all tables related to a given node.
 */
public class NodeDbTables {

    /**
     * Joins the node name and the table suffix: a node named party gets tables named party_
     * followed by each type's suffix.
     */
    private static final String TABLE_NAME_PARTS_SEPARATOR = "_";

    @Getter
    private final IMmdNode rootSuperNode;
    @Getter
    private final OperationSetRegistry operationSetRegistry;
    @Getter
    private final NodeDbPublishedTable publishedTable;
    @Getter
    private final NodeDbDraftTable draftTable;
    @Getter
    private final NodeCompareDbTable compareTable;
    @Getter
    private final NodeDbValidationsTable validationsTable;
    @Getter
    private final OperationSetTable operationSetTable;
    @Getter
    private final NodeAncestorTable nodeAncestorTable;
    /**
     * Null when the version layer lacks integer-array support, so every use must check it first.
     */
    @Getter
    @Nullable
    private final NodeRolesTable nodeRolesTable;

    public NodeDbTables(
            IMmdNode rootSuperNode,
            DbVersionLayer versionLayer,
            CommonFieldTypeProvider commonFieldTypeProvider,
            OperationSetRegistry operationSetRegistry
    ) {
        this.rootSuperNode = rootSuperNode;
        this.operationSetRegistry = operationSetRegistry;
        this.publishedTable = new NodeDbPublishedTable(
                getName(rootSuperNode, DbTableType.PUBLISH),
                rootSuperNode,
                commonFieldTypeProvider
        );
        this.draftTable = new NodeDbDraftTable(getName(rootSuperNode, DbTableType.DRAFT), rootSuperNode,
                commonFieldTypeProvider
        );
        this.compareTable = new NodeCompareDbTable(
                getName(rootSuperNode, DbTableType.COMPARE),
                rootSuperNode,
                commonFieldTypeProvider
        );
        this.validationsTable = new NodeDbValidationsTable(
                getName(rootSuperNode, DbTableType.VALIDATION),
                rootSuperNode,
                commonFieldTypeProvider
        );
        this.operationSetTable = new OperationSetTable(
                getName(rootSuperNode, DbTableType.OPERATION_SET),
                rootSuperNode,
                operationSetRegistry.getGroups(),
                commonFieldTypeProvider
        );
        this.nodeAncestorTable = new NodeAncestorTable(
                getName(rootSuperNode, DbTableType.ANCESTOR),
                rootSuperNode,
                commonFieldTypeProvider
        );
        // The roles table stores Integer[] columns, so it is created only on layers that report
        // integer-array support.
        if (versionLayer.supportsIntArray()) {
            this.nodeRolesTable = new NodeRolesTable(
                    getName(rootSuperNode, DbTableType.ROLES),
                    rootSuperNode,
                    operationSetRegistry.getGroups(),
                    commonFieldTypeProvider
            );
        } else {
            this.nodeRolesTable = null;
        }
    }

    private Name getName(IMmdNode rootSuperNode, DbTableType tableType) {
        // DSL.name makes the joined string a single unqualified identifier.
        return DSL.name(rootSuperNode.getName() + TABLE_NAME_PARTS_SEPARATOR + tableType.getSuffix());
    }

    /**
     * The visit order is fixed, with roles last and only when present. getAllTables keeps this
     * order.
     */
    public void accept(ForNodeTable.DbTableVisitor visitor) {
        this.publishedTable.accept(visitor);
        this.draftTable.accept(visitor);
        this.compareTable.accept(visitor);
        this.validationsTable.accept(visitor);
        this.operationSetTable.accept(visitor);
        this.nodeAncestorTable.accept(visitor);
        if (nodeRolesTable != null) {
            this.nodeRolesTable.accept(visitor);
        }
    }

    public Collection<ForNodeTable> getAllTables() {
        var result = new ArrayList<ForNodeTable>();
        // The list itself acts as the visitor through result::add, so the collection holds six or
        // seven tables, depending on roles support.
        accept(result::add);
        return result;
    }
}
