/*
 * Lists persons and roles together from the published identities collection, with optional
 * filtering by identity type and by a name pattern, and optional paging. The constructor resolves
 * the identities node and its name and type properties from the model once. getIdentities builds a
 * node-type selector from them, sorts by type and then name, and loads results as IdentityShape
 * proxies. mapIdentity turns each proxy into a role or a person.
 */
package com.garnolor.one.metadata.users;

import com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.users.IdentitiesFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scope.ModelScope;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SearchOperator;

import org.springframework.stereotype.Component;

/**
 * See {@link IdentitiesFetcher} contract.
 */
@ModelScope
@Component
public class ComputedIdentitiesFetcher implements IdentitiesFetcher {

    private final IMmdProperty rootIdentitiesProperty;
    private final IMmdNode identitiesMmdNode;

    private final IMmdProperty nameProperty;
    private final IMmdProperty identityTypeProperty;

    public ComputedIdentitiesFetcher(IMmdModel model) {
        // The identities node is not looked up by name. It is taken from the object type of the
        // root's identities property, so the selector and the filters target whatever node that
        // property points to.
        rootIdentitiesProperty = model.getRoot().getRequiredProperty(UsersMmdSchemaConstants.ROOT_IDENTITIES_PROPERTY);
        identitiesMmdNode = rootIdentitiesProperty.getType().asObject().getNode();

        nameProperty = identitiesMmdNode.getRequiredProperty(UsersMmdSchemaConstants.IDENTITY_NAME_PROPERTY);
        identityTypeProperty = identitiesMmdNode.getRequiredProperty(UsersMmdSchemaConstants.IDENTITY_TYPE_PROPERTY);
    }

    @Override
    public ListResult<UsersManagement.Identity> getIdentities(String filterPrefix, UsersManagement.IdentityType identityType, PagingRequest pagingRequest,
                                              IMdTransaction t) {
        // Reads ignore the caller's permissions and see only published versions, so drafts never
        // appear in the list.
        NodesByTypeSelector<?> selector = t.getNodesByTypeSelector(TypeRequest.forNode(identitiesMmdNode))
            .permissionsMode(PermissionsMode.ALLOW_ALL)
            .version(VersionType.PUBLISHED);

        Filter typeFilter = null;
        // A null type and ALL both mean no type restriction. Any other value is compared, with EQ,
        // against the stored property as its toString() text.
        if (identityType != null && identityType != UsersManagement.IdentityType.ALL) {
            var typeCondition = new Search.ScalarPropertyCondition(identityTypeProperty, new Search.OperatorCondition(SearchOperator.EQ, identityType.toString()));
            typeFilter = Filter.fromCondition(new Search.NodeConditionWrapper(TypeRequest.forNode(identitiesMmdNode), typeCondition));
        }

        Filter prefixFilter = null;
        // A null or blank prefix adds no name filter. Otherwise the text is passed to LIKE as
        // given, with no wildcard added here.
        if (filterPrefix != null && !filterPrefix.isBlank()) {
            var prefixCondition = new Search.ScalarPropertyCondition(nameProperty, new Search.OperatorCondition(SearchOperator.LIKE, filterPrefix));
            prefixFilter = Filter.fromCondition(new Search.NodeConditionWrapper(TypeRequest.forNode(identitiesMmdNode), prefixCondition));
        }

        // Filter.and is reached only when at least one filter exists. With only a type filter, for
        // example, the call is Filter.and(typeFilter, null).
        if (typeFilter != null || prefixFilter != null) {
            selector.filter(Filter.and(typeFilter, prefixFilter));
        }

        // Without a paging request the selector keeps whatever default paging it has.
        if (pagingRequest != null) {
            selector.paging(pagingRequest);
        }

        // Sorting by type first and then by name groups each identity type together, each group
        // alphabetical.
        OrderingRequest orderingRequest = OrderingRequest.of(Ordering.orderBy(identityTypeProperty, Order.ASC), Ordering.orderBy(nameProperty, Order.ASC));
        selector.ordering(orderingRequest);

        // Results come back with counts and are read through the IdentityShape proxy that
        // IdentityShapesRegistrar registers for the identities node.
        return t.getNodes(selector, ListResultSelector.withCounts(), IdentityShape.class)
            .map(ComputedIdentitiesFetcher::mapIdentity);
    }

    /**
     * Only the ROLE type produces an InternalRole. Every other type, including null, produces a
     * Person whose descriptor is composed from the user id.
     */
    private static UsersManagement.Identity mapIdentity(IdentityShape identityShape) {
        UsersManagement.IdentityType identityType = identityShape.getIdentityType();
        if (UsersManagement.IdentityType.ROLE.equals(identityType)) {
            return new UsersManagement.InternalRole(identityShape.getName(), identityShape.getDescription(), identityShape.getId());
        } else {
            return new UsersManagement.Person(UsersFetcher.composeDescriptor(identityShape.getUserId()), identityShape.getId(), identityShape.getUserId(),
                identityShape.getName(), identityShape.getFirstName(), identityShape.getLastName(), identityShape.getEmail());
        }
    }

}
