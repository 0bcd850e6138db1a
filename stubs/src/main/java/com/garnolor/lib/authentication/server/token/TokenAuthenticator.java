// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.token):
// checks the credentials given with one scheme of the Authorization header.
package com.garnolor.lib.authentication.server.token;

import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.authentication.server.AuthenticationScheme;

public interface TokenAuthenticator {

    AuthenticationScheme getScheme();

    /**
     * @param credentials the part of the header after the scheme
     */
    AuthenticationResult authenticate(String credentials);
}
