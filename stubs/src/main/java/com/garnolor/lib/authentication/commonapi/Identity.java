/*
 * Stand-in for the maker's authentication API: who made a call. A user (possibly impersonated by a
 * service) or a service, with its roles and the thing it was read from (a token, a certificate ...).
 */
package com.garnolor.lib.authentication.commonapi;

import java.util.Set;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

public interface Identity {

    String getId();

    Set<String> getRoles();

    Object getIdentitySource();

    /**
     * The name to show for the identity: the user name of a user, the id otherwise.
     */
    default String getUsername() {
        return getId();
    }

    interface UserIdentity extends Identity {
        String getUsername();
    }

    @Value
    @Builder
    class SimpleUserIdentity implements UserIdentity {
        String id;
        String username;
        @Singular
        Set<String> roles;
        Object identitySource;
    }

    @Value
    @Builder
    class ImpersonatedUserIdentity implements UserIdentity {
        String id;
        String username;
        @Singular
        Set<String> roles;
        Object identitySource;
        ServiceIdentity serviceIdentity;
    }

    @Value
    @Builder
    class ServiceIdentity implements Identity {
        String id;
        String module;
        @Singular
        Set<String> roles;
        Object identitySource;
    }
}
