/*
 * Looks up persons in the published metadata model and returns them as users. The constructor
 * follows the schema once, from the root persons property to the person node, its role references
 * and the role node, and keeps each node and property it needs. getUsers filters persons by the
 * ids taken from "USER:" descriptors. getUsersInRole filters persons by role name through their
 * embedded role references. Both methods pass their condition to getPersons, which runs one
 * ordered query in ALLOW_ALL permissions mode and maps each result to a Person.
 */
package com.garnolor.one.metadata.users;

import com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.Person;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.User;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;
import com.garnolor.one.metadata.search.Search.AndCondition;
import com.garnolor.one.metadata.search.Search.AnyCondition;
import com.garnolor.one.metadata.search.Search.ArrayEmbeddedPropertyCondition;
import com.garnolor.one.metadata.search.Search.InCondition;
import com.garnolor.one.metadata.search.Search.NodeCondition;
import com.garnolor.one.metadata.search.Search.NodeConditionWrapper;
import com.garnolor.one.metadata.search.Search.OperatorCondition;
import com.garnolor.one.metadata.search.Search.ReferencePropertyCondition;
import com.garnolor.one.metadata.search.Search.ScalarPropertyCondition;
import com.garnolor.one.metadata.search.SearchOperator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import static com.garnolor.one.metadata.bootstrap.CoreApplicationLevel.MD_MODEL;
import static com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants.PERSON_ID_PROPERTY;
import static com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants.PERSON_ROLES_PROPERTY;
import static com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants.PERSON_USERNAME_PROPERTY;
import static com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants.ROLE_NAME_PROPERTY;
import static com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants.ROLE_REFERENCE_ROLE_PROPERTY;
import static com.garnolor.one.metadata.md.intfc.selector.Order.ASC;

@Component
@ModelScope
@ConditionalOnApplicationLevel(atLeast = MD_MODEL)
public class PersonUsersFetcher implements UsersFetcher {
    /**
     * Gives the type that the person node is read from, and is the absolute path that getPersons
     * queries.
     */
    private final IMmdProperty rootPersonsProperty;

    private final IMmdNode personMmdNode;
    private final IMmdProperty personUserIdProperty;
    private final IMmdProperty personUsernameProperty;
    private final IMmdProperty personRolesProperty;

    private final IMmdNode roleReferenceMmdNode;
    private final IMmdProperty roleReferenceRoleProperty;

    private final IMmdNode roleMmdNode;
    private final IMmdProperty roleNameProperty;

    public PersonUsersFetcher(IMmdModel model) {
        // Each later lookup reads the type of the property found just before it, so these steps
        // must stay in this order: root persons, then person, then roles, then role reference,
        // then role.
        this.rootPersonsProperty = model.getRoot().getRequiredProperty(UsersMmdSchemaConstants.ROOT_PERSONS_PROPERTY);

        this.personMmdNode = rootPersonsProperty.getType().asObject().getNode();
        this.personUserIdProperty = personMmdNode.getRequiredProperty(PERSON_ID_PROPERTY);
        this.personUsernameProperty = personMmdNode.getRequiredProperty(PERSON_USERNAME_PROPERTY);
        this.personRolesProperty = personMmdNode.getRequiredProperty(PERSON_ROLES_PROPERTY);

        this.roleReferenceMmdNode = personRolesProperty.getType().asObject().getNode();
        this.roleReferenceRoleProperty = roleReferenceMmdNode.getRequiredProperty(ROLE_REFERENCE_ROLE_PROPERTY);

        this.roleMmdNode = roleReferenceRoleProperty.getType().asObject().getNode();
        this.roleNameProperty = roleMmdNode.getRequiredProperty(ROLE_NAME_PROPERTY);
    }

    @Override
    public Collection<? extends User> getUsers(Collection<String> descriptors, IMdTransaction t) {
        // An empty collection returns an empty list without a query, while null falls through and
        // leaves the condition unset, which means all persons.
        if (descriptors != null && descriptors.isEmpty()) {
            return Collections.emptyList();
        }

        NodeCondition condition = null;

        if (descriptors != null) {
            // Descriptors that fail canFetch are dropped before extractId runs. For example, from
            // ["USER:42", "SERVICE:a:b"] only "USER:42" reaches the id list.
            List<String> ids = descriptors.stream()
                    .filter(this::canFetch)
                    .map(UsersFetcher::extractId)
                    .collect(Collectors.toList());

            condition = new ScalarPropertyCondition(personUserIdProperty, new InCondition(ids));
        }

        return getPersons(condition, t);
    }

    @Override
    public Collection<? extends User> getUsersInRole(String role, IMdTransaction t) {
        // The condition is built from the inside out: the role name equals the argument, the role
        // reference points to such a role, and the person's roles array holds at least one such
        // reference.
        var propertiesCondition = new ScalarPropertyCondition(roleNameProperty, new OperatorCondition(SearchOperator.EQ, role));
        var referenceCondition = new ReferencePropertyCondition(roleReferenceRoleProperty, TypeRequest.forNode(roleMmdNode), propertiesCondition);
        var arrayCondition = new ArrayEmbeddedPropertyCondition(personRolesProperty, TypeRequest.forNode(roleReferenceMmdNode), new AnyCondition(referenceCondition));

        // Joined by AND with the role condition, so a person must satisfy both conditions on the
        // id property and the roles property.
        var userMappedCondition = new ScalarPropertyCondition(personUserIdProperty, false);

        return getPersons(new AndCondition(arrayCondition, userMappedCondition), t);
    }

    /**
     * A null condition adds no filter, so every published person under the root persons property
     * is returned.
     */
    private List<Person> getPersons(NodeCondition condition, IMdTransaction t) {
        NodesByTypeSelector<?> selector = t.getNodesByAbsolutePath(rootPersonsProperty)
                .permissionsMode(PermissionsMode.ALLOW_ALL)
                .version(VersionType.PUBLISHED);

        if (condition != null) {
            // The condition is wrapped with a type request for the person node, so it is evaluated
            // against person nodes.
            var filter = Filter.fromCondition(new NodeConditionWrapper(TypeRequest.forNode(personMmdNode), condition));
            selector.filter(filter);
        }

        // Results are always sorted by username in ascending order, whether or not a filter is
        // set.
        OrderingRequest orderingRequest = OrderingRequest.builder()
                .ordering(Ordering.orderBy(personUsernameProperty, ASC)).build();
        selector.ordering(orderingRequest);

        // The query asks for no counts, and each returned shape becomes a Person.
        return t.getNodes(selector, ListResultSelector.withoutCounts(), PersonShape.class)
                .map(PersonUsersFetcher::mapPerson)
                .values();
    }

    private boolean canFetch(String descriptor) {
        return descriptor.startsWith("USER:");
    }

    private static Person mapPerson(PersonShape shape) {
        // The descriptor is built from the user id, not from the node id, so it can be passed back
        // into getUsers.
        return new Person(UsersFetcher.composeDescriptor(shape.getUserId()), shape.getId(), shape.getUserId(), shape.getUsername(), shape.getFirstName(), shape.getLastName(), shape.getEmail());
    }


}
