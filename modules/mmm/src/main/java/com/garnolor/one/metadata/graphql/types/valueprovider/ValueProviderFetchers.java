/*
 * Data-fetching helpers that run scalar and reference value providers for GraphQL requests.
 * provideScalar builds a provider context from the request transaction, the filter, paging, a
 * single allowed ordering and a selector that computes totals only when the query selects
 * totalCount, then wraps each value with the provider's type and a cursor. provideReference takes
 * partial node requirements from a reference provider, widens them into root requirements from the
 * query and the user's extractor, fetches them through a fetch transaction over the same
 * transaction, and maps the result to a node list.
 */
package com.garnolor.one.metadata.graphql.types.valueprovider;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.ResolvedField;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.exception.QueryValidationFailedException;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.OrderRequest;
import com.garnolor.one.metadata.graphql.types.node.NodeListWrapperType;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarValueProvidedListWrapperType;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarValueProvidedListWrapperTypeDTO;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarValueProvidedTypeDTO;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.search.SearchType;
import com.garnolor.one.metadata.valueprovider.ReferenceValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory;

import graphql.schema.DataFetchingEnvironment;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@AllArgsConstructor
class ValueProviderFetchers {

    /**
     * Single property name a scalar value is known by; used for the synthetic filter property and
     * as the only permitted orderBy property.
     */
    static final String VALUE_PROPERTY_NAME = "value";

    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    ScalarValueProvidedListWrapperType provideScalar(
            DataFetchingEnvironment env,
            IMdNode node,
            ScalarValueProviderFactory.ScalarValueProvider scalarValueProvider,
            Filter filter, PagingRequest pagingRequest,
            List<OrderRequest> orderRequest
    ) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);

        // Totals are only requested from the provider when the client's selection at the root
        // field includes totalCount.
        boolean withCounts = ResolvedField.fromRoot(env).hasField("totalCount");
        ListResultSelector resultSelector =
                withCounts
                        ? ListResultSelector.withCounts()
                        : ListResultSelector.withoutCounts();

        // Null means no order is passed, leaving ordering to the provider.
        Order order = resolveValueOrdering(orderRequest);

        ScalarValueProviderFactory.ScalarValueProviderContext context =
                ScalarValueProviderFactory.ScalarValueProviderContext.withNode(transaction, filter, pagingRequest, order, resultSelector, node);

        ListResult<ScalarValueProviderFactory.ScalarValueProvided> values = scalarValueProvider.getValues(context);
        // Every value is paired with the provider's scalar type and a cursor from the page's
        // skipped count and the value's index.
        return new ScalarValueProvidedListWrapperTypeDTO(values.mapIndexed((v, i) -> new ScalarValueProvidedTypeDTO(
                v,
                scalarValueProvider.getType(),
                Cursor.createCursor(values.getSkipped(), i)
        )));
    }

    @SuppressWarnings("unchecked")
    NodeListWrapperType<?> provideReference(DataFetchingEnvironment env, IMdNode node, ReferenceValueProviderFactory.ReferenceValueProvider referenceValueProvider) {
        IMdTransaction transaction = GQLUtils.getTransaction(env);

        ReferenceValueProviderFactory.ReferenceValueProviderContext context = ReferenceValueProviderFactory.ReferenceValueProviderContext.withNode(transaction, node);
        // The provider yields requirements describing which nodes to fetch, not the nodes
        // themselves.
        FetchRequirements.PartialNodesRequirements partialNodeRequirements = referenceValueProvider.getValues(context);
        // The extractor is chosen per requesting user, so the widened requirements depend on who
        // asks.
        RequirementsExtractor requirementsExtractor =
                requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env));
        // convert partial requirements into full requirements
        FetchRequirements.RootNodesRequirements rootRequirements =
                requirementsExtractor.extractNodesRequirements(env, referenceValueProvider.getReferencedNode(),
                        partialNodeRequirements, new SearchType.ValueProvider(referenceValueProvider));
        // Built over the same transaction the provider context used, so both read from one
        // transaction.
        FetchTransaction fetchTransaction = fetchTransactionFactory.getFetchTransaction(transaction);

        return Mappers.toNodeList(fetchTransaction.fetch(rootRequirements));
    }

    /**
     * Extract order from 'orderBy' argument or return default order of {@code null}
     */
    private static Order resolveValueOrdering(List<OrderRequest> orderRequest) {
        // A null or empty list gives null; more than one request, or one on any property other
        // than "value", throws. For example a single request on "value" descending maps its
        // direction through asOrder; a request whose direction is null also ends in null, because
        // Optional.map turns a null result into empty.
        return Optional.ofNullable(orderRequest)
                .map(req -> {
                    if (req.isEmpty()) {
                        // Returning null from Optional.map empties the Optional, skipping the
                        // later maps and falling through to orElse(null).
                        return null;
                    }
                    if (req.size() > 1) {
                        throw new QueryValidationFailedException.InvalidValueProviderOrderingException("Scalar value provider expects at most one orderBy request by property 'value'");
                    }
                    if (!VALUE_PROPERTY_NAME.equals(req.get(0).getProperty())) {
                        throw new QueryValidationFailedException.InvalidValueProviderOrderingException("Scalar value provider is limited to ordering by property 'value' only");
                    }
                    return req.get(0);
                })
                .map(OrderRequest::getDirection)
                .map(OrderRequest.Direction::asOrder)
                .orElse(null);
    }
}
