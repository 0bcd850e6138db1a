package com.garnolor.one.metadata.md.intfc.users;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

import java.util.Collection;

public interface UsersFetcher {

    String USER_PREFIX = "USER:";
    String SERVICE_PREFIX = "SERVICE:";

    /**
     * Strips the length of USER_PREFIX without checking that the descriptor starts with it, so
     * "USER:42" gives "42" and a SERVICE: descriptor would lose its first five characters instead.
     */
    static String extractId(String userDescriptor) {
        return userDescriptor.substring(USER_PREFIX.length());
    }

    /**
     * Inverse of extractId: "42" becomes "USER:42".
     */
    static String composeDescriptor(String userId) {
        return USER_PREFIX + userId;
    }

    /**
     * Get the users with the specified IDs
     * @param userIds IDs of the users to fetch
     * @param tx Transaction
     * @return Matched users
     */
    Collection<? extends UsersManagement.User> getUsers(Collection<String> userIds, IMdTransaction tx);

    /**
     * Get the users for the given role
     * @param roleId ID of the role
     * @param tx Transaction
     * @return Users in the role
     */
    Collection<? extends UsersManagement.User> getUsersInRole(String roleId, IMdTransaction tx);

}
