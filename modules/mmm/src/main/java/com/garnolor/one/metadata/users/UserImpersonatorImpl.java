/*
 * Turns a descriptor into an InternalUser. A "USER:" descriptor is looked up through the admin
 * client, its role names are fetched, and the result is wrapped as an IdentityUserAdapter. Any
 * other descriptor, including null or a user id the client does not find, resolves to
 * SystemUser.INSTANCE.
 */
package com.garnolor.one.metadata.users;

import com.garnolor.lib.authentication.api.AdminClient;
import com.garnolor.lib.authentication.api.Role;
import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.one.metadata.authentication.IdentityUserAdapter;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.SystemUser;
import com.garnolor.one.metadata.md.intfc.users.UserImpersonator;
import com.garnolor.one.metadata.md.intfc.users.UsersFetcher;
import com.garnolor.one.plugin.Spi;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@Spi
@RequiredArgsConstructor
public class UserImpersonatorImpl implements UserImpersonator {

    private final AdminClient adminClient;

    @Override
    public InternalUser impersonate(String descriptor) {
        if (descriptor != null && descriptor.startsWith("USER:")) {
            String userId = UsersFetcher.extractId(descriptor);

            // The lookup asks for a single id, and only the first user returned is used.
            List<com.garnolor.lib.authentication.api.User> users = adminClient.getUsersByIds(Set.of(userId));
            if (!users.isEmpty()) {
                com.garnolor.lib.authentication.api.User user = users.get(0);
                // Roles come from a second call by id. They are reduced to a set of names, so a
                // role name that appears twice is kept once.
                List<Role> userRoles = adminClient.getUserRoles(userId);
                Identity.SimpleUserIdentity userIdentity = Identity.SimpleUserIdentity.builder()
                        .id(user.getId())
                        .username(user.getUsername())
                        .roles(userRoles.stream().map(Role::getName).collect(Collectors.toSet()))
                        .build();
                return new IdentityUserAdapter(userIdentity);
            }
        }
        // Reached both for descriptors that are not "USER:" descriptors and for user ids that are
        // not found.
        return SystemUser.INSTANCE;
    }

}
