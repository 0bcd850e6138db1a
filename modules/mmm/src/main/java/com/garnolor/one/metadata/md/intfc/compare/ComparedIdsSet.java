/*
 * Describes one side of a comparison as a version requirement, a base filter and an optional
 * single node id. createSelector builds a by-type selector for the transaction, pins it to the
 * version and narrows it with the filter from createFilter. That filter adds an id equality
 * condition only when an id is set.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class ComparedIdsSet {

	private final Id id;
	@Getter
	private final VersionRequirement version;
	private final Filter filter;

	private Filter createFilter(IMmdNode node) {
		// When id is null, the base filter alone decides which nodes this side covers; otherwise
		// an ID-equals condition is combined with it by AND.
		if (id != null) {
			Search.ScalarSystemPropertyCondition idCondition = new Search.ScalarSystemPropertyCondition(
					SystemProperty.ID,
					new Search.OperatorCondition<>(SearchOperator.EQ, id));

			// The id condition is wrapped with the node's type request so that it applies to that
			// type.
			var typeRequest = TypeRequest.forNode(node);
			var idFilter = Filter.fromCondition(new Search.NodeConditionWrapper(typeRequest, idCondition));
			return Filter.and(filter, idFilter);
		} else {
			return filter;
		}
	}

	public NodesSelector<?> createSelector(IMdTransaction tran, TypeRequest typeRequest) {
		return tran.getNodesByTypeSelector(typeRequest)
				.version(version)
				.andFilter(createFilter(typeRequest.getRootSuperNode()));
	}
}
