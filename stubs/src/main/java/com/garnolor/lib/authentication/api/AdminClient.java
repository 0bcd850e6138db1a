// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): read access to the user
// administration (the users and their roles).
package com.garnolor.lib.authentication.api;

import java.util.Collection;
import java.util.List;

public interface AdminClient {

    /**
     * The known users among the given ids; unknown ids are left out.
     */
    List<User> getUsersByIds(Collection<String> ids) throws AuthException;

    /**
     * The roles of the user; empty for an unknown user.
     */
    List<Role> getUserRoles(String userId) throws AuthException;
}
