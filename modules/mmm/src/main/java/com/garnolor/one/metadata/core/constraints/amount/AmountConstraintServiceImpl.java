/*
 * Counts the children of a root node held under one property by running a count-only node query
 * inside a read-only transaction.
 */
package com.garnolor.one.metadata.core.constraints.amount;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;

public class AmountConstraintServiceImpl implements AmountConstraintService {

    @Override
    public Long getChildrenCount(MdReadOnlyTransaction tx, Id rootId, IMmdNode rootNode, IMmdProperty property) {
        TypeRequest rootTypeRequest = TypeRequest.forNode(rootNode);
        // Restricts the property's target node type to nodes whose parent id equals rootId, so
        // children of other roots of the same type are not counted.
        Filter filter = Filter.fromCondition(new Search.NodeConditionWrapper(
                TypeRequest.forNode(property.getType().asObject().getNode()),
                new Search.ScalarSystemPropertyCondition(SystemProperty.PARENT_ID,
                        new Search.OperatorCondition(SearchOperator.EQ, rootId)
                )));

        // The query starts from the root's type and traverses the property; DRAFT_OR_PUBLISHED
        // lets both draft and published children match.
        NodesByTypeSelector<?> selector = tx.getNodesByTypeSelector(rootTypeRequest.traverseProperty(property))
                .version(VersionType.DRAFT_OR_PUBLISHED)
                .filter(filter);

        // Only counts are requested, so no node data is loaded for the result.
        ListResult<IMdNode> result = tx.getNodes(selector, ListResultSelector.onlyCounts());
        return result.totalCount();
    }
}
