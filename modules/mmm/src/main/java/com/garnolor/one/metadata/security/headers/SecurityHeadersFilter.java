/*
 * Servlet filter that sets a fixed list of response headers on each request before passing the
 * request down the chain. Each Header pairs a name with an optional value and an optional request
 * matcher. writeHeaders skips headers that have no value and headers whose matcher rejects the
 * request. The filter is ordered at highest precedence and, as a OncePerRequestFilter, applies at
 * most once per request.
 */
package com.garnolor.one.metadata.security.headers;

import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import java.io.IOException;
import java.util.Optional;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.filter.OncePerRequestFilter;

@Order(Ordered.HIGHEST_PRECEDENCE)
public class SecurityHeadersFilter extends OncePerRequestFilter {

    private final Header[] headers;

    public SecurityHeadersFilter(Header[] headers) {
        this.headers = headers;
    }

    public void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Headers are set before the chain runs, so they are in place before downstream code
        // commits the response. setHeader replaces any existing value with the same name.
        writeHeaders(request, response);
        chain.doFilter(request, response);
    }

    private void writeHeaders(HttpServletRequest request, HttpServletResponse response) {
        for (Header header : headers) {
            if (header.getValue().isPresent() && (header.getFilter() == null || header.getFilter().match(request))) {
                response.setHeader(header.getName(), header.getValue().get());
            }
        }
    }

    @Getter
    @AllArgsConstructor
    public static class Header {
        private final String name;
        private final Optional<String> value;
        private final HttpRequestMatcher filter;

        /**
         * Header with no matcher, which writeHeaders applies to every request.
         */
        public Header(String name, Optional<String> value) {
            this(name, value, null);
        }
    }
}
