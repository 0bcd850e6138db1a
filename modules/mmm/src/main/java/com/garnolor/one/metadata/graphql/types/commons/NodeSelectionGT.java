/*
 * Exposes a GraphQL list of selection filters and turns it into the set of core node selection
 * filters for a given model.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.NodeSelectionFilter;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public interface NodeSelectionGT {

    @GraphQLField("selectionFilters")
    @GraphQLNonNull
    List<SelectionFilterGT> getFilters();

    /**
     * Each filter converts itself against the same model. Results go into a Set, so filters that
     * compare equal merge into one and input order is lost. An empty list gives an empty set.
     */
    default Set<NodeSelectionFilter> toNodeSelectionFilters(IMmdModel model){
        return getFilters().stream()
                .map(selectionFilterGT -> selectionFilterGT.toNodeSelectionFilter(model))
                .collect(Collectors.toSet());
    }

}
