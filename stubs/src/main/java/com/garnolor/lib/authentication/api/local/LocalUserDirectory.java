// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): user administration and
// credential checks over the users and tokens of the settings (LocalUsersProperties).
package com.garnolor.lib.authentication.api.local;

import com.garnolor.lib.authentication.api.AdminClient;
import com.garnolor.lib.authentication.api.AuthException;
import com.garnolor.lib.authentication.api.Role;
import com.garnolor.lib.authentication.api.TokenManager;
import com.garnolor.lib.authentication.api.User;
import com.garnolor.lib.authentication.commonapi.Identity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class LocalUserDirectory implements AdminClient, TokenManager {

    private final LocalUsersProperties properties;

    public LocalUserDirectory(LocalUsersProperties properties) {
        this.properties = properties;
    }

    @Override
    public List<User> getUsersByIds(Collection<String> ids) {
        return properties.getUsers().stream()
                .filter(u -> ids.contains(u.getId()))
                .map(u -> User.builder().id(u.getId()).username(u.getUsername()).firstName(u.getFirstName())
                        .lastName(u.getLastName()).email(u.getEmail()).build())
                .collect(Collectors.toList());
    }

    @Override
    public List<Role> getUserRoles(String userId) {
        return properties.getUsers().stream()
                .filter(u -> u.getId().equals(userId))
                .findFirst()
                .map(u -> u.getRoles().stream().map(Role::new).collect(Collectors.toList()))
                .orElse(List.of());
    }

    @Override
    public Identity authenticate(String username, String password) {
        LocalUsersProperties.UserEntry user = byUsername(username)
                .orElseThrow(() -> new AuthException("Unknown user or wrong password"));
        // Compared in constant time, so the time taken tells nothing about the password.
        if (user.getPassword() == null || password == null || !MessageDigest.isEqual(
                user.getPassword().getBytes(StandardCharsets.UTF_8), password.getBytes(StandardCharsets.UTF_8))) {
            throw new AuthException("Unknown user or wrong password");
        }
        return toIdentity(user, "basic");
    }

    @Override
    public Identity verifyToken(String token) {
        String username = properties.getTokens().get(token);
        if (username == null) {
            throw new AuthException("Unknown token");
        }
        return toIdentity(byUsername(username).orElseThrow(() -> new AuthException("Token of an unknown user")), "bearer");
    }

    private Optional<LocalUsersProperties.UserEntry> byUsername(String username) {
        return properties.getUsers().stream().filter(u -> u.getUsername() != null && u.getUsername().equals(username)).findFirst();
    }

    private static Identity toIdentity(LocalUsersProperties.UserEntry user, String source) {
        return Identity.SimpleUserIdentity.builder()
                .id(user.getId())
                .username(user.getUsername())
                .roles(user.getRoles())
                .identitySource(source)
                .build();
    }
}
