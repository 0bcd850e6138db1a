/*
 * Stand-in for the maker's servlet authentication library: authenticates an HTTP request by the credentials of
 * its Authorization headers that the given TokenAuthenticator's scheme reads (Basic or Bearer).
 */
package com.garnolor.lib.authentication.servlet.starter;

import com.garnolor.lib.authentication.server.AuthenticationScheme;
import com.garnolor.lib.authentication.server.token.TokenAuthenticationProviderBase;
import com.garnolor.lib.authentication.server.token.TokenAuthenticator;
import com.garnolor.lib.authentication.server.util.AuthorizationHeadersParser;

import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;

public class HttpTokenAuthenticationProvider extends TokenAuthenticationProviderBase<HttpServletRequest> {
    public HttpTokenAuthenticationProvider(TokenAuthenticator tokenAuthenticator) {
        super(tokenAuthenticator);
    }

    @Override
    protected Map<AuthenticationScheme, String> getAuthorizationHeaders(HttpServletRequest request) {
        return AuthorizationHeadersParser.parse(Collections.list(request.getHeaders(HttpHeaders.AUTHORIZATION)));
    }

    @Override
    public boolean isApplicable(HttpServletRequest request) {
        return true;
    }
}
