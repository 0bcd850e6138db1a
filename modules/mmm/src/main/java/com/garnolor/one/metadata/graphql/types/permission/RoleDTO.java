/*
 * Adapts a fetched role with its users to the GraphQL role types, acting as a group role. Each
 * getter reads straight through to the wrapped role. The user list is converted by the shared
 * mapper again on every call.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.intfc.Id;

import java.util.Collection;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Getter
@RequiredArgsConstructor
public class RoleDTO implements RoleGT, RoleGT.GroupRoleGT {

    private final FutureFetch.RoleWithUsers role;

    @Override
    public String getName() {
        return role.getDisplayName();
    }

    @Override
    public String getDescription() {
        return role.getDescription();
    }

    @Override
    public Id getId() {
        return role.getMdNodeId();
    }

    @Override
    public Collection<UserGT> getUsers() {
        return Mappers.toUserList(role.getUsers());
    }

}
