/*
 * Stand-in for the maker's servlet authentication library: a test on an HTTP request, used to pick the
 * requests that are public or that a filter or provider applies to.
 */
package com.garnolor.lib.authentication.servlet.util;

import javax.servlet.http.HttpServletRequest;

@FunctionalInterface
public interface HttpRequestMatcher {
    boolean match(HttpServletRequest request);
}
