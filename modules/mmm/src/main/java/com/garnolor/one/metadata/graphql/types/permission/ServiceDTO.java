/*
 * Exposes a service user to GraphQL, reading its descriptor, module and id straight from the
 * wrapped user on each call.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ServiceDTO implements ServiceGT {

    private final UsersManagement.ServiceUser user;

    @Override
    public String getDescriptor() {
        return user.getDescriptor();
    }

    @Override
    public String getModule() {
        return user.getModule();
    }

    public String getId() {
        return user.getId();
    }
}
