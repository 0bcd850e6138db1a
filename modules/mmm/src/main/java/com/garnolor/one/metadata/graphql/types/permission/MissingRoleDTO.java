/*
 * Presents a `UsersManagement.MissingRole` as a GraphQL missing-role object. It exposes the role's
 * display name as its name and returns null for both description and id.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class MissingRoleDTO implements RoleGT.MissingRoleGT {

    @Getter
    private final UsersManagement.MissingRole role;

    @GraphQLNonNull
    @Override
    public String getName() {
        // The schema name is filled from the display name, and the non-null marker requires it to
        // be present.
        return role.getDisplayName();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Id getId() {
        return null;
    }
}
