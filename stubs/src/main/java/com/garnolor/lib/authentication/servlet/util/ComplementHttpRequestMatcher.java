/*
 * Stand-in for the maker's servlet authentication library: matches a request when none of the given
 * matchers matches it.
 */
package com.garnolor.lib.authentication.servlet.util;

import javax.servlet.http.HttpServletRequest;

public class ComplementHttpRequestMatcher implements HttpRequestMatcher {
    private final HttpRequestMatcher any;

    public ComplementHttpRequestMatcher(HttpRequestMatcher... matchers) {
        this.any = new AnyHttpRequestMatcher(matchers);
    }

    @Override
    public boolean match(HttpServletRequest request) {
        return !any.match(request);
    }
}
