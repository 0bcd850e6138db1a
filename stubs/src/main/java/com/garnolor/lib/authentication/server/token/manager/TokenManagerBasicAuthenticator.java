// Stand-in for the maker's authentication server library (com.garnolor.lib.authentication.server.token.manager):
// checks Basic credentials (base64 of "user:password") with the TokenManager.
package com.garnolor.lib.authentication.server.token.manager;

import com.garnolor.lib.authentication.api.AuthException;
import com.garnolor.lib.authentication.api.TokenManager;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.authentication.server.AuthenticationScheme;
import com.garnolor.lib.authentication.server.token.TokenAuthenticator;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class TokenManagerBasicAuthenticator implements TokenAuthenticator {

    private final TokenManager tokenManager;

    public TokenManagerBasicAuthenticator(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public AuthenticationScheme getScheme() {
        return AuthenticationScheme.BASIC;
    }

    @Override
    public AuthenticationResult authenticate(String credentials) {
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(credentials.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return new AuthenticationResult.Failure(getScheme(), "Malformed Basic credentials");
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return new AuthenticationResult.Failure(getScheme(), "Malformed Basic credentials");
        }
        try {
            return new AuthenticationResult.Success(tokenManager.authenticate(decoded.substring(0, colon), decoded.substring(colon + 1)));
        } catch (AuthException e) {
            return new AuthenticationResult.Failure(getScheme(), e.getMessage());
        }
    }
}
