/*
 * Stand-in for the maker's servlet authentication library: lets a request through when it is public (matched
 * by a PublicHttpEndpointRegistrar bean) and answers every other request with 401.
 */
package com.garnolor.lib.authentication.servlet.starter;

import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

public class AuthenticationFilter extends OncePerRequestFilter {
    private final HttpRequestMatcher publicEndpoints;

    public AuthenticationFilter(HttpRequestMatcher publicEndpoints) {
        this.publicEndpoints = publicEndpoints;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        if (publicEndpoints.match(request)) {
            chain.doFilter(request, response);
        } else {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
        }
    }
}
