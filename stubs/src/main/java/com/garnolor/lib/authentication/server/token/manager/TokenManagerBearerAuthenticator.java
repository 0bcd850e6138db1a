// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.token.manager):
// checks a Bearer token with the TokenManager.
package com.garnolor.lib.authentication.server.token.manager;

import com.garnolor.lib.authentication.api.AuthException;
import com.garnolor.lib.authentication.api.TokenManager;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.authentication.server.AuthenticationScheme;
import com.garnolor.lib.authentication.server.token.TokenAuthenticator;

public class TokenManagerBearerAuthenticator implements TokenAuthenticator {

    private final TokenManager tokenManager;

    public TokenManagerBearerAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public AuthenticationScheme getScheme() {
        return AuthenticationScheme.BEARER;
    }

    @Override
    public AuthenticationResult authenticate(String credentials) {
        try {
            return new AuthenticationResult.Success(tokenManager.verifyToken(credentials.trim()));
        } catch (AuthException e) {
            return new AuthenticationResult.Failure(getScheme(), e.getMessage());
        }
    }
}
