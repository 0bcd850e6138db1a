// Stand-in for the maker's HTTP library (com.garnolor.lib.http): an okhttp request builder that applies a RequestAuthenticator.
package com.garnolor.lib.http;

import com.garnolor.lib.http.authenticator.RequestAuthenticator;

import java.net.URL;

import okhttp3.Request;

/**
 * {@link Request.Builder} that can authenticate the request it builds.
 */
public class RequestBuilder extends Request.Builder {

    @Override
    public RequestBuilder url(URL url) {
        super.url(url);
        return this;
    }

    /** Lets the authenticator add its credentials to this request. */
    public RequestBuilder withAuthenticator(RequestAuthenticator authenticator) {
        authenticator.authenticate(this);
        return this;
    }
}
