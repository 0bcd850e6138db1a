/*
 * Supplies jOOQ fields and queries for metadata nodes, either from a node's draft and published
 * tables or, when the tables container has no tables for a node, from computed-content columns
 * named by convention. getDbTableStructure picks one of the two structures, and both share a base
 * class that routes delegate properties to a derived column name. SelectProviderImpl turns a type
 * request into an SQL derived table: the root super node's SQL select persistence builds a select
 * for each persistence table, and the rendered template is wrapped and aliased.
 * ancestorQueryProvider works only for nodes whose persistence has an ancestor table.
 */
package com.garnolor.one.metadata.db.impl;

import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.toMap;
import static org.jooq.conf.ParamType.INLINED;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.fieldByName;
import static org.jooq.impl.DSL.quotedName;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.db.providers.MmdSelect;
import com.garnolor.one.metadata.db.providers.MmdSqlSelectProvider;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.impl.data.MmdNodePersistenceImpl;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence.SqlSelect;
import com.garnolor.one.metadata.mmd.intfc.IMmdDelegateProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateProvider.SqlTemplate;
import com.garnolor.one.metadata.search.sql.template.SqlTemplateRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jooq.DSLContext;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
public class MmdDbStructuresProviderImpl implements MmdDbStructuresProvider {

	/**
	 * Used only by the select provider, to resolve each persistence table name to its node.
	 */
	private final IMmdModel mmdModel;
	@Getter
	private final MmdDbTablesContainer tablesContainer;
	@Getter
	private final CommonFieldTypeProvider commonFieldTypeProvider;

	@Override
	public MmdSqlSelectProvider getSelectsProvider(
		Function<MmdSqlSelectPersistence.SqlPersistenceTable, SelectComposer.ComposedSelect> selectToSelectorProvider,
		MetadataSelector<?> parentSelector) {
		return new SelectProviderImpl(selectToSelectorProvider, parentSelector);
	}

	@Override
	public DbTableLikeStructure getDbTableStructure(IMmdNode node) {
		// A null result means the node has no tables of its own, so its columns are described by
		// computed-content names instead.
		NodeDbTables tablesForNode = tablesContainer.getTablesForNode(node);
		if (tablesForNode != null) {
			return new DbTableStructure(tablesForNode, commonFieldTypeProvider);
		} else {
			return new ComputedContentTableLike(node, commonFieldTypeProvider);
		}
	}

	@Override
	public SelectQuery<Record> ancestorQueryProvider(IMmdNode mmdNode, DSLContext dsl) {
		// This guard runs before the container lookup, because the chain below dereferences the
		// node's tables and ancestor table without a null check.
		if (!mmdNode.getPersistence().hasAncestorTable()) {
			throw new IllegalStateException(
				"Recursive predicate does not work with computed content; " + "this should have been handled earlier in the code.");
		}

		NodeAncestorTable nodeAncestorTable = getTablesContainer().getTablesForNode(mmdNode).getNodeAncestorTable();
		// Keeps only the ancestor rows whose base id equals their ancestor id.
		return dsl.selectFrom(nodeAncestorTable)
			.where(nodeAncestorTable.getBaseIdField().eq(nodeAncestorTable.getAncestorIdField()))
			.getQuery();
	}

	private abstract static class AbstractDbTableLikeStructure implements DbTableLikeStructure {

		protected final CommonFieldTypeProvider commonFieldTypeProvider;

		public AbstractDbTableLikeStructure(CommonFieldTypeProvider commonFieldTypeProvider) {
			this.commonFieldTypeProvider = commonFieldTypeProvider;
		}

		@Override
		public Field<?> getScalarPropertyField(IMmdProperty property) {
			// Delegate properties never reach the subclass lookup; both structures give them a
			// column named by createSpecialFieldName with suffix "s", typed from the property's
			// own type.
			if (property instanceof IMmdDelegateProperty) {
				String sqlName = NodeDataDbTable.createSpecialFieldName(property.getName(), "s");
				return createField(sqlName, property.getType());
			} else {
				return getSpecificScalarPropertyField(property);
			}
		}

		protected abstract Field<?> getSpecificScalarPropertyField(IMmdProperty property);

		protected Field createField(IMmdProperty property) {
			return createField(property.getName(), property.getType());
		}

		/**
		 * The quoted name keeps the exact spelling in SQL, and the column type comes from the
		 * simple form of the property type.
		 */
		protected Field createField(String name, PropertyType type) {
			return DSL.field(DSL.quotedName(name), commonFieldTypeProvider.convertType(type.asSimple()));
		}
	}

	/**
	 * Identity, path, type and reference columns come from the draft table, while the time
	 * columns, parent id and scalar columns come from the published table.
	 */
	private static class DbTableStructure extends AbstractDbTableLikeStructure {

		private final NodeDbDraftTable draftTable;
		private final NodeDbPublishedTable publishedTable;

		public DbTableStructure(NodeDbTables tablesForNode, CommonFieldTypeProvider commonFieldTypeProvider) {
			super(commonFieldTypeProvider);
			this.draftTable = tablesForNode.getDraftTable();
			this.publishedTable = tablesForNode.getPublishedTable();
		}

		@Override
		public ReferenceDbFields getReferenceField(IMmdProperty name) {
			return draftTable.getReferenceField(name);
		}

		@Override
		public Field<NodePath> getPathField() {
			return draftTable.getPathField();
		}

		@Override
		public Field<Id> getIdField() {
			return draftTable.getIdField();
		}

		@Override
		public Field<String> getTypeField() {
			return draftTable.getTypeField();
		}

		@Override
		public Field<Long> getFrom() {
			return publishedTable.getFromField();
		}

		@Override
		public Field<Long> getCreated() {
			return publishedTable.getCreatedField();
		}

		@Override
		public Field<Long> getTo() {
			return publishedTable.getToField();
		}

		@Override
		public Field<Id> getParentIdField() {
			return publishedTable.getParentIdField();
		}

		@Override
		protected Field<?> getSpecificScalarPropertyField(IMmdProperty property) {
			return publishedTable.getScalarField(property);
		}
	}

	private static final class ComputedContentTableLike extends AbstractDbTableLikeStructure {

		/**
		 * These initializers run after the super constructor call, so the inherited
		 * commonFieldTypeProvider is already assigned when they read it.
		 */
		private final Field<NodePath> nodePath = field(quotedName("path_i"), commonFieldTypeProvider.pathFieldType());
		private final Field<String> type = fieldByName(commonFieldTypeProvider.typeFieldType(), "type_i");
		private final Field<Long> from = fieldByName(commonFieldTypeProvider.hcnFieldType(), "from_h");
		private final Field<Id> id;
		private final Field<Id> parentId;
		private final Map<IMmdProperty, Field<?>> scalarPropertyFields;

		public ComputedContentTableLike(IMmdNode mmdNode, CommonFieldTypeProvider commonFieldTypeProvider) {
			super(commonFieldTypeProvider);
			DataType<Id> idFieldType = commonFieldTypeProvider.getIdFieldType();

			// Each merged scalar property maps to a column named after the property, so
			// getSpecificScalarPropertyField returns null for any property outside this set.
			scalarPropertyFields = mmdNode.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.SCALAR)
				.collect(toMap(Function.identity(), p -> createField(p)));
			id = fieldByName(idFieldType, "id_i");
			parentId = fieldByName(idFieldType, "parent_id_i");
		}

		@Override
		public ReferenceDbFields getReferenceField(IMmdProperty name) {
			throw new IllegalStateException("Not implemented yet.");
		}

		@Override
		public Field<NodePath> getPathField() {
			return nodePath;
		}

		@Override
		public Field<Id> getIdField() {
			return id;
		}

		@Override
		public Field<String> getTypeField() {
			return type;
		}

		@Override
		public Field<Long> getFrom() {
			return from;
		}

		@Override
		public Field<Long> getCreated() {
			// Computed content has no separate creation column, so created reuses the from_h
			// field.
			return from;
		}

		@Override
		public Field<Long> getTo() {
			// A new typed NULL aliased to_h is built on each call, so callers always see an
			// open-ended upper bound.
			return DSL.castNull(commonFieldTypeProvider.hcnFieldType()).as("to_h");
		}

		@Override
		public Field<Id> getParentIdField() {
			return parentId;
		}

		@Override
		protected Field<?> getSpecificScalarPropertyField(IMmdProperty property) {
			return scalarPropertyFields.get(property);
		}
	}

	/**
	 * This is an inner class so that it can reach the enclosing mmdModel and getDbTableStructure.
	 */
	private class SelectProviderImpl implements MmdSqlSelectProvider {

		private final Function<MmdSqlSelectPersistence.SqlPersistenceTable, SelectComposer.ComposedSelect> selectToSelectorProvider;
		private final MetadataSelector<?> parentSelector;

		public SelectProviderImpl(
			Function<MmdSqlSelectPersistence.SqlPersistenceTable, SelectComposer.ComposedSelect> selectToSelectorProvider,
			MetadataSelector<?> parentSelector) {
			this.selectToSelectorProvider = selectToSelectorProvider;
			this.parentSelector = parentSelector;
		}

		@Override
		public MmdSelect getSelectFor(TypeRequest typeRequest) {
			IMmdNode rootSuperNode = typeRequest.getRootSuperNode();
			// A null persistence, or a null at any mapping step, ends in a null select. The
			// callback composes a select for each persistence table and pairs it with the node
			// named by that table.
			return ofNullable((MmdNodePersistenceImpl) rootSuperNode.getPersistence())
				.map(MmdNodePersistenceImpl::getSqlSelectPersistence)
				.map((persistence) -> persistence.getSqlPersistence(
					s -> createSqlSelect(selectToSelectorProvider.apply(s), mmdModel.getRequiredNode(s.getTableName())),
					typeRequest.getRootSuperNode(),
					false))
				.map((sqlPersistence) -> createSelectImpl(sqlPersistence, rootSuperNode))
				.orElse(null);
		}

		private MmdSelectImpl createSelectImpl(SqlTemplate sqlPersistence, IMmdNode superNode) {
			final Collection<Object> variables = new ArrayList<>();
			final String sql = SqlTemplateRenderer.render(sqlPersistence, variables);
			final Field<Id> id = getDbTableStructure(superNode).getIdField();
			// The rendered SQL is wrapped as a derived table aliased a, for example "(select ...)
			// a", and the id column comes from the root super node's structure.
			return new MmdSelectImpl("(" + sql + ") a", id);
		}

		private SqlSelect createSqlSelect(SelectComposer.ComposedSelect<?> composedSelect, IMmdNode node) {
			return new SqlSelect(
				node,
				composedSelect.getSelect().getSQL(INLINED),
				composedSelect.getSimplePropertiesFields(),
				composedSelect.getId(),
				composedSelect.getParentId(),
				composedSelect.getFrom(),
				composedSelect.getTypeField(),
				composedSelect.getNodePathField());
		}
	}

	/**
	 * Lombok makes both fields final and generates getters, equals and hashCode, so the select is
	 * an immutable value.
	 */
	@Value
	private static class MmdSelectImpl implements MmdSelect {

		private String sql;
		private Field<Id> id;
	}

}
