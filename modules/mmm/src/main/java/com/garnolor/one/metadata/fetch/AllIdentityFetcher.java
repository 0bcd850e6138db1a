/*
 * Serves a request for all identities. It lists identities from the transaction's users management
 * with the request's filter, identity type and paging, then completes the request's single future
 * with that list. Each role in the list is rewrapped as RoleWithUsers. Its users are loaded by
 * role name only when role requirements ask for users or a user count; otherwise the users future
 * stays null.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Function;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class AllIdentityFetcher implements FetchTransactionImpl.Fetcher<FetchRequirements.AllIdentityRequirements, Void, ListResult<UsersManagement.Identity>, Void> {

    private final MdSharingTransaction transaction;

    @Override
    public void doFetch(ToFetch<FetchRequirements.AllIdentityRequirements, Void, ListResult<UsersManagement.Identity>, Void> toFetch) {
        final FetchRequirements.AllIdentityRequirements requirements = toFetch.getRequirements();

        final UsersManagement usersManagement = transaction.getUsersManagement();
        // May be null; then no role gets its users loaded.
        final FetchRequirements.RoleRequirements roleRequirements = requirements.getRoleRequirements();
        final ListResult<UsersManagement.Identity> identitiesResultList = usersManagement.getIdentities(
                requirements.getFilter(),
                requirements.getIdentityType(),
                requirements.getPagingRequest());
        final Function<String, Collection<UsersManagement.User>> rolesUsers = usersManagement.getRoleUsersProvider();
        // Roles are wrapped so that their users are attached when they were requested
        final ListResult<UsersManagement.Identity> mapped = identitiesResultList.map(i -> {
            if (i instanceof UsersManagement.Role) {
                UsersManagement.Role role = (UsersManagement.Role) i;
                Future<Collection<UsersManagement.User>> users = null;
                if (roleRequirements != null && (roleRequirements.isWithUsers() || roleRequirements.isWithUsersCount())) {
                    // The lookup runs right here, once per qualifying role, and its result is
                    // wrapped in an already completed future.
                    users = CompletableFuture.completedFuture(rolesUsers.apply(role.getName()));
                }
                return new FutureFetch.RoleWithUsers(role.getName(), role.getDescription(), role.getMdNodeId(), users);
            }
            // Identities that are not roles pass through unchanged.
            return i;
        });
        toFetch.getSingleFuture().complete(mapped);
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // Chosen by the requirements type alone.
        return toFetch.getRequirements() instanceof FetchRequirements.AllIdentityRequirements;
    }
}
