/*
 * Represents the metadata nodes of one type as a selector plus the read-only transaction that runs
 * it, and the query is put off until data is needed. The constructors and the of factories build
 * the selector by id, by a set of ids, by type or at a version. navigateTo and navigateFrom build
 * new references step by step along an MmdTrail, and steps that follow a property read the results
 * of the level before. dataReferences and instances split the set per node and per instance and
 * hand each part to SelectorTraversingNodeReference.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeSpec;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;
import com.garnolor.one.metadata.utils.Utils;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class SelectorNodeReference implements NodeReference {
	private final IMmdNode node;
	private final MetadataSelector<?> selector;
	private final MdReadOnlyCoreTransaction transaction;
	/**
	 * Yields the query result. The three-argument constructor builds it with Utils.memoize, or a
	 * caller passes one in so two references read through the same supplier, as
	 * SelectorTraversingNodeReference.asNodeReference does.
	 */
	private final Supplier<LevelListResult<IMdNode>> resultSupplier;

	public SelectorNodeReference(IMmdNode node, MetadataSelector<?> selector, MdReadOnlyCoreTransaction transaction) {
		// Nothing is queried here: transaction.getNodes runs only when result() asks the supplier,
		// and it asks for no counts.
		this(node, selector, transaction, Utils.memoize(() -> {
			return transaction.getNodes(selector, ListResultSelector.withoutCounts());
		}));
	}

	public SelectorNodeReference(IMmdNode node, MetadataSelector<?> selector, MdReadOnlyCoreTransaction transaction, Supplier<LevelListResult<IMdNode>> resultSupplier) {
		this.node = node;
		this.selector = selector;
		this.transaction = transaction;
		this.resultSupplier = resultSupplier;
	}

	public SelectorNodeReference(IMmdNodeInstance node, MetadataSelector<?> selector, MdReadOnlyCoreTransaction transaction) {
		this(node.getNode(), selector, transaction);
	}

	public SelectorNodeReference(IMdNode node, MdReadOnlyCoreTransaction transaction) {
		// Selects one node by its id within its concrete type; unlike the of factories, this sets
		// no version on the selector.
		this(node.getNodeInstance(), transaction.getNodeByIdSelector(TypeRequest.forNode(node.getConcreteType()), node.getId()), transaction);
	}

	public SelectorNodeReference(IMmdNode node, MdReadOnlyCoreTransaction transaction) {
		// Selects every published node of the given type.
		this(node, transaction.getNodesByTypeSelector(TypeRequest.forNode(node)).version(VersionType.PUBLISHED), transaction);
	}

	public static NodeReference of(IMdTransaction transaction, IMmdNode node, Id id) {
		return new SelectorNodeReference(node, transaction.getNodeByIdSelector(TypeRequest.forNode(node), id).version(VersionType.PUBLISHED), transaction);
	}

	public static NodeReference of(IMdTransaction transaction, IMmdNode node, Id id, long hcn) {
		// Like the published lookup by id, but the selector is pinned to
		// VersionRequirement.at(hcn) instead.
		return new SelectorNodeReference(node, transaction.getNodeByIdSelector(TypeRequest.forNode(node), id).version(VersionRequirement.at(hcn)), transaction);
	}

	public static NodeReference of(IMdTransaction transaction, IMmdNode node, Collection<Id> ids) {
		// Keeps only the published nodes of the type whose system ID is in ids.
		return new SelectorNodeReference(node, transaction.getNodesByTypeSelector(TypeRequest.forNode(node)).version(VersionType.PUBLISHED).andFilterForRequestedType(new Search.ScalarSystemPropertyCondition(SystemProperty.ID, new Search.InCondition<>(ids))), transaction);
	}

	@Override
	public IMmdNode type() {
		return node;
	}

	@Override
	public Collection<IMdNode> data() {
		return result().values();
	}

	@Override
	public NodeReference navigateTo(MmdTrail path) {
		// A one-step trail leads nowhere else, so this reference is returned as it is.
		if (path.isLast()) {
			return this;
		} else {
			// The accumulator sel is the reference for the current step. Each trail step p either
			// moves it one property forward or leaves it unchanged.
			return path.foldLeft(this, (p, sel) -> {
				if (p.isLast()) {
					return sel;
				}

				IMmdProperty property = p.propertyToNextStep;

				MetadataSelector<?> selector = sel.selector;

				// Calls sel.result(), so the query for the current level runs before the next
				// level's sub-selector can be scoped to its parents.
				TraversedParentLevelResult parentLevelResult = LevelResultsHelper.forProperty(property, sel.result());

				// The target type comes from the property's object type, not from the trail step.
				IMmdNode node = p.propertyToNextStep.getType().asObject().getNode();

				// An embedded property that is neither single nor array falls through to the
				// reference check below.
				if (IMmdProperty.EMBEDDED.test(p.propertyToNextStep)) {
					if (IMmdProperty.SINGLE_EMBEDDED.test(p.propertyToNextStep)) {
						SingleNodesByParentAndPropertySelector<?> singleNodesByParentAndPropertySelector = selector.toSingleNodesSubSelector(property, parentLevelResult);
						return new SelectorNodeReference(node, singleNodesByParentAndPropertySelector, transaction);
					} else if (IMmdProperty.ARRAY_EMBEDDED.test(p.propertyToNextStep)) {
						ListNodesByParentAndPropertySelector<?> listNodesByParentAndPropertySelector = selector.toListNodesSubSelector(property, parentLevelResult);
						return new SelectorNodeReference(node, listNodesByParentAndPropertySelector, transaction);
					}
				}
				// Reference properties also use the single-node sub-selector.
				if (IMmdProperty.REFERENCE.test(p.propertyToNextStep)) {
					SingleNodesByParentAndPropertySelector<?> subSelector = selector.toSingleNodesSubSelector(property, parentLevelResult);
					return new SelectorNodeReference(node, subSelector, transaction);
				}
				// Properties of any other kind leave sel unchanged, so the walk stays on the
				// current level.
				return sel;
			});
		}
	}

	@Override
	public NodeReference navigateFrom(MmdTrail path) {
		// Walks the trail backwards. ref is the reference for the step to the right, and each step
		// builds a selector for its own node type from ref's data. For example, if ref holds
		// embedded nodes whose parent ids are 1 and 2, the embedded branch builds the condition ID
		// in {1, 2} for this step's type.
		return path.foldRight(this, (iMmdNodePath, ref) -> {
			TypeRequest typeRequest = TypeRequest.forNode(iMmdNodePath.node);
			NodesByTypeSelector<?> nodesByTypeSelector = transaction.getNodesByTypeSelector(typeRequest);

			// use the version of the origin selector
			nodesByTypeSelector = nodesByTypeSelector.version(selector.getVersion());

			if (IMmdProperty.EMBEDDED.test(iMmdNodePath.propertyToNextStep)) {
				Set<Id> parentIds = ref.data().stream().map(IMdNodeSpec::getParentId).collect(Collectors.toSet());
				Search.ScalarSystemPropertyCondition thisCondition = new Search.ScalarSystemPropertyCondition(SystemProperty.ID, new Search.InCondition<>(parentIds));
				nodesByTypeSelector.andFilterForRequestedType(thisCondition);
			} else if (IMmdProperty.REFERENCE.test(iMmdNodePath.propertyToNextStep)) {
				// For a reference property, the condition matches nodes whose reference property
				// points to a node of the target type with an ID in ref's ids.
				Set<Id> ids = ref.data().stream().map(IMdNodeInfo::getId).collect(Collectors.toSet());
				Search.ReferencePropertyCondition condition = new Search.ReferencePropertyCondition(iMmdNodePath.propertyToNextStep, TypeRequest.forNode(iMmdNodePath.propertyToNextStep.getType().asObject().getNode()), new Search.ScalarSystemPropertyCondition(SystemProperty.ID, new Search.InCondition<>(ids)));
				nodesByTypeSelector.andFilterForRequestedType(condition);
			}

			// A property that is neither embedded nor reference builds no condition, so the new
			// reference covers all nodes of the type at that version.
			return new SelectorNodeReference(iMmdNodePath.node, nodesByTypeSelector, transaction);
		});
	}

	@Override
	public Collection<SingleNodeReference> dataReferences() {
		return result()
				.<SingleNodeReference>map(mdNode -> {
					// The ID filter goes onto a copy of the selector rather than onto this
					// reference's own selector, which gives each node its own single-node
					// selector.
					MetadataSelector<?> singleSelector = selector.copy().filterForRequestedType(new Search.ScalarSystemPropertyCondition(SystemProperty.ID, new Search.OperatorCondition<>(SearchOperator.EQ, mdNode.getId())));
					// The loaded node is kept beside a traversing reference that can select it
					// again by id.
					return new InMemorySingleNodeReference(mdNode, new SelectorTraversingNodeReference(mdNode.getNodeInstance(), singleSelector, transaction));
				})
				.values();
	}

	@Override
	public Collection<TraversingNodeReference> instances() {
		// Covers the type and all its sub-types, and each one contributes only its own instances.
		return type().getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream()
				.flatMap(n -> n.getInstances(IMmdNode.PropertySource.OWN).stream())
				.map(instance -> {
					// Narrows the selector's concrete nodes to this one instance, so each returned
					// reference selects only that instance's nodes.
					TypeRequest typeRequest = TypeRequest.partial(selector.getType().getConcreteNodes(), List.of(instance));
					@SuppressWarnings("unchecked")
					MetadataSelector<?> instanceSelector = selector.intersect(typeRequest);
					return new SelectorTraversingNodeReference(instance, instanceSelector, transaction);
				}).collect(Collectors.toList());
	}

	private LevelListResult<IMdNode> result() {
		return resultSupplier.get();
	}
}
