// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.token): a
// provider reading Authorization headers from a request of type T and checking the one of its
// authenticator's scheme.
package com.garnolor.lib.authentication.server.token;

import com.garnolor.lib.authentication.server.AuthenticationProvider;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.authentication.server.AuthenticationScheme;

import java.util.Map;
import java.util.Set;

public abstract class TokenAuthenticationProviderBase<T> implements AuthenticationProvider<T> {

    private final TokenAuthenticator tokenAuthenticator;

    protected TokenAuthenticationProviderBase(TokenAuthenticator tokenAuthenticator) {
        this.tokenAuthenticator = tokenAuthenticator;
    }

    /**
     * The credentials of the request per scheme.
     */
    protected abstract Map<AuthenticationScheme, String> getAuthorizationHeaders(T request);

    @Override
    public AuthenticationResult authenticate(T request) {
        String credentials = getAuthorizationHeaders(request).get(tokenAuthenticator.getScheme());
        if (credentials == null) {
            return new AuthenticationResult.NotAttempted(Set.of(tokenAuthenticator.getScheme()));
        }
        return tokenAuthenticator.authenticate(credentials);
    }
}
