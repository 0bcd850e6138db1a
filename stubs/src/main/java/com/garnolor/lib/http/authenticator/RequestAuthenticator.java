// Stand-in for the maker's HTTP library (com.garnolor.lib.http): the authenticator that a RequestBuilder applies to a request.
package com.garnolor.lib.http.authenticator;

import okhttp3.Request;

/**
 * Adds the credentials of one party (headers) to an outgoing request.
 */
@FunctionalInterface
public interface RequestAuthenticator {

    void authenticate(Request.Builder request);
}
