/*
 * Stand-in for the maker's servlet authentication library: authenticates each request through the chain of
 * AuthenticationProvider<HttpServletRequest> beans and hands it on with the AuthenticationResult as its user
 * principal. A request passes when it is authenticated or public (matched by a PublicHttpEndpointRegistrar
 * bean); any other gets 401, with a WWW-Authenticate header per scheme tried.
 */
package com.garnolor.lib.authentication.servlet.starter;

import com.garnolor.lib.authentication.server.AuthenticationChain;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.authentication.server.AuthenticationScheme;
import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

public class AuthenticationFilter extends OncePerRequestFilter {
    private final AuthenticationChain<HttpServletRequest> authenticationChain;
    private final HttpRequestMatcher publicEndpoints;

    public AuthenticationFilter(AuthenticationChain<HttpServletRequest> authenticationChain, HttpRequestMatcher publicEndpoints) {
        this.authenticationChain = authenticationChain;
        this.publicEndpoints = publicEndpoints;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        AuthenticationResult result = authenticationChain.authenticate(request);
        if (result instanceof AuthenticationResult.Success || publicEndpoints.match(request)) {
            chain.doFilter(new HttpServletRequestWrapper(request) {
                @Override
                public Principal getUserPrincipal() {
                    return result;
                }
            }, response);
            return;
        }
        if (result instanceof AuthenticationResult.NotAttempted) {
            for (AuthenticationScheme scheme : ((AuthenticationResult.NotAttempted) result).getSchemes()) {
                response.addHeader("WWW-Authenticate", scheme == AuthenticationScheme.BASIC ? "Basic realm=\"one\"" : "Bearer");
            }
        }
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
    }
}
