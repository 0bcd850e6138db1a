/*
 * Registers a node trait under the core searchable trait name, gives it a GraphQL type and
 * selector enum, and applies it by removing nodes from search. registerTypes adds the
 * SearchableTraitSelector enum to the schema. registerTrait binds the trait name to
 * SearchableTraitProperties, defines the SearchableTrait object type, and installs a visitor. The
 * object type's fields read those properties back. Only the visitor changes anything: for each
 * node carrying the trait, it hands either the node or the node's merged instances to the shared
 * SearchableNodes.
 */
package com.garnolor.one.metadata.graphql.types.node.search;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistrar;
import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.search.SearchableNodes;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;
import java.util.Collections;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Excludes nodes with the searchable trait set to false (either the node itself or all its instances) from search.
 */
@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
class SearchableTraitRegistrar implements CompoundTraitRegistrar, TypeRegistrar {
    /**
     * Shared exclusion target; this class only ever adds to it through excludeFromSearch, from
     * inside the node trait visitor.
     */
    private final SearchableNodes searchableNodes;

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerEnum("SearchableTraitSelector",
                "Selection for which this configuration applies",
                SearchableTraitRegistrar.SearchableSelector.class);
    }

    @Override
    public void registerTrait(CompoundTraitRegistry registry) {
        registry.registerNodeTrait(CoreTraits.CORE_SEARCHABLE_TRAIT_NAME, SearchableTraitProperties.class);
        registry.registerTraitDefinition(CoreTraits.CORE_SEARCHABLE_TRAIT_NAME, GQLTraitTypeRegistry.GQLTraitTypeDefinition.builder()
                .typeName("SearchableTrait")
                .typeExtensionByObject(GQLSearchableTrait::new)
                .build()
        );
        // Runs once per node that carries the trait, with that node's parsed properties.
        registry.registerNodeTraitVisitor(CoreTraits.CORE_SEARCHABLE_TRAIT_NAME, (node, traitProperties) -> {
            SearchableTraitProperties properties = (SearchableTraitProperties) traitProperties;
            // Only searchable=false is accepted; a configuration with true fails with
            // UnsupportedOperationException instead of being silently ignored.
            if (properties.isSearchable()) {
                throw new UnsupportedOperationException("searchable can be only false for now");
            }
            // The selector defaults to THIS, so properties that set only searchable=false exclude
            // just the node itself. A null selector would make the enum switch throw
            // NullPointerException.
            final SearchableSelector selector = properties.getSelector();
            switch (selector) {
                case THIS:
                    searchableNodes.excludeFromSearch(node);
                    break;
                case WITH_ALL_CHILDREN:
                    // WITH_ALL_CHILDREN excludes the node's instances from the merged property
                    // source rather than the node; the read-only view stops SearchableNodes from
                    // changing the node's own collection.
                    final Collection<IMmdNodeInstance> instances = Collections.unmodifiableCollection(node.getInstances(IMmdNode.PropertySource.MERGED));
                    searchableNodes.excludeFromSearch(instances);
                    break;
                default:
                    // Reachable only if a constant is added to SearchableSelector without a
                    // matching case above.
                    throw new IllegalStateException(String.format("Unknown value '%s' for property 'selector' found on '%s' " +
                                    "trait properties on node '%s'",
                            selector, CoreTraits.CORE_SEARCHABLE_TRAIT_NAME.asString(), node.getName()));
            }
        });
    }

    public enum SearchableSelector {
        THIS,
        WITH_ALL_CHILDREN
    }

    @Data
    private static class SearchableTraitProperties {
        private SearchableSelector selector = SearchableSelector.THIS;
        private boolean searchable;
    }

    private static class GQLSearchableTrait {
        @GraphQLField
        boolean isSearchable(DataFetchingEnvironment env) {
            // getSource is generic, so this assignment casts the trait's properties and relies on
            // the DTO holding the SearchableTraitProperties registered for this trait name.
            SearchableTraitProperties properties = env.<TraitDTO>getSource().getProperties();
            return properties.isSearchable();
        }

        @GraphQLField
        SearchableSelector getSelector(DataFetchingEnvironment env) {
            SearchableTraitProperties properties = env.<TraitDTO>getSource().getProperties();
            return properties.getSelector();
        }
    }
}
