// Stand-in for the maker's authentication API (com.garnolor.lib.authentication.api): checks the credentials a
// client sends (a user name with a password, or a bearer token) and tells whose they are.
package com.garnolor.lib.authentication.api;

import com.garnolor.lib.authentication.commonapi.Identity;

public interface TokenManager {

    /**
     * The identity of the user with this name and password.
     *
     * @throws AuthException when the user is unknown or the password does not match
     */
    Identity authenticate(String username, String password) throws AuthException;

    /**
     * The identity the bearer token was issued for.
     *
     * @throws AuthException when the token is unknown or expired
     */
    Identity verifyToken(String token) throws AuthException;
}
