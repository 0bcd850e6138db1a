/*
 * Builds service users from the text of "SERVICE:" descriptors alone and never reads the
 * transaction. Role lookup is not supported, so getUsersInRole always returns an empty list.
 */
package com.garnolor.one.metadata.users;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.users.UsersFetcher;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.ServiceUser;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement.User;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class ServiceUsersFetcher implements UsersFetcher {
    private static final String COLON = ":";

    @Override
    public Collection<? extends User> getUsers(Collection<String> descriptors, IMdTransaction t) {
        // Here null yields no users, whereas the person fetcher treats null as all persons.
        if (descriptors == null) {
            return Collections.emptyList();
        }

        return descriptors.stream()
                .filter(this::canFetch)
                .map(it -> {
                    // The prefix is removed and the rest is split at the first colon only, so
                    // "SERVICE:a:b:c" gives "a" and "b:c".
                    var parts = it.substring(("SERVICE" + COLON).length()).split(COLON, 2);
                    return new ServiceUser(it, parts[0], parts[1]);
                })
                .collect(Collectors.toList());
    }

    @Override
    public Collection<? extends User> getUsersInRole(String role, IMdTransaction t) {
        return Collections.emptyList();
    }

    private boolean canFetch(String descriptor) {
        return descriptor.startsWith("SERVICE" + COLON);
    }
}
