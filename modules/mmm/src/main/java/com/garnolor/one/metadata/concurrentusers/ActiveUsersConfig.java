/*
 * Holds the active-users settings and their defaults; ActiveUsersConfiguration binds the fields
 * from the garnolor.one.mmm.active-users properties.
 */
package com.garnolor.one.metadata.concurrentusers;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import lombok.Data;

@Data
class ActiveUsersConfig {
    private List<String> url = List.of("/graphql");
    private int maxCacheSize = 1000;
    private Duration userIdleTime = Duration.ofMinutes(15);
    private Set<String> excludedUsers = Set.of();
}
