// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server):
// authenticates a request of type T by one kind of credentials.
package com.garnolor.lib.authentication.server;

public interface AuthenticationProvider<T> {

    /**
     * Whether this provider can read credentials from the request at all.
     */
    boolean isApplicable(T request);

    AuthenticationResult authenticate(T request);
}
