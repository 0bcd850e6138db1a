/*
 * Stand-in for the maker's servlet authentication library: parses a comma-separated list of endpoints into
 * Ant request matchers. Each entry is a path pattern starting with "/", optionally preceded by an HTTP method,
 * e.g. "/graphql, GET /api/**".
 */
package com.garnolor.lib.authentication.servlet.starter.util;

import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpMethod;

public final class RequestMatcherListParser {
    private RequestMatcherListParser() {
    }

    public static List<HttpRequestMatcher> parse(String endpoints) throws EndpointParseException {
        List<HttpRequestMatcher> matchers = new ArrayList<>();
        if (endpoints == null || endpoints.isBlank()) {
            return matchers;
        }
        for (String entry : endpoints.split(",")) {
            String[] parts = entry.trim().split("\\s+");
            String pattern = parts[parts.length - 1];
            if (parts.length > 2 || !pattern.startsWith("/")) {
                throw new EndpointParseException("Invalid endpoint '" + entry.trim() + "' in '" + endpoints + "'");
            }
            if (parts.length == 2 && HttpMethod.resolve(parts[0].toUpperCase()) == null) {
                throw new EndpointParseException("Unknown HTTP method '" + parts[0] + "' in '" + endpoints + "'");
            }
            matchers.add(new AntHttpRequestMatcher(pattern, parts.length == 2 ? parts[0].toUpperCase() : null));
        }
        return matchers;
    }
}
