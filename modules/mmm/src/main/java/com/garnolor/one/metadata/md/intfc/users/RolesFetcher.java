package com.garnolor.one.metadata.md.intfc.users;

import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;

import java.util.Collection;

/**
 * Interface for searching for a role
 */
public interface RolesFetcher {

    /**
     * Get the roles with the specified IDs
     * @param roleIds IDs of the roles to fetch
     * @param tx Transaction
     * @return Matched roles
     */
    Collection<UsersManagement.Role> getRoles(Collection<String> roleIds, IMdTransaction tx);

}
