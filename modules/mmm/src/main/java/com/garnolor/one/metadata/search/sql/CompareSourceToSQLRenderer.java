/*
 * Renders SQL fragments for searches over a node's compare table, where most columns come as a
 * left/right pair of fields. Each method looks up the node's compare table through the shared
 * tables container and aliases it. It then picks the wanted field pair and turns it into one jOOQ
 * field: the left field, the right field, or a CASE that falls back to the right side when the
 * left id is null. Rendering to text uses the DSL context of the connection held by the common
 * renderer. Literals, IN lists and concatenation are handed to that common renderer unchanged.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.Search;

import java.util.Collection;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.impl.DSL;

public class CompareSourceToSQLRenderer implements SourceToSQLRenderer {
    /**
     * Single holder of the structures provider and the connection; dsl() and tablesContainer()
     * both read through it on every call.
     */
    private final MmdCommonToSQLRenderer commonRenderer;

    public CompareSourceToSQLRenderer(MmdDbStructuresProvider structuresProvider,
                                      DbConnection dbConnection,
                                      ScalarTypeContainer.ScalarDataTypeProvider dataTypes) {
        this.commonRenderer = new MmdCommonToSQLRenderer(structuresProvider, dbConnection, dataTypes);
    }

    @Override
    public String renderSimpleProperty(IMmdNode mmdNode, String alias, IMmdProperty property, Search.PropertyAccessType propertyAccessType) {
        final var dataTable = getDbDataTable(mmdNode, tablesContainer());
        // The data pair comes from the table aliased with alias, so both sides render qualified by
        // that alias.
        final NodeCompareDbTable.FieldsPair<?> dataField = dataTable.as(alias).getDataField(property);
        // The id pair is taken from the same alias; the BOTH case needs it to tell whether the
        // left side has a row.
        final NodeCompareDbTable.FieldsPair<Id> idField = this.getIdField(alias, dataTable);
        return dsl().render(createField(dataField, idField, propertyAccessType));
    }

    /**
     * BOTH yields the combined CASE field, LEFT and RIGHT the raw field of that side; any other
     * access type throws IllegalStateException.
     */
    private <T> Field<T> createField(NodeCompareDbTable.FieldsPair<T> dataField, NodeCompareDbTable.FieldsPair<Id> idField, Search.PropertyAccessType propertyAccessType) {
        return switch (propertyAccessType) {
            case BOTH -> createCombinedField(dataField, idField);
            case LEFT -> dataField.getLeft();
            case RIGHT -> dataField.getRight();
            default -> throw new IllegalStateException();
        };
    }

    /**
     * Takes the right-side value when the left side has no row, otherwise the left-side value.
     */
    private <T> Field<T> createCombinedField(NodeCompareDbTable.FieldsPair<T> dataField, NodeCompareDbTable.FieldsPair<Id> idField) {
        // Only the left id is tested, not the left value: a row with left id NULL and right value
        // 'b' yields 'b', but a row with left id 7 and left value NULL yields NULL, not the right
        // value.
        final var choose = DSL.choose();
        final var when = choose.when(idField.getLeft()
                .isNull(), dataField.getRight());
        return when.otherwise(dataField.getLeft());
    }

    /**
     * Returns the unaliased compare table; callers apply as(alias) themselves before taking
     * fields.
     */
    private NodeCompareDbTable getDbDataTable(IMmdNode mmdNode, MmdDbTablesContainer tablesContainer) {
        final var tablesForNode = tablesContainer.getTablesForNode(mmdNode);
        return tablesForNode.getCompareTable();
    }

    @Override
    public String renderReferenceProperty(IMmdNode mmdNode, String alias, IMmdProperty property, Search.PropertyAccessType propertyAccessType) {
        final var dataTable = getDbDataTable(mmdNode, tablesContainer());
        final NodeCompareDbTable.ReferenceFieldsPair referenceField = dataTable.as(alias).getReferenceField(property);
        final NodeCompareDbTable.FieldsPair<Id> idField = this.getIdField(alias, dataTable);
        // The access type is not consulted here; a reference always renders as the combined
        // left-or-right id.
        return dsl().render(createCombinedField(referenceField.getIdField(), idField));
    }


    /**
     * Same selection as renderSimpleProperty, but the field is returned unrendered for further
     * query building.
     */
    @Override
    public Field<?> getDataField(String alias, IMmdNode mmdNode, IMmdProperty property, Search.PropertyAccessType propertyAccessType) {
        final var table = getDbDataTable(mmdNode, tablesContainer());
        final var aliasTable = table.as(alias);
        NodeCompareDbTable.FieldsPair<?> dataField = aliasTable.getDataField(property);

        final var idField = this.getIdField(alias, table);
        return createField(dataField, idField, propertyAccessType);
    }

    @Override
    public String renderDraftTypeField(IMmdNode mmdNode, String alias, Search.PropertyAccessType propertyAccessType) {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public String renderChangeTypeField(IMmdNode mmdNode, String alias, Search.PropertyAccessType propertyAccessType) {
        final var table = getDbDataTable(mmdNode, tablesContainer());
        final var aliased = table.as(alias);
        // Change type is a single field rather than a pair, so the access type plays no role.
        return dsl().render(aliased.getCompareType());
    }

    @Override
    public String renderIdColumn(IMmdNode mmdNode, String sourceAlias, Search.PropertyAccessType propertyAccessType) {
        final var table = getDbDataTable(mmdNode, tablesContainer());
        final NodeCompareDbTable.FieldsPair<Id> idField = getIdField(sourceAlias, table);
        // Passing the id pair as both arguments yields the id of whichever side has the row: the
        // right id when the left id is NULL, otherwise the left id.
        return dsl().render(createCombinedField(idField, idField));
    }

    @Override
    public String renderBaseIdColumn(IMmdNode mmdNode, String sourceAlias) {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public String renderParentColumn(IMmdNode mmdNode, String sourceAlias, Search.PropertyAccessType propertyAccessType) {
        final var table = getDbDataTable(mmdNode, tablesContainer());
        final NodeCompareDbTable.FieldsPair<Id> parentIdField = getParentIdField(sourceAlias, table);
        final NodeCompareDbTable.FieldsPair<Id> idField = getIdField(sourceAlias, table);
        // The parent id switches sides on the node's own left id, not on the parent id, so a node
        // present only on the right reports its right-side parent.
        return dsl().render(createCombinedField(parentIdField, idField));
    }

    @Override
    public <T> Field<T> renderField(Field<T> field, String alias) {
        // Wraps the field in SELECT field as a derived table named alias and returns the field as
        // seen through that table; nothing is rendered to a string here.
        return DSL.select(field).asTable(alias).field(field);
    }

    @Override
    public String renderCondition(Condition condition) {
        return dsl().render(condition);
    }

    @Override
    public String renderPathTypeField(IMmdNode mmdNode, String alias, Search.PropertyAccessType propertyAccessType) {
        final var table = getDbDataTable(mmdNode, tablesContainer());
        final NodeCompareDbTable.FieldsPair<NodePath> pathField = table.as(alias)
                .getPathField();
        final NodeCompareDbTable.FieldsPair<Id> idField = this.getIdField(alias, table);
        // Path follows the same left-or-right fallback as the other combined fields.
        return dsl().render(createCombinedField(pathField, idField));
    }

    private NodeCompareDbTable.FieldsPair<Id> getIdField(String sourceAlias, NodeCompareDbTable table) {
        return table
                .as(sourceAlias)
                .getIdField();
    }

    private NodeCompareDbTable.FieldsPair<Id> getParentIdField(String sourceAlias, NodeCompareDbTable table) {
        return table
                .as(sourceAlias)
                .getParentIdField();
    }

    @Override
    public String renderAncestorRecursiveDepthField(String alias, IMmdNode mmdNode) {
        // Uses the node's ancestor table, not its compare table, and a single depth field with no
        // left/right pair.
        final var ancestorTable = tablesContainer().getTablesForNode(mmdNode).getNodeAncestorTable();
        final var field = ancestorTable.as(alias).getAncestorRecursiveDepthField();
        return dsl().render(field);
    }

    @Override
    public String renderConcat(Field<?>[] fields, String separator) {
        return commonRenderer.renderConcat(fields, separator);
    }

    @Override
    public <T> MmdSelectPlaceholder.PlaceholderSerialized renderInList(Collection<? extends T> literalValues, ScalarType<T> scalarType) {
        return commonRenderer.renderInList(literalValues, scalarType);
    }

    @Override
    public <T> MmdSelectPlaceholder.PlaceholderSerialized renderLiteral(T literal, ScalarType<T> scalarType) {
        return commonRenderer.renderLiteral(literal, scalarType);
    }

    private DSLContext dsl() {
        return commonRenderer.getDbConnection().getDsl();
    }

    private MmdDbTablesContainer tablesContainer() {
        return commonRenderer.getDbStructuresProvider().getTablesContainer();
    }

}
