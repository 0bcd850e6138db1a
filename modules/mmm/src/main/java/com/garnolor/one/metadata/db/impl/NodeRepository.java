/*
 * Loads metadata nodes through a read-only transaction by building search conditions on system
 * properties such as id, parent id and path. The private constructor leaves
 * draftOrPublishedNodeRepository as the only way to create an instance, which fixes the version
 * type. Embedded-children lookups walk the node's merged properties that pass a predicate,
 * traverse each one into a child node instance, and query nodes whose parent id is in the given
 * set and whose path equals the child's path. Both public queries end in getNodesByCondition,
 * which requests node permissions and all merged properties, and can switch to allow-all
 * permissions.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector.PermissionRequirements;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.Search.AndCondition;
import com.garnolor.one.metadata.search.Search.InCondition;
import com.garnolor.one.metadata.search.Search.NodeCondition;
import com.garnolor.one.metadata.search.Search.NodeConditionWrapper;
import com.garnolor.one.metadata.search.Search.ScalarSystemPropertyCondition;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

import org.springframework.util.CollectionUtils;

@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class NodeRepository {

	private final MdReadOnlyCoreTransaction transaction;
	private final VersionType versionType;

	public static NodeRepository draftOrPublishedNodeRepository(MdReadOnlyCoreTransaction transaction) {
		return new NodeRepository(transaction, VersionType.DRAFT_OR_PUBLISHED);
	}

	public Map<IMmdNodeInstance, ListResult<IMdNode>> getEmbeddedChildren(
		IMmdNodeInstance nodeInstance,
		Set<Id> parentIds,
		boolean ignorePermissions) {
		// A null boundary leaves the property names unrestricted.
		return getEmbeddedChildrenInBoundary(nodeInstance, parentIds, null, ignorePermissions);
	}

	public Map<IMmdNodeInstance, ListResult<IMdNode>> getEmbeddedChildrenInBoundary(
		IMmdNodeInstance nodeInstance,
		Set<Id> parentIds,
		Set<String> childBoundary,
		boolean ignorePermissions) {
		Map<IMmdNodeInstance, ListResult<IMdNode>> childrenNodes = new HashMap<>();
		// Predicate chaining groups as ((embedded with drafts AND standalone accessible) OR array
		// arbitrary reference) OR single arbitrary reference, so reference properties qualify even
		// when they are not standalone accessible.
		Predicate<IMmdProperty> filterPredicate = IMmdProperty.EMBEDDED_WITH_DRAFTS
			.and(IMmdProperty.STANDALONE_ACCESSIBLE)
			.or(IMmdProperty.ARRAY_ARBITRARY_REFERENCE)
			.or(IMmdProperty.SINGLE_ARBITRARY_REFERENCE);
		// A null or empty boundary keeps every matching property; otherwise the name check is
		// ANDed onto the whole OR chain. For example, a boundary of {"a"} keeps only the matching
		// property named "a".
		if (!CollectionUtils.isEmpty(childBoundary)) {
			filterPredicate = filterPredicate.and(p -> childBoundary.contains(p.getName()));
		}
		nodeInstance.getNode().getProperties(IMmdNode.PropertySource.MERGED, filterPredicate).forEach(p -> {
			IMmdNodeInstance childNodeInstance = nodeInstance.traverseEmbeddedProperty(p);
			ListResult<IMdNode> childDrafts = getChildrenByParentIds(childNodeInstance, parentIds, ignorePermissions);
			// Properties with no children are left out, so every entry in the map holds a
			// non-empty result keyed by its child instance.
			if (!childDrafts.values().isEmpty()) {
				childrenNodes.put(childNodeInstance, childDrafts);
			}
		});
		return childrenNodes;
	}

	private ListResult<IMdNode> getChildrenByParentIds(
		IMmdNodeInstance childNodeInstance,
		Collection<Id> parentIds,
		boolean ignorePermissions) {
		// Copying the ids into a HashSet drops duplicates before they go into the IN condition,
		// and the path test limits the results to this child instance.
		NodeCondition byPathAndParentIds = new AndCondition(
			new ScalarSystemPropertyCondition(SystemProperty.PARENT_ID, new InCondition(new HashSet<>(parentIds))),
			new ScalarSystemPropertyCondition(
				SystemProperty.PATH,
				new Search.OperatorCondition(SearchOperator.EQ, childNodeInstance.getNodePath())));
		return getNodesByCondition(childNodeInstance, byPathAndParentIds, ignorePermissions);
	}

	public ListResult<IMdNode> getNodes(IMmdNodeInstance type, Collection<Id> ids, boolean ignorePermissions) {
		// Nodes must match both one of the given ids and the type's node path.
		NodeCondition byPathAndId = new AndCondition(
			new ScalarSystemPropertyCondition(SystemProperty.ID, new InCondition(new HashSet<>(ids))),
			new ScalarSystemPropertyCondition(
				SystemProperty.PATH,
				new Search.OperatorCondition(SearchOperator.EQ, type.getNodePath())));

		return getNodesByCondition(type, byPathAndId, ignorePermissions);
	}

	private ListResult<IMdNode> getNodesByCondition(
		IMmdNodeInstance type,
		NodeCondition condition,
		boolean ignorePermissions) {
		// The filter's type request is built from the node, while the selector's is built from the
		// node instance.
		Filter conditionFilter = Filter.fromCondition(
			new NodeConditionWrapper(TypeRequest.forNode(type.getNode()), condition));

		NodesByTypeSelector<?> nodeSelector = transaction.getNodesByTypeSelector(TypeRequest.forNodeInstance(type))
			.version(versionType)
			.filter(conditionFilter)
			.withPermissionRequirements(r -> withAllProperties(type, r));
		// Without this flag the selector keeps its default permissions mode.
		if (ignorePermissions) {
			nodeSelector.permissionsMode(PermissionsMode.ALLOW_ALL);
		}
		// No total count is requested; only the list of nodes is returned.
		return transaction.getNodes(nodeSelector, ListResultSelector.withoutCounts());
	}

	private void withAllProperties(IMmdNodeInstance type, PermissionRequirements r) {
		r.setWithNodePermissions(true);
		r.setProperties(type.getNode().getProperties(IMmdNode.PropertySource.MERGED).collect(Collectors.toSet()));
	}
}
