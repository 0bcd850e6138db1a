/*
 * Holds a user's role names and caches the integer roles that a caller-supplied provider computes
 * from them on first request.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.InternalUser;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;

/**
 * Container with user roles but loads integer roles upon demand and caches them.
 */
@RequiredArgsConstructor
public class RolesContainer {

    private final Set<String> roles;
    private List<Integer> intRoles = null;

    public static RolesContainer forUser(final InternalUser user) {
        return new RolesContainer(user.getIdentities());
    }

    public void invalidateIfContains(final String role) {
        // The cache is cleared only when it exists and the role is one of this container's names.
        // A change to any other role keeps it.
        if (intRoles != null && roles.contains(role)) {
            intRoles = null;
        }
    }

    public List<Integer> getIntRoles(Function<Set<String>, List<Integer>> intRolesProvider) {
        // With no roles the provider is never called and nothing is cached.
        if (roles.isEmpty()) {
            return Collections.emptyList();
        }
        if (intRoles == null) {
            // The provider runs once until the cache is invalidated, and later calls ignore the
            // provider they pass in.
            intRoles = intRolesProvider.apply(roles);
        }
        return intRoles;
    }
}
