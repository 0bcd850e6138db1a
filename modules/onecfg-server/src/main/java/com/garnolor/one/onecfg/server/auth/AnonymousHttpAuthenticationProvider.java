/*
 * Authenticates HTTP requests that match a configured matcher as a fixed anonymous user with id
 * anonymous, username N/A and no roles. isApplicable decides from the matcher alone, while
 * authenticate ignores the request and returns success every time.
 */
package com.garnolor.one.onecfg.server.auth;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.server.AuthenticationProvider;
import com.garnolor.lib.authentication.server.AuthenticationResult;
import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class AnonymousHttpAuthenticationProvider implements AuthenticationProvider<HttpServletRequest> {

    /**
     * Built in WebSecurityConfig from the configured URL pattern list.
     */
    private final HttpRequestMatcher allowedRequestsMatcher;

    @Override
    public boolean isApplicable(HttpServletRequest httpServletRequest) {
        return allowedRequestsMatcher.match(httpServletRequest);
    }

    @Override
    public AuthenticationResult authenticate(HttpServletRequest httpServletRequest) {
        return new AuthenticationResult.Success(Identity.SimpleUserIdentity.builder()
                .id("anonymous")
                .username("N/A")
                .roles(Set.of())
                .build()
        );
    }

}
