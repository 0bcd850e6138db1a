/*
 * Exposes a `UsersManagement.PlainUser` to GraphQL through its descriptor only.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class PlainUserDTO implements PlainUserGT {

    private final UsersManagement.PlainUser user;

    @Override
    public String getDescriptor() {
        return user.getDescriptor();
    }

}
