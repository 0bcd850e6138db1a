/*
 * Turns column references for metadata nodes into SQL text, each qualified by an alias given by
 * the caller, for use in generated search queries. Table layouts come from the structures provider
 * and rendering uses the DSL context of the database connection; both are reached through the
 * common renderer, which also renders concatenations, IN lists and literals. Scalar, id and parent
 * columns come from a node's table-like structure; reference, draft-type and path columns come
 * from its draft table; base id and recursive depth come from its ancestor table.
 */
package com.garnolor.one.metadata.search.sql;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider.DbTableLikeStructure;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarDataTypeProvider;
import com.garnolor.one.metadata.search.Search.PropertyAccessType;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder.PlaceholderSerialized;

import java.util.Collection;
import java.util.function.Function;

import lombok.extern.slf4j.Slf4j;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.impl.DSL;

@Slf4j
public class MmdTablesSourceToSQLRenderer implements SourceToSQLRenderer {
    /**
     * Holds the structures provider and the connection given to the constructor; dsl and
     * dbStructuresProvider read them back on each call.
     */
    private final MmdCommonToSQLRenderer commonRenderer;

    public MmdTablesSourceToSQLRenderer(MmdDbStructuresProvider dbStructuresProvider,
                                        DbConnection dbConnection,
                                        ScalarDataTypeProvider dataTypes) {
        this.commonRenderer = new MmdCommonToSQLRenderer(dbStructuresProvider, dbConnection, dataTypes);
    }

    @Override
    public String renderSimpleProperty(IMmdNode mmdNode, String alias, IMmdProperty property, PropertyAccessType propertyAccessType) {
        DbTableLikeStructure dbTableStructure = dbStructuresProvider().getDbTableStructure(mmdNode);
        // The scalar field is taken from the structure resolved above; renderColumn then qualifies
        // it with the alias and renders it.
        return renderColumn(mmdNode, alias, t -> dbTableStructure.getScalarPropertyField(property));
    }

    private NodeDbDraftTable getDbDataTable(IMmdNode mmdNode) {
        // Resolves the node's tables through the provider's tables container and picks the draft
        // table.
        return dbStructuresProvider().getTablesContainer().getTablesForNode(mmdNode).getDraftTable();
    }

    @Override
    public String renderReferenceProperty(IMmdNode mmdNode, String alias, IMmdProperty property, PropertyAccessType propertyAccessType) {
        NodeDbDraftTable dataTable = getDbDataTable(mmdNode);

        // Of the reference property's fields in the draft table only the id field is used,
        // rendered as a column of the draft table under alias.
        Field<Id> referenceField = dataTable.getReferenceField(property).getIdField();
        return dsl().render(dataTable.as(alias).field(referenceField));
    }

    @Override
    public Field<?> getDataField(String alias, IMmdNode mmdNode, IMmdProperty p, PropertyAccessType propertyAccessType) {
        DbTableLikeStructure dbTableStructure = dbStructuresProvider().getDbTableStructure(mmdNode);
        // Returns the aliased jOOQ field itself instead of SQL text, so callers can compose it
        // further, for example into renderConcat.
        return dbTableStructure.as(alias, dbTableStructure.getScalarPropertyField(p));
    }

    @Override
    public String renderDraftTypeField(IMmdNode mmdNode, String alias, PropertyAccessType propertyAccessType) {
        NodeDbDraftTable dataTable = getDbDataTable(mmdNode);
        // The draft-type column is read from the node's draft table under the alias.
        return dsl().render(dataTable.as(alias).getChangeTypeField());
    }

    @Override
    public String renderChangeTypeField(IMmdNode mmdNode, String alias, PropertyAccessType propertyAccessType) {
        throw new IllegalStateException("Not implemented.");
    }

    @Override
    public String renderIdColumn(IMmdNode mmdNode, String sourceAlias, PropertyAccessType propertyAccessType) {
        return renderColumn(mmdNode, sourceAlias, DbTableLikeStructure::getIdField);
    }

    @Override
    public String renderBaseIdColumn(IMmdNode mmdNode, String sourceAlias) {
        // The base id is held in the node's ancestor table, not in its table-like structure.
        NodeAncestorTable ancestorTable = dbStructuresProvider().getTablesContainer().getTablesForNode(mmdNode).getNodeAncestorTable();
        return dsl().render(ancestorTable.as(sourceAlias).getBaseIdField());
    }

    @Override
    public String renderParentColumn(IMmdNode mmdNode, String sourceAlias, PropertyAccessType propertyAccessType) {
        return renderColumn(mmdNode, sourceAlias, DbTableLikeStructure::getParentIdField);
    }

    @Override
    public <T> Field<T> renderField(Field<T> f, String alias) {
        // Wraps f in a derived-table select named alias and takes the field back from it, so f is
        // qualified by alias instead of its own table; with alias t and a field named id it
        // renders as t.id, quoted as the dialect requires.
        return DSL.select(f).asTable(alias).field(f);
    }

    @Override
    public String renderCondition(Condition condition) {
        // renderInlined writes bind values as literals, so the string has no parameter markers and
        // can be embedded in larger SQL text.
        return dsl().renderInlined(condition);
    }

    /**
     * Shared path for columns of the table-like structure: fieldProvider picks the column, the
     * structure's as method qualifies it with the alias and the DSL context renders it.
     */
    private <T> String renderColumn(IMmdNode mmdNode, String sourceAlias, Function<DbTableLikeStructure, Field<T>> fieldProvider) {
        DbTableLikeStructure dbTableStructure = dbStructuresProvider().getDbTableStructure(mmdNode);
        Field<T> column = fieldProvider.apply(dbTableStructure);
        return dsl().render(dbTableStructure.as(sourceAlias, column));
    }

    @Override
    public String renderPathTypeField(IMmdNode mmdNode, String alias, PropertyAccessType propertyAccessType) {
        NodeDbDraftTable table = getDbDataTable(mmdNode);
        return dsl().render(table.as(alias).getPathField());
    }

    @Override
    public String renderAncestorRecursiveDepthField(String alias, IMmdNode mmdNode) {
        // The recursive depth column is read from the node's ancestor table under the alias.
        NodeAncestorTable ancestorTable = dbStructuresProvider().getTablesContainer().getTablesForNode(mmdNode).getNodeAncestorTable();
        return dsl().render(ancestorTable.as(alias).getAncestorRecursiveDepthField());
    }

    @Override
    public String renderConcat(Field<?>[] fields, String separator) {
        // Concatenation, IN lists and literals go to the common renderer unchanged.
        return commonRenderer.renderConcat(fields, separator);
    }

    @Override
    public <T> PlaceholderSerialized renderInList(Collection<? extends T> literalValues, ScalarType<T> scalarType) {
        return commonRenderer.renderInList(literalValues, scalarType);
    }

    @Override
    public <T> PlaceholderSerialized renderLiteral(T literal, ScalarType<T> scalarType) {
        return commonRenderer.renderLiteral(literal, scalarType);
    }

    private DSLContext dsl() {
        return commonRenderer.getDbConnection().getDsl();
    }

    private MmdDbStructuresProvider dbStructuresProvider() {
        return commonRenderer.getDbStructuresProvider();
    }
}
