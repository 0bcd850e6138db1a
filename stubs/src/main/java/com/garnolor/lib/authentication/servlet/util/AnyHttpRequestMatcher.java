/*
 * Stand-in for the maker's servlet authentication library: matches a request when any of the given matchers
 * matches it (none given matches nothing).
 */
package com.garnolor.lib.authentication.servlet.util;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

public class AnyHttpRequestMatcher implements HttpRequestMatcher {
    private final HttpRequestMatcher[] matchers;

    public AnyHttpRequestMatcher(HttpRequestMatcher... matchers) {
        this.matchers = matchers;
    }

    @Override
    public boolean match(HttpServletRequest request) {
        return Arrays.stream(matchers).anyMatch(m -> m.match(request));
    }
}
