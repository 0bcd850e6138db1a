/*
 * Completes each requested user future from one batch lookup by descriptor, falling back to a
 * plain user built from the descriptor when the lookup returns none for it.
 */
package com.garnolor.one.metadata.fetch;

import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UserFetcher implements FetchTransactionImpl.Fetcher<UserFetcher.UserRequirements, String, UsersManagement.User, Void> {
    private final MdSharingTransaction transaction;

    @Override
    public void doFetch(ToFetch<UserRequirements, String, UsersManagement.User, Void> toFetch) {
        //fetch users
        Map<String, UsersManagement.User> users = transaction.getUsersManagement().getUsers(toFetch.getFutureKeys()).stream()
                .collect(Collectors.toMap(UsersManagement.User::getDescriptor, Function.identity()));

        toFetch.forEachFuture((descriptor, future) -> {
            UsersManagement.User user = users.get(descriptor);
            // Because of this fallback every future completes with a non-null user, even for
            // descriptors the lookup does not know.
            if (user == null) {
                //if not, create 'plain' user
                user = createUserFromDescriptor(descriptor);
            }

            future.complete(user);
        });
    }

    @Override
    public boolean supports(ToFetch<?, ?, ?, ?> toFetch) {
        // Matches on the UserRequirements type, whose single constant REQUIREMENTS acts as the
        // marker.
        return toFetch.getRequirements() instanceof UserRequirements;
    }

    public static UsersManagement.User createUserFromDescriptor(String descriptor) {
        return new UsersManagement.PlainUser(descriptor, null);
    }

    public enum UserRequirements {
        REQUIREMENTS
    }

}
