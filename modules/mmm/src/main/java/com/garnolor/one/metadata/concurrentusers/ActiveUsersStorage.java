/*
 * Keeps each user's last-seen time, with at most maxCacheSize entries, and counts those seen
 * within userIdleTime. Every access to the map is synchronized on users, so filter and gauge
 * threads can call it concurrently.
 */
package com.garnolor.one.metadata.concurrentusers;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@ToString
class ActiveUsersStorage {
    private final int maxCacheSize;
    private final Duration userIdleTime;
    private final Set<String> excludedUserNames;
    @ToString.Exclude
    private final Map<String, Instant> users = new HashMap<>();

    public void logActiveUser(String userId) {
        if (excludedUserNames.contains(userId)) {
            return;
        }

        synchronized (users) {
            // Known users, or any user while the map is below capacity, just get a fresh
            // timestamp. A new user meeting a full map first purges idle entries, then evicts the
            // iterator's first key if the map is still full.
            if (users.containsKey(userId) || users.size() != maxCacheSize) {
                // update or add new user
            } else {
                removeExpired();

                if (users.size() == maxCacheSize) {
                    //remove first key
                    users.remove(users.keySet().iterator().next());
                }
            }
            users.put(userId, Instant.now());
        }
    }

    public int getNumberOfConcurrentUsers() {
        synchronized (users) {
            removeExpired();
            return users.size();
        }
    }

    private void removeExpired() {
        var now = Instant.now();
        // An entry expires once the elapsed time exceeds userIdleTime. With 15 minutes, an entry
        // seen 16 minutes ago gives -1 minute and is removed; one seen exactly 15 minutes ago
        // gives zero and stays.
        var expiredUsers = users.entrySet().stream()
            .filter(
                e -> userIdleTime.minus(Duration.between(e.getValue(), now)).isNegative())
            .map(Map.Entry::getKey).collect(Collectors.toSet());

        expiredUsers.forEach(users::remove);
    }

}
