/*
 * Role checks that answer false for a null identity or user instead of throwing.
 */
package com.garnolor.one.metadata.authentication;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.one.metadata.intfc.InternalUser;

import lombok.experimental.UtilityClass;

/**
 * Role checks of identities and users.
 */
@UtilityClass
public class Roles {

    public static boolean hasRole(Identity identity, String role) {
        return identity != null && identity.getRoles() != null && identity.getRoles().contains(role);
    }

    public static boolean hasRole(InternalUser user, String role) {
        // The user's getRoles must not return null; IdentityUserAdapter returns an empty set
        // instead.
        return user != null && user.getRoles().contains(role);
    }
}
