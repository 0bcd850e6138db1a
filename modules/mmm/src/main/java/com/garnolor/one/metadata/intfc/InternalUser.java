package com.garnolor.one.metadata.intfc;

import java.util.HashSet;
import java.util.Set;

/**
 * A user representation for internal purposes.
 */
public interface InternalUser {

    /**
     * Returns the descriptor of this user.
     */
    String getDescriptor();

    /**
     * Returns roles that belong to this user.
     */
    Set<String> getRoles();

    /**
     * Collects and returns identities of this user one can use to identify itself.
     */
    default Set<String> getIdentities() {
        // Copied into a new set, so adding the descriptor never changes the set getRoles returned.
        Set<String> identities = new HashSet<>(getRoles());
        // If the descriptor equals a role name the set holds it only once.
        identities.add(getDescriptor());
        return identities;
    }

    /**
     * @return true if user is system user
     */
    boolean isSystem();
}
