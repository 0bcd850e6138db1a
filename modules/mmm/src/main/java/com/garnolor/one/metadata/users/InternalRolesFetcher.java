/*
 * Looks up published internal roles and returns them sorted by name, either all of them or only
 * those whose names are given. The constructor resolves the roles node and its name and
 * description properties once. getRoles builds a selector over the root roles property, and
 * getRole reads each result node's properties to build an InternalRole.
 */
package com.garnolor.one.metadata.users;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.intfc.UsersMmdSchemaConstants;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.users.RolesFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;
import com.garnolor.one.metadata.search.Search;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * See {@link RolesFetcher} contract.
 */
@Component
@ModelScope
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
public class InternalRolesFetcher implements RolesFetcher {

    private final IMmdProperty rootRolesProperty;

    private final IMmdNode roleMmdNode;

    private final IMmdProperty roleNameProperty;
    private final IMmdProperty roleDescriptionProperty;

    public InternalRolesFetcher(IMmdModel model) {
        // The role node comes from the object type of the root roles property, the same path the
        // selector below queries.
        rootRolesProperty = model.getRoot().getRequiredProperty(UsersMmdSchemaConstants.ROOT_ROLES_PROPERTY);
        roleMmdNode = rootRolesProperty.getType().asObject().getNode();

        roleNameProperty = roleMmdNode.getRequiredProperty(UsersMmdSchemaConstants.ROLE_NAME_PROPERTY);
        roleDescriptionProperty = roleMmdNode.getRequiredProperty(UsersMmdSchemaConstants.ROLE_DESCRIPTION_PROPERTY);
    }

    @Override
    public Collection<UsersManagement.Role> getRoles(Collection<String> rolesNames, IMdTransaction t) {
        // A null collection means all roles, while an empty one means none. The empty case returns
        // at once without querying.
        if (rolesNames != null && rolesNames.isEmpty()) {
            return Collections.emptyList();
        }

        // The selector follows the root roles property path. It ignores the caller's permissions
        // and sees only published versions.
        NodesByTypeSelector<?> rolesSelector = t.getNodesByAbsolutePath(rootRolesProperty)
            .permissionsMode(PermissionsMode.ALLOW_ALL)
            .version(VersionType.PUBLISHED);

        if (rolesNames != null) {
            // Each name is widened to Object for the IN list. For example, ["admin", "editor"]
            // matches roles whose name equals either value.
            Search.ScalarPropertyCondition condition = new Search.ScalarPropertyCondition(roleNameProperty, new Search.InCondition(rolesNames.stream().map(id -> (Object) id).collect(Collectors.toList())));
            Filter filterRequest = Filter.fromCondition(new Search.NodeConditionWrapper(TypeRequest.forNode(roleMmdNode), condition));
            rolesSelector.filter(filterRequest);
        }

        // Sorting by name ascending gives a stable, alphabetical result.
        OrderingRequest orderingRequest = OrderingRequest.builder()
            .ordering(Ordering.orderBy(roleNameProperty, Order.ASC))
            .build();
        rolesSelector.ordering(orderingRequest);

        // Counts are not requested. Nodes are mapped one by one through getRole, and only the
        // mapped values are returned.
        return t.getNodes(rolesSelector, ListResultSelector.withoutCounts()).map(this::getRole).values();
    }

    /**
     * Reads the name and description values directly and casts them to String, using the node's
     * own id as the role id.
     */
    private UsersManagement.Role getRole(IMdNode roleNode) {
        String name = (String) roleNode.getProperty(roleNameProperty).getValue();
        String description = (String) roleNode.getProperty(roleDescriptionProperty).getValue();
        return new UsersManagement.InternalRole(name, description, roleNode.getId());
    }

}
