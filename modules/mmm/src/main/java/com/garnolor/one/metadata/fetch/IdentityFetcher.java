/*
 * Resolves a batch of identity names through the shared transaction's users management and
 * completes each pending future with a resolved identity. All keys are looked up in one call, and
 * each future is then completed from the resulting map. Names with no match become a plain user if
 * they start with "USER:" and a missing role otherwise. Found roles are rewrapped as roles with
 * users, and those users are loaded per role only when the role requirements ask for users or a
 * user count.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.fetch.FetchRequirements.IdentityRequirements;
import com.garnolor.one.metadata.fetch.FetchRequirements.RoleRequirements;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.Identity;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.Role;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.User;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;

import lombok.AllArgsConstructor;

import static java.util.concurrent.CompletableFuture.completedFuture;

/**
 * wraps {@link UsersManagement#getIdentitiesByIdentifier(Collection)}
 */
@AllArgsConstructor
public class IdentityFetcher
        implements FetchTransactionImpl.Fetcher<FetchRequirements.IdentityRequirements, String, Identity, Void> {
    private final MdSharingTransaction transaction;

    @Override
    public void doFetch(ToFetch<FetchRequirements.IdentityRequirements, String, Identity, Void> toFetch) {
        UsersManagement userManagement = transaction.getUsersManagement();
        // The provider is obtained once per batch, but it is applied to a role name only inside
        // the loop, and only when users are requested.
        Function<String, Collection<User>> rolesUsers = userManagement.getRoleUsersProvider();
        FetchRequirements.IdentityRequirements requirements = toFetch.getRequirements();
        RoleRequirements roleRequirements = requirements.getRoleRequirements();
        // A single lookup covers every pending key. A name absent from the returned map is treated
        // as unknown below rather than as an error.
        Map<String, Identity> fetchedIdentities = userManagement.getIdentitiesByIdentifier(toFetch.getFutureKeys());
        toFetch.forEachFuture((identityName, future) -> {
            Identity identity = fetchedIdentities.get(identityName);
            if (identity == null) {
                // For example, an unmatched "USER:x" completes as a plain user with a null second
                // argument, while any other unmatched name, such as "admins", completes as a
                // missing role.
                if (identityName.startsWith("USER:")) { // unknown user, fall back to a plain user
                    future.complete(new UsersManagement.PlainUser(identityName, null));
                } else { // unknown role, mark it as missing
                    future.complete(new UsersManagement.MissingRole(identityName));
                }
            } else {
                if (identity instanceof Role) { // add users of this role if needed
                    Role role = (Role) identity;
                    Collection<User> users;
                    // If role requirements are null or neither flag is set, the role still gets a
                    // users future, completed with an empty list, so callers never see a null
                    // future.
                    if (roleRequirements != null
                            && (roleRequirements.isWithUsers() || roleRequirements.isWithUsersCount())) {
                        users = rolesUsers.apply(identityName);
                    } else {
                        users = Collections.emptyList();
                    }

                    // The users are already loaded synchronously at this point, so the wrapper is
                    // given a future that is already completed.
                    identity = new FutureFetch.RoleWithUsers(identity.getName(), role.getDescription(),
                            identity.getMdNodeId(), completedFuture(users));
                }
                future.complete(identity);
            }
        });

    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        return toFetch.getRequirements() instanceof IdentityRequirements;
    }
}
