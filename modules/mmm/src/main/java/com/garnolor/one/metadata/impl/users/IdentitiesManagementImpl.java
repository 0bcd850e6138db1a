/*
 * Answers user, role and identity lookups by asking the fetcher beans of the matching kind and
 * passing each one the same injected metadata transaction. User and role lookups merge the results
 * of every fetcher. Paged identity search goes to a single fetcher. Names with the "USER:" prefix
 * count as users and all others as roles, both in the role-users provider and in lookup by
 * identifier.
 */
package com.garnolor.one.metadata.impl.users;

import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.users.IdentitiesFetcher;
import com.garnolor.one.metadata.md.intfc.users.RolesFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;

@RequiredArgsConstructor
public class IdentitiesManagementImpl implements UsersManagement {

    /**
     * Each provider may supply several beans, and the list-returning methods concatenate their
     * results, so duplicates across fetchers are kept.
     */
    private final ObjectProvider<UsersFetcher> usersFetchers;
    private final ObjectProvider<RolesFetcher> roleFetchers;
    private final ObjectProvider<IdentitiesFetcher> identityFetchers;
    private final IMdTransaction transaction;

    @Override
    public Collection<User> getUsers(@Nullable Collection<String> descriptors) {
        return usersFetchers.stream()
                .flatMap(it -> it.getUsers(descriptors, transaction).stream())
                .collect(Collectors.toList());
    }

    @Override
    public Function<String, Collection<User>> getRoleUsersProvider() {
        // A "USER:" name is looked up as one user descriptor. For example, "USER:x" returns
        // whatever users the fetchers match for that descriptor, not the members of a role with
        // that name.
        return role -> {
            if (role.startsWith("USER:")) {
                return usersFetchers.stream()
                        .flatMap(it -> it.getUsers(Collections.singleton(role), transaction).stream())
                        .collect(Collectors.toList());
            }
            return usersFetchers.stream()
                    .flatMap(it -> it.getUsersInRole(role, transaction).stream())
                    .collect(Collectors.toList());
        };

    }

    @Override
    public Collection<Role> getRoles(@Nullable Collection<String> rolesNames) {
        return roleFetchers.stream()
                .flatMap(it -> it.getRoles(rolesNames, transaction).stream())
                .collect(Collectors.toList());
    }

    @Override
    public ListResult<Identity> getIdentities(String filterPrefix, IdentityType identityType, PagingRequest pagingRequest) {
        // Unlike the streamed fetchers, getObject throws unless exactly one IdentitiesFetcher bean
        // can be resolved.
        IdentitiesFetcher fetcher = identityFetchers.getObject();
        return fetcher.getIdentities(filterPrefix, identityType, pagingRequest, transaction);
    }

    @Override
    public Map<String, Identity> getIdentitiesByIdentifier(@Nullable Set<String> identifierNames) {
        // true -> user identifiers, false -> role identifiers
        final Map<Boolean, List<String>> identifiersMap = identifierNames == null ?
                Collections.emptyMap() :
                identifierNames.stream().collect(
                        Collectors.partitioningBy(i -> i.startsWith("USER:"))
                );

        // Insertion order puts users before roles. A role with the same name as a user overwrites
        // that entry but keeps the user's position.
        final Map<String, Identity> result = new LinkedHashMap<>();

        // A null set gives an empty result without querying anything. A non-null set, even an
        // empty one, is split into both keys by partitioningBy, so both fetcher groups are still
        // called, possibly with empty lists.
        if (!identifiersMap.isEmpty()) {
            final List<String> userIdentifiers = identifiersMap.getOrDefault(true, Collections.emptyList());
            usersFetchers.stream()
                    .flatMap(it -> it.getUsers(userIdentifiers, transaction).stream())
                    .forEach(u -> result.put(u.getName(), u));

            final List<String> roleIdentifiers = identifiersMap.getOrDefault(false, Collections.emptyList());
            roleFetchers.stream()
                    .flatMap(it -> it.getRoles(roleIdentifiers, transaction).stream())
                    .forEach(r -> result.put(r.getName(), r));
        }

        return result;
    }
}
