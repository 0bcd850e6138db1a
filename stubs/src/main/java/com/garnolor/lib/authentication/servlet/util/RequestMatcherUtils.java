/*
 * Stand-in for the maker's servlet authentication library: helpers that combine request matchers.
 */
package com.garnolor.lib.authentication.servlet.util;

import java.util.List;

public final class RequestMatcherUtils {
    private RequestMatcherUtils() {
    }

    public static HttpRequestMatcher anyMatcherFromList(List<? extends HttpRequestMatcher> matchers) {
        return new AnyHttpRequestMatcher(matchers.toArray(new HttpRequestMatcher[0]));
    }
}
