// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): the users, their passwords
// and roles, and the bearer tokens issued to them, read from the settings (garnolor.authentication.*) instead of
// a user administration server.
package com.garnolor.lib.authentication.api.local;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties("garnolor.authentication")
public class LocalUsersProperties {

    private List<UserEntry> users = new ArrayList<>();

    /**
     * Bearer token to the user name it was issued to.
     */
    private Map<String, String> tokens = new LinkedHashMap<>();

    @Data
    public static class UserEntry {
        /**
         * Defaults to the user name.
         */
        private String id;
        private String username;
        private String password;
        private String firstName;
        private String lastName;
        private String email;
        private Set<String> roles = new LinkedHashSet<>();

        public String getId() {
            return id != null ? id : username;
        }
    }
}
