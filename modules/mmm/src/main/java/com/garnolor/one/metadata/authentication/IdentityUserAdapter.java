/*
 * Wraps an authenticated identity as an internal user. A user identity gets its descriptor from
 * UsersFetcher.composeDescriptor, and any other identity gets the service prefix plus its id.
 * Roles fall back to an empty set when the identity has none, and the wrapper is never the system
 * user.
 */
package com.garnolor.one.metadata.authentication;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.users.UsersFetcher;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * The authenticated identity as the metadata core's user: "USER:" + id for users, "SERVICE:" + id for services.
 */
@ToString
@EqualsAndHashCode
public class IdentityUserAdapter implements InternalUser {

    @Getter
    private final Identity identity;

    /**
     * Lombok's NonNull throws NullPointerException for a null identity.
     */
    public IdentityUserAdapter(@NonNull Identity identity) {
        this.identity = identity;
    }

    @Override
    public String getDescriptor() {
        return identity instanceof Identity.UserIdentity
                ? UsersFetcher.composeDescriptor(identity.getId())
                : UsersFetcher.SERVICE_PREFIX + identity.getId();
    }

    @Override
    public Set<String> getRoles() {
        return identity.getRoles() == null ? Set.of() : identity.getRoles();
    }

    @Override
    public boolean isSystem() {
        return false;
    }
}
