/*
 * Registered as "sameParent", this factory builds reference providers for one property. Each
 * provider turns the current node from the context into a filter on candidate nodes. The filter
 * keeps nodes of the type reached through the property from the current node's type. It also
 * requires their parent to match a node of the current node's type whose system ID equals the
 * current node's ID.
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;
import com.garnolor.one.metadata.search.SystemProperty;

public class SameParentReferenceValueProviderFactory implements ReferenceValueProviderFactory {
    @Override
    public String getName() {
        return "sameParent";
    }

    @Override
    public ReferenceValueProvider createValueProvider(IMmdNode node, IMmdProperty property, String name, ValueProviderProperties properties) {
        return new ReferenceValueProvider() {


            @Override
            public FetchRequirements.PartialNodesRequirements getValues(ReferenceValueProviderContext context) {
                // The ID condition pins the parent side of the filter to exactly the node now
                // being edited or read.
                var condition = new Search.ScalarSystemPropertyCondition(SystemProperty.ID, new Search.OperatorCondition(SearchOperator.EQ, context.getNode().getId()));
                var parentType = TypeRequest.forNodeInstance(context.getNode().getNodeInstance());
                Search.ParentCondition parentCondition = new Search.ParentCondition(new Search.NodeConditionWrapper(parentType, condition));
                // The candidate type is derived from the parent type by following the configured
                // property, so the filter targets the property's values.
                var childType = parentType.traverseProperty(property);

                var sameParentFilter = Filter.fromCondition(new Search.NodeConditionWrapper(childType, parentCondition));

                return FetchRequirements.PartialNodesRequirements.builder()
                        .filter(sameParentFilter)
                        .build();
            }

            @Override
            public ValueProviderType getType() {
                return ValueProviderType.COMPLETE;
            }

            @Override
            public IMmdNode getReferencedNode() {
                // The referenced node comes from the property's object type rather than from the
                // context.
                return property.getType().asObject().getNode();
            }

            @Override
            public String getName() {
                // The name is the one the caller resolved, either from the config or from the
                // factory's own name.
                return name;
            }

            @Override
            public boolean isNodeRequired() {
                // True because getValues reads context.getNode() for both the ID and the type
                // request.
                return true;
            }
        };
    }
}
