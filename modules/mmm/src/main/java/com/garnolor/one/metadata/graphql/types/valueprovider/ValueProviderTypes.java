/*
 * Builds the GraphQL ValueProviders type by scanning every metamodel node's own regular properties
 * and adding one field for each scalar or reference value provider found. Scalar provider fields
 * return the list type of their scalar data type, and reference provider fields return the list
 * wrapper type of the referenced node. Providers that need a node get a field variant that takes a
 * gid argument and loads that node at query time. The number of fields created is passed to
 * ValueProvidersQuery, whose _hasValueProviders reports whether at least one exists.
 */
package com.garnolor.one.metadata.graphql.types.valueprovider;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.NodeTypes;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.graphql.types.valueprovider.ValueProvidersType.ReferenceValueProviderField;
import com.garnolor.one.metadata.graphql.types.valueprovider.ValueProvidersType.ReferenceValueProviderFieldWithNode;
import com.garnolor.one.metadata.graphql.types.valueprovider.ValueProvidersType.ScalarValueProviderField;
import com.garnolor.one.metadata.graphql.types.valueprovider.ValueProvidersType.ScalarValueProviderFieldWithNode;
import com.garnolor.one.metadata.graphql.types.valueprovider.ValueProvidersType.ValueProviderContext;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdRegularProperty;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.valueprovider.ReferenceValueProviderFactory.ReferenceValueProvider;
import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory.ScalarValueProvider;
import com.garnolor.one.metadata.valueprovider.ValueProviderFactory.ValueProvider;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * The container of value provider types.
 */
@Slf4j
@Component
@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class ValueProviderTypes implements TypeRegistrar {

    private final IMmdModel mmdModel;
    private final ScalarDataTypes scalarDataTypes;
    private final NodeTypes nodeTypes;
    private final ValueProviderFetchers valueProviderFetchers;
    private final ScalarValueProviderFilterParser scalarValueProviderFilterParser;

    @Override
    public void registerTypes(TypeRegistry registry) {
        // The type is registered before the loop because every provider field extends this
        // returned reference.
        TypeReference valueProvidersType = registry.registerObjectType(ValueProvidersType.class);
        // Counts only fields actually created. For example, a property with one scalar provider,
        // one reference provider and one null entry adds 2.
        int count = 0;
        for (IMmdNode node : mmdModel.getNodes()) {
            // The filter keeps only the node's OWN properties of the REGULAR kind. The cast to
            // IMmdRegularProperty below depends on this filter.
            count += node.getProperties(IMmdNode.PropertySource.OWN, IMmdProperty.REGULAR)
                    .mapToInt(property -> {
                        int cnt = 0;
                        for (ValueProvider valueProvider : ((IMmdRegularProperty) property).getValueProviders()) {
                            if (valueProvider instanceof ScalarValueProvider) {
                                createScalarProviderField(valueProvidersType, node, (ScalarValueProvider) valueProvider);
                                cnt++;
                            } else if (valueProvider instanceof ReferenceValueProvider) {
                                createReferenceProviderField(valueProvidersType, node, (ReferenceValueProvider) valueProvider);
                                cnt++;
                            } else if (valueProvider != null) {
                                log.warn("Unknown type of value provider for property " + property.getName() + ": " + valueProvider);
                            }
                        }
                        return cnt;
                    }).sum();
        }
        // This runs after the loop so the query gets the final count. With a count of 0,
        // _hasValueProviders returns false.
        registry.typeReference(Query.class).extendByObject(new ValueProvidersQuery(count));
    }

    private void createScalarProviderField(TypeReference valueProvidersType, IMmdNode node, ScalarValueProvider valueProvider) {
        // The context fills the #{name} and #{valueProvidedListWrapperType} templates on the field
        // classes. These give the field its name and output type.
        ValueProviderContext context = new ValueProviderContext(valueProvider.getName(),
                scalarDataTypes.getDataType(valueProvider.getScalarType()).getValueProvidedListType());
        // The WithNode variant adds a gid argument, which is resolved as a draft or published node
        // of this metamodel type. If no such node exists, the query fails with
        // IllegalArgumentException.
        if (valueProvider.isNodeRequired()) {
            valueProvidersType.extendByObject(new ScalarValueProviderFieldWithNode(
                    valueProvider, node, valueProviderFetchers, scalarValueProviderFilterParser), context);
        } else {
            valueProvidersType.extendByObject(new ScalarValueProviderField(
                    valueProvider, valueProviderFetchers, scalarValueProviderFilterParser), context);
        }
    }

    private void createReferenceProviderField(TypeReference valueProvidersType, IMmdNode node, ReferenceValueProvider valueProvider) {
        // The output type comes from the referenced node, not from the node that owns the
        // property. So the field lists nodes of the referenced type.
        TypeReference referenceOfType = nodeTypes.getNodeListWrapperType(valueProvider.getReferencedNode());

        ValueProviderContext context = new ValueProviderContext(valueProvider.getName(),
                referenceOfType.getGraphQLTypeReference());
        if (valueProvider.isNodeRequired()) {
            valueProvidersType.extendByObject(
                    new ReferenceValueProviderFieldWithNode(valueProvider, node, valueProviderFetchers), context);
        } else {
            valueProvidersType.extendByObject(
                    new ReferenceValueProviderField(valueProvider, valueProviderFetchers), context);
        }
    }
}
