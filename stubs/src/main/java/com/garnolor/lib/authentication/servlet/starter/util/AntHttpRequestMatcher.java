/*
 * Stand-in for the maker's servlet authentication library: matches the request path (without the context
 * path) against an Ant pattern such as "/actuator/**", optionally only for one HTTP method.
 */
package com.garnolor.lib.authentication.servlet.starter.util;

import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.AntPathMatcher;
import org.springframework.web.util.UrlPathHelper;

public class AntHttpRequestMatcher implements HttpRequestMatcher {
    private static final AntPathMatcher PATH_MATCHER = new AntPathMatcher();
    private static final UrlPathHelper PATH_HELPER = new UrlPathHelper();

    private final String pattern;
    private final String method;

    public AntHttpRequestMatcher(String pattern) {
        this(pattern, null);
    }

    /**
     * @param method HTTP method name, e.g. "OPTIONS"; null matches every method
     */
    public AntHttpRequestMatcher(String pattern, String method) {
        this.pattern = pattern;
        this.method = method;
    }

    @Override
    public boolean match(HttpServletRequest request) {
        if (method != null && !method.equalsIgnoreCase(request.getMethod())) {
            return false;
        }
        return PATH_MATCHER.match(pattern, PATH_HELPER.getPathWithinApplication(request));
    }

    @Override
    public String toString() {
        return method == null ? pattern : method + " " + pattern;
    }
}
