package com.garnolor.one.metadata.db;

import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.db.providers.MmdSqlSelectProvider;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.mmd.impl.data.sql.MmdSqlSelectPersistence;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.function.Function;

import org.jooq.DSLContext;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.SelectQuery;
import org.jooq.impl.DSL;

/**
 * Provider for all structures used by database model layer.
 */
public interface MmdDbStructuresProvider {

	/**
	 * get all tables for nodes, scalar properties, type tables, constraints and node references
	 * @return object covering tables of db structure
	 */
	MmdDbTablesContainer getTablesContainer();

	/**
	 * Query provider that provides ancestor ids for given node and all scalar properties from references (in order to hydrate {@link IMdPropertiesContainer} later)
	 *
	 * @param mdType     {@link IMmdNode} for which we search ancestors
	 * @param dslContext database connection context
	 * @return select query with join across all types relevant for provided type
	 */
	SelectQuery<Record> ancestorQueryProvider(IMmdNode mdType, DSLContext dslContext);

	/**
	 * Provides sql select queries for tables and references in order to hydrate entire node.
	 *
	 * @param selectComposerProvider provides {@link SelectComposer} to compose sql select
	 * @param metadataSelector id selector used to filter nodes
	 * @return Query provider highly dependent on dsl context and node to select
	 */
	MmdSqlSelectProvider getSelectsProvider(Function<MmdSqlSelectPersistence.SqlPersistenceTable, SelectComposer.ComposedSelect> selectComposerProvider, MetadataSelector<?> metadataSelector);

	/**
	 * Gets structure that represents transformation of {@link IMmdNode} into database scalar, or reference fields.
	 *
	 * @param mdType metadata type for which we generate db structures
	 * @return db structures for {@link IMdPropertiesContainer}
	 */
	DbTableLikeStructure getDbTableStructure(IMmdNode mdType);

	/**
	 * Provides common fields shared by all objects: node, reference etc.
	 *
	 * @see CommonFieldTypeProvider
	 */
	CommonFieldTypeProvider getCommonFieldTypeProvider();

	/**
	 * Structure that represents db table
	 */
	interface DbTableLikeStructure {


		/**
		 * Returns the reference columns belonging to the given reference property.
		 */
		ReferenceDbFields getReferenceField(IMmdProperty property);

		Field<NodePath> getPathField();

		Field<Id> getIdField();

		Field<String> getTypeField();

		/**
		 * Getters for the from, created and to columns, all typed as Long.
		 */
		Field<Long> getFrom();

		Field<Long> getCreated();

		Field<Long> getTo();

		Field<Id> getParentIdField();

		Field<?> getScalarPropertyField(IMmdProperty mdProperty);

		/**
		 * Requalifies a field under a table alias while keeping its data type; for example, alias
		 * "t" and field "name" give the quoted name "t"."name". Only the field's own name is kept,
		 * so any existing qualifier is dropped.
		 */
		default <T> Field<T> as(String alias, Field<T> aliasableField) {
			Name aliasedName = DSL.quotedName(alias, aliasableField.getName());
			DataType<T> dataType = aliasableField.getDataType();
			return DSL.field(aliasedName, dataType);
		}
	}
}
