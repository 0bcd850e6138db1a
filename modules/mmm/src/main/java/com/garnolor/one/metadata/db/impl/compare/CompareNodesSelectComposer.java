/*
 * Builds a jOOQ select over one node type's compare table and turns each row of it into a
 * ComparedMdNodesPair. getRawSelectFromVersion finds the tables for the selector's root super node
 * and aliases the compare table by visitor depth. It then adds optional path filters and a
 * session-id filter, and createSelect selects the aliased join fields, the data and reference
 * fields, and the compare type. The returned CompareRawSelect carries the query, the join fields
 * and a record loader. The same join fields object is used both to build the select and to read
 * values back from each row, so the two stay aligned.
 */
package com.garnolor.one.metadata.db.impl.compare;

import com.garnolor.one.metadata.db.impl.select.MetadataRawSelect;
import com.garnolor.one.metadata.db.impl.select.RecordExtraLoader;
import com.garnolor.one.metadata.db.impl.select.RecordLoader;
import com.garnolor.one.metadata.db.impl.select.RecordMapper;
import com.garnolor.one.metadata.db.impl.select.VisitorArg;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordDataLoader;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareMdProperty;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Param;
import org.jooq.Record;
import org.jooq.SelectConditionStep;
import org.jooq.SelectQuery;
import org.jooq.impl.DSL;

@AllArgsConstructor
public class CompareNodesSelectComposer {

	private final DSLContext dsl;
	private final RecordDataLoader recordDataLoader = new RecordDataLoader();

	/**
	 * Returns null when the container has no tables for the selector's root super node, so callers
	 * must check the result before using it.
	 */
	public CompareRawSelect getRawSelectFromVersion(MmdDbTablesContainer tablesContainer, CompareMetadataSelector selector,
			VisitorArg arg) {
		NodeDbTables tables = tablesContainer.getTablesForNode(selector.getType().getRootSuperNode());
		if (tables == null) {
			return null;
		}
		// The depth suffix gives each nesting level its own alias, for example p2 at depth 2, so
		// the same compare table can appear more than once in a composed query.
		NodeCompareDbTable p = tables.getCompareTable().as("p" + arg.getDepth());
		// getPathFilters returns an ArrayList in both branches, and the session filter added next
		// relies on that list being mutable.
		List<Condition> whereConditions = getPathFilters(p, selector);
		whereConditions.add(getSessionIdFilter(p, selector));

		return createSelect(arg, p, whereConditions);
	}

	private CompareRawSelect createSelect(VisitorArg arg, NodeCompareDbTable p, List<Condition> whereConditions) {
		CompareSelectComposer.CompareJoinFields rawJoinFields = createJoinFields(arg, p);
		// Join fields come first, then data and reference fields, then the compare type; jOOQ
		// combines the where list with AND.
		SelectConditionStep<Record> select = dsl
				.select(rawJoinFields.getInnerFields())
				.select(p.getDataAndReferencedFields())
				.select(p.getCompareType())
				.from(p)
				.where(whereConditions);

		//noinspection Convert2Lambda
		RecordLoader<ComparedMdNodesPair> recordLoader = new RecordLoader<>() {
			// Maps each row through createComparedNodesPair, using the alias p and the join fields
			// captured here; the traversing selector provider is not used.
			@Override
			public ComparedMdNodesPair load(Record record, RecordMapper.TraversingSelectorProvider traversingSelectorProvider) {
				return createComparedNodesPair(p, rawJoinFields, record);
			}

			// Accepts extra loaders and discards them; every value is read from the single row.
			@Override
			public void addRecordExtraLoader(RecordExtraLoader recordExtraLoader) {
			}
		};
		return new CompareRawSelect(rawJoinFields, recordLoader, select.getQuery());
	}

	/**
	 * Reads left and right pairs of path, type, id and parent id, plus the compare type, from the
	 * row. It builds one property pair per supported property and resolves each side's path to a
	 * node instance; a side whose path is null gets a null instance.
	 */
	private ComparedMdNodesPair createComparedNodesPair(NodeCompareDbTable t, CompareSelectComposer.CompareJoinFields rawJoinFields, Record record) {
		ComparedMdNodesPair.CompareObjectsPair<NodePath> pathsPair = rawJoinFields.getNodePath().getValuesPair(record);
		ComparedMdNodesPair.CompareObjectsPair<String> typesPair = rawJoinFields.getType().getValuesPair(record);
		CompareIdPair idsPair = rawJoinFields.getId().getValuesPair(record);
		CompareIdPair parentIds = rawJoinFields.getParentId().getValuesPair(record);
		NodeVersionsCompareType compareType = record.get(rawJoinFields.getCompareType());
		Map<IMmdProperty, ComparedNodesPairImpl.PropertyPair> properties = new HashMap<>();
		// MERGED properties are iterated; a property that is neither simple nor a reference adds
		// no entry to the map.
		t.getMmdNode().getProperties(IMmdNode.PropertySource.MERGED)
				.forEach(property -> createComparePropertyPair(properties, property, rawJoinFields, record));
		return new ComparedNodesPairImpl(t.getMmdNode(), pathsPair.map(p -> getInstance(t, p)), idsPair, parentIds, properties, pathsPair,
				typesPair, compareType, recordDataLoader);
	}

	private IMmdNodeInstance getInstance(NodeCompareDbTable t, NodePath p) {
		return p == null ? null : t.getMmdNode().getRequiredInstance(p);
	}

	/**
	 * Simple types read the scalar field pair, and object types that are references read the
	 * reference field pair. Any other object usage leaves propertyPair null and is skipped. A
	 * property missing from the field map would make the get return null and throw a
	 * NullPointerException on the next call.
	 */
	private void createComparePropertyPair(Map<IMmdProperty, ComparedNodesPairImpl.PropertyPair> properties, IMmdProperty property,
			CompareSelectComposer.CompareJoinFields rawJoinFields, Record record) {
		ComparedNodesPairImpl.PropertyPair propertyPair = null;
		PropertyType type = property.getType();
		if (type.isSimple()) {
			NodeCompareDbTable.FieldsPair<?> valuesFields = rawJoinFields.getScalarPropertyFields().get(property);
			ComparedMdNodesPair.CompareObjectsPair<?> valuesPair = valuesFields.getValuesPair(record);
			CompareMdProperty.ComparedValuesPair<Object> value = new CompareMdProperty.ComparedValuesPair<>(valuesPair.getLeft(), valuesPair.getRight());
			propertyPair = ComparedNodesPairImpl.PropertyPair.simpleProperty(property, value);
		} else {
			IMmdNodeUsage asObject = type.asObject();
			if (asObject.isReference()) {
				NodeCompareDbTable.ReferenceFieldsPair referenceFieldsPair = rawJoinFields.getReferencePropertyFields().get(property);
				IdWithHcn left = referenceFieldsPair.getLeft().getValue(record);
				IdWithHcn right = referenceFieldsPair.getRight().getValue(record);
				CompareMdProperty.ComparedValuesPair<IdWithHcn> value = new CompareMdProperty.ComparedValuesPair<>(left, right);
				propertyPair = ComparedNodesPairImpl.PropertyPair.referenceProperty(property, value);
			}
		}
		if (propertyPair != null) {
			properties.put(property, propertyPair);
		}
	}

	/**
	 * Path, id, parent id, type and compare type are aliased with the depth suffix, for example
	 * id3 at depth 3, so columns from different levels do not clash. Data and reference field
	 * pairs are aliased through their own as method, without the suffix.
	 */
	private CompareSelectComposer.CompareJoinFields createJoinFields(VisitorArg arg, NodeCompareDbTable table) {
		return new CompareSelectComposer.CompareJoinFields(table.getPathField().as("path" + arg.getDepth()),
				table.getIdField().as("id" + arg.getDepth()),
				table.getParentIdField().as("parentId" + arg.getDepth()),
				table.getTypeField().as("type" + arg.getDepth()),
				table.getCompareType().as("cmp" + arg.getDepth()),
				table.getPropertyToDataField().entrySet()
						.stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().as(entry.getValue()))),
				table.getPropertyToReferenceField()
						.entrySet().stream()
						.collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().as(entry.getValue())))
		);
	}

	/**
	 * Only selectors whose kind is by parent property get path filters, one for the right side and
	 * one for the left side; other kinds get an empty list.
	 */
	private List<Condition> getPathFilters(NodeCompareDbTable p, CompareMetadataSelector selector) {
		if (selector.getKind().isByParentProperty()) {
			return Stream.of(p.getPathField().getRight(), p.getPathField().getLeft())
					.map(side -> getPathFilter(side, getNodePath(side, selector)))
					.collect(Collectors.toCollection(ArrayList::new));
		}
		return new ArrayList<>();
	}

	/**
	 * Turns the path of every instance of the selector's type into a bind value that uses the side
	 * column's data type, so the value is bound the same way as the column.
	 */
	private Collection<Param<NodePath>> getNodePath(Field<NodePath> side, CompareMetadataSelector selector) {
		return selector.getType().getNodeInstances().stream()
				.map(instance -> DSL.value(instance.getNodePath(), side.getDataType()))
				.collect(Collectors.toUnmodifiableSet());
	}

	/**
	 * A null side passes the filter, so a row where that side has no node still matches. For
	 * instances A and B, that side must be null, A or B.
	 */
	private Condition getPathFilter(Field<NodePath> side, Collection<Param<NodePath>> nodePath) {
		return side.isNull()
				.or(side.in(nodePath));
	}

	/**
	 * Restricts rows to the selector's session id; it is ANDed with any path filters.
	 */
	private Condition getSessionIdFilter(NodeCompareDbTable p, CompareMetadataSelector selector) {
		return p.getSessionIdField()
				.eq(selector.getSessionId());
	}

	/**
	 * Raw select that also keeps the join fields, so code that wraps or joins this query can reach
	 * its aliased columns.
	 */
	static class CompareRawSelect extends MetadataRawSelect<ComparedMdNodesPair> {
		@Getter
		private final CompareSelectComposer.CompareJoinFields joinFields;

		public CompareRawSelect(CompareSelectComposer.CompareJoinFields joinFields, RecordLoader<ComparedMdNodesPair> recordToNodeMapper,
				SelectQuery<Record> select) {
			super(recordToNodeMapper, select);
			this.joinFields = joinFields;
		}

		/**
		 * Reuses the loader and join fields of an existing raw select with a new query, so the new
		 * query maps records the same way.
		 */
		public CompareRawSelect(CompareRawSelect originRawSelect, SelectQuery<Record> select) {
			super(originRawSelect.getRecordLoader(), select);
			this.joinFields = originRawSelect.getJoinFields();
		}
	}
}
