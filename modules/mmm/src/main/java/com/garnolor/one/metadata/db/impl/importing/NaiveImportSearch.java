/*
 * Translates import references and unique constraints into search filters over existing metadata
 * nodes. A reference becomes a NodeConditionWrapper for its node instance type. That wrapper joins
 * the reference's own natural-key conditions with a ParentCondition built recursively from its
 * parent reference, so the whole path up to the topmost reference must match. Natural-key pointers
 * contribute AND-joined conditions on system, scalar and nested reference properties, and ID and
 * PARENT_ID values are resolved through NaiveImportAliases. For duplicity checks,
 * filterByUniqueConstraints ANDs the data node's values within each constraint and ORs the
 * constraints, so a node matching any one key is found.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.core.constraints.unique.UniqueConstraintProperties;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.md.intfc.transaction.importing.NaturalKeyPointer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NaiveImportSearch {

	private final NaiveImportModel naiveImportModel;

	private final NaiveImportAliases naiveImportAliases;

	Filter toFilter(ImportReference reference) {
		Search.NodeConditionWrapper condition;
		condition = createCondition(reference);
		return Filter.fromCondition(condition);
	}

	private Search.NodeConditionWrapper createCondition(ImportReference reference) {
		if (reference == null) {
			//recursion ends above the topmost reference, which has no parent
			return null;
		}
		// Each level resolves its own node instance from its reference path, so both the type
		// request and the property lookups use that level's metadata.
		IMmdNodeInstance nodeInstance = naiveImportModel.findLastChildNode(reference);
		Search.NodeCondition myCondition = createCondition(reference, nodeInstance.getNode());
		Search.NodeConditionWrapper parentConditionWrapper = createCondition(reference.getParent());

		// For the topmost reference this stays null and is passed as null into the AND below.
		Search.ParentCondition parentCondition = null;
		if (parentConditionWrapper != null) {
			parentCondition = new Search.ParentCondition(parentConditionWrapper);
		}

		return new Search.NodeConditionWrapper(
				//type of the referenced node instance
				TypeRequest.forNodeInstance(nodeInstance),

				//my condition and condition of my parents
				Search.NodeCondition.and(myCondition, parentCondition));
	}

	/**
	 * Builds one condition per entry and folds them left with AND, with system conditions first,
	 * then scalar ones, then reference ones. For example, scalar entries code=A and name=B give
	 * and(code=A, name=B). A pointer with no entries at all throws.
	 */
	private Search.NodeCondition createCondition(NaturalKeyPointer pointer, IMmdNode node) {
		return Stream
				.of(
						//conditions on system, scalar and reference properties of the pointer
						pointer.getReferredSystemProperties().entrySet()
								.stream().map(this::createSystemPropertyCondition)
						,
						pointer.getReferredScalarProperties().entrySet()
								.stream().map(e -> createScalarPropertyCondition(e, node))
						,
						pointer.getReferredReferenceProperties().entrySet()
								.stream().map(e -> createReferencePropertyCondition(e, node))
				)
				//flatten streams
				.flatMap(Function.identity())
				//merge using AND
				.reduce((left, right) -> Search.NodeCondition.and(left, right))
				//if there is not a single condition: call supplier to create exception
				.orElseThrow(() -> {
					return new IllegalStateException(
							"NaturalKeyPointer must specify at least one property: + " + pointer.toString()
					);
				});
	}

	/**
	 * The property's type is read as an object type. The nested pointer is matched against that
	 * target node by recursing into createCondition, so natural keys can chain through several
	 * references.
	 */
	private Search.NodeCondition createReferencePropertyCondition(Map.Entry<String, NaturalKeyPointer> entry, IMmdNode node) {
		IMmdProperty property = node.getRequiredProperty(entry.getKey());
		IMmdNode targetNode = property.getType().asObject().getNode();

		return new Search.ReferencePropertyCondition(
				property,
				TypeRequest.forNode(targetNode),
				createCondition(entry.getValue(), targetNode)
		);
	}

	private Search.NodeCondition createScalarPropertyCondition(Map.Entry<String, Object> entry, IMmdNode node) {
		IMmdProperty property = node.getRequiredProperty(entry.getKey());
		property.getType().checkSimple();

		// A null value is not compared with EQ; it uses the flag form of ScalarPropertyCondition
		// instead.
		if (entry.getValue() == null) {
			return new Search.ScalarPropertyCondition(property, true);
		} else {
			return new Search.ScalarPropertyCondition(
					property,
					new Search.OperatorCondition(SearchOperator.EQ, entry.getValue()));
		}
	}

	private Search.NodeCondition createSystemPropertyCondition(Map.Entry<SystemProperty, Object> entry) {
		final Object value;
		// Only ID and PARENT_ID values go through NaiveImportAliases.resolveId, and they must be
		// Id instances. Other system properties keep their raw value.
		if (SystemProperty.ID == entry.getKey() || SystemProperty.PARENT_ID == entry.getKey()) {
			if (entry.getValue() instanceof Id) {
				Id id = (Id) entry.getValue();
				value = naiveImportAliases.resolveId(id);

			} else {
				throw new IllegalArgumentException(
						"Unable to resolve Id from class "
								+ entry.getValue().getClass().getSimpleName()
								+ "; String and Number used to allowed."
				);
			}
		} else {
			value = entry.getValue();
		}
		// This check runs after alias resolution, so it rejects an Id that resolves to null as
		// well as a null raw value.
		if (value == null) {
			throw new IllegalArgumentException("Condition for system property cannot compare with NULL.");
		}

		// The comparison is made against the system property given in the entry.
		return new Search.ScalarSystemPropertyCondition(
				//using IDs in duplicity
				entry.getKey(),
				new Search.OperatorCondition(SearchOperator.EQ, value));
	}

	/**
	 * Returns empty when no constraint definitions are given. For constraints [code] and [name,
	 * parent], the filter is (code = x) OR (name = y AND parent matches that reference's
	 * condition).
	 */
	Optional<Filter> filterByUniqueConstraints(IMmdNode node, ImportMdDataNode dataNode, Collection<MmdConstraintDefinition> constraintDefinitions) {
		List<Search.NodeCondition> constraintCondition = new ArrayList<>();
		for (MmdConstraintDefinition constraint : constraintDefinitions) {
			UniqueConstraintProperties unique = (UniqueConstraintProperties) constraint.getProperties();
			List<Search.PropertyCondition> conditions = unique.getAttributes().stream().map(attribute -> buildPropertyCondition(attribute, node, dataNode))
					.collect(Collectors.toList());

			// The attributes of one constraint are ANDed, because a duplicate must agree on the
			// whole key.
			constraintCondition.add(Search.NodeCondition.and(conditions.toArray(Search.PropertyCondition[]::new)));
		}

		if (!constraintCondition.isEmpty()) {
			return Optional.of(Filter.fromCondition(
					new Search.NodeConditionWrapper(
							TypeRequest.forNode(node),
							Search.NodeCondition.or(constraintCondition)
					)
			));
		}

		return Optional.empty();
	}

	/**
	 * A simple property wins when an attribute name is present both as a simple property and as a
	 * reference. A reference attribute reuses the wrapper built for that reference, split into its
	 * target type and its condition.
	 */
	private Search.PropertyCondition buildPropertyCondition(String attribute, IMmdNode node, ImportMdDataNode dataNode) {
		if (dataNode.getSimpleProperties().containsKey(attribute)) {
			return new Search.ScalarPropertyCondition(node.getRequiredProperty(attribute),
					new Search.OperatorCondition(SearchOperator.EQ, dataNode.getSimpleProperties().get(attribute))
			);
		} else if (dataNode.getReference().containsKey(attribute)) {
			Search.NodeConditionWrapper conditionWrapper = createCondition(dataNode.getReference().get(attribute));
			return new Search.ReferencePropertyCondition(node.getRequiredProperty(attribute),
					conditionWrapper.getType(),
					conditionWrapper.getCondition());
		}

		throw new IllegalArgumentException("Unique keys should be only on scalars and references. Property '" + attribute + "' cannot be used");
	}
}
