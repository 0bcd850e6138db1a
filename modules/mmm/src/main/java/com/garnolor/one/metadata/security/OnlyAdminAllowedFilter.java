/*
 * Servlet filter that lets a request through only if it hits a public endpoint or carries an
 * authenticated identity with the admin role, and otherwise answers 403. For each HTTP request,
 * doFilter hands off to doInternalFilter, which asks isAllowed for a decision and then either
 * continues the chain or sends the error. The injected matcher decides which endpoints count as
 * public.
 */
package com.garnolor.one.metadata.security;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.one.metadata.authentication.Roles;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implements logic to allow only admin authenticated user, or public endpoint for unauthenticated user in admin mode.
 */
class OnlyAdminAllowedFilter implements Filter {

    /**
     * Decides which requests skip the authentication and role check entirely; supplied once at
     * construction.
     */
    private final OnlyAdminPublicEndpointMatcher onlyAdminPublicEndpointMatcher;
    private static final String ONLY_AUTHENTICATED_ADMIN_ROLES_ARE_ALLOWED = "Only authenticated admin roles are allowed.";


    OnlyAdminAllowedFilter(OnlyAdminPublicEndpointMatcher onlyAdminPublicEndpointMatcher) {
        this.onlyAdminPublicEndpointMatcher = onlyAdminPublicEndpointMatcher;
    }

    @Override
    public void doFilter(final ServletRequest req, final ServletResponse res, final FilterChain chain) throws IOException, ServletException {
        if (req instanceof HttpServletRequest && res instanceof HttpServletResponse) {
            doInternalFilter((HttpServletRequest) req, (HttpServletResponse) res, chain);
        }
    }

    private void doInternalFilter(HttpServletRequest req, HttpServletResponse res, final FilterChain chain) throws IOException, ServletException {
        // The chain is continued only on success, so a rejected request never reaches later
        // filters or the servlet.
        final boolean allowed = isAllowed(req);
        if (!allowed) {
            res.sendError(HttpServletResponse.SC_FORBIDDEN, ONLY_AUTHENTICATED_ADMIN_ROLES_ARE_ALLOWED);
        } else {
            chain.doFilter(req, res);
        }
    }

    private boolean isAllowed(HttpServletRequest req)  {
        // The public-endpoint match is checked first, so a request with no principal at all still
        // passes when it targets a matched endpoint.
        final boolean publicEndpoint = onlyAdminPublicEndpointMatcher.match(req);
        final AuthenticationResult authenticationResult = (AuthenticationResult) req.getUserPrincipal();

        if (publicEndpoint) {
            return true;
        }
        // A null principal or a non-success result fails this test and falls through to false.
        if (authenticationResult instanceof AuthenticationResult.Success) {
            final Identity identity = ((AuthenticationResult.Success) authenticationResult).getIdentity();
            // check if identity is in admin role
            return Roles.hasRole(identity, "MMM_admin");
        }
        // Requests that are neither public nor backed by a successful authentication are denied.
        return false;

    }

    /**
     * Interface to allow matching of public endpoint. Used during admin mode.
     */
    interface OnlyAdminPublicEndpointMatcher {
        /**
         * Returns true when the request should be let through without any identity check.
         */
        boolean match(HttpServletRequest req);
    }


}
