/*
 * Holds one process-wide replica identifier that can be assigned only once, by generating it or
 * setting it explicitly; any later assignment throws IllegalStateException.
 */
package com.garnolor.one.onecfg.client.core;

import com.google.common.base.Strings;

import java.util.Optional;
import java.util.UUID;

public class ReplicaIdentifier {

    private static String replicaIdentifier;

    /**
     * A random UUID with its dashes removed, giving 32 hex characters.
     */
    public synchronized static String generateUnique() {
        checkNotAlreadySet();
        return replicaIdentifier = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The once-only check runs before argument validation, so once an identifier exists even an
     * empty name yields IllegalStateException; a name of orders gives orders followed by 32 hex
     * characters.
     */
    public synchronized static String generateUnique(String appName) {
        checkNotAlreadySet();

        if (Strings.isNullOrEmpty(appName)) {
            throw new IllegalArgumentException("Application name should not be empty.");
        }

        return replicaIdentifier = appName + UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized static String setReplicaIdentifier(String replicaIdentifier) {
        checkNotAlreadySet();
        if (Strings.isNullOrEmpty(replicaIdentifier)) {
            throw new IllegalArgumentException("Replica identifier name should not be empty.");
        }
        ReplicaIdentifier.replicaIdentifier = replicaIdentifier;
        return replicaIdentifier;
    }

    public synchronized static Optional<String> get() {
        return Optional.ofNullable(replicaIdentifier);
    }

    /**
     * Not synchronized itself; it relies on each caller being a synchronized static method holding
     * the class lock.
     */
    private static void checkNotAlreadySet() {
        if (replicaIdentifier != null) {
            throw new IllegalStateException("Replica identifier already is set.");
        }
    }
}
