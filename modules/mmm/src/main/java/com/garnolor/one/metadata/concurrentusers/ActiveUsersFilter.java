/*
 * Servlet filter that records the username of each request made by an authenticated user in an
 * ActiveUsersStorage, and publishes that storage's current count as a Micrometer gauge. Requests
 * always continue down the chain, whether or not a user was recorded.
 */
package com.garnolor.one.metadata.concurrentusers;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.AuthenticationResult;

import io.micrometer.core.instrument.Gauge;
import io.micrometer.core.instrument.MeterRegistry;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

public class ActiveUsersFilter extends OncePerRequestFilter {
    private final ActiveUsersStorage storage;

    public ActiveUsersFilter(ActiveUsersStorage storage, MeterRegistry registry) {
        this.storage = storage;

        // The gauge asks the storage for its count on every sample, so each read of the metric
        // also purges idle users from the storage.
        Gauge.builder("garnolor.one.mmm.activeusers", storage,
            ActiveUsersStorage::getNumberOfConcurrentUsers)
            .description("Number of users currently active")
            .register(registry);
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
        FilterChain filterChain) throws IOException, ServletException {

        AuthenticationResult authentication = (AuthenticationResult) request.getUserPrincipal();

        // Only a successful authentication that carries a user identity is counted. A null
        // principal or any other result falls through without recording anything.
        if (authentication instanceof AuthenticationResult.Success
            && ((AuthenticationResult.Success) authentication).getIdentity() instanceof
                                                                        Identity.UserIdentity) {
            Identity.UserIdentity user = (Identity.UserIdentity) ((AuthenticationResult.Success) authentication).getIdentity();
            storage.logActiveUser(user.getUsername());
        }

        filterChain.doFilter(request, response);
    }

}
