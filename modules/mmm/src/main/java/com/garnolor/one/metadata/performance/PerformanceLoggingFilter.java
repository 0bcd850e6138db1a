/*
 * Wraps each filtered request in a timed transaction and an introspection scope, then records the
 * transaction's summary as "callSummary" before the scope is closed. The finally block means the
 * summary is recorded and the scope ended even when a later filter or handler throws.
 */
package com.garnolor.one.metadata.performance;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

public class PerformanceLoggingFilter extends OncePerRequestFilter {

    /**
     * One transaction object belongs to this filter instance and is used for every request it
     * handles.
     */
    private final PerformanceTransaction transaction = new PerformanceTransaction();

    @Override
    protected void doFilterInternal(
            HttpServletRequest request,
            HttpServletResponse response,
            FilterChain filterChain
    ) throws ServletException, IOException {
        try {
            transaction.begin();
            PerformanceIntrospection.begin();
            filterChain.doFilter(request, response);
        } finally {
            // end must come before PerformanceIntrospection.end so the summary is stored inside
            // the scope opened for this call.
            PerformanceStatisticCall call = transaction.end();
            PerformanceIntrospection.putData("callSummary", call.asMap());
            PerformanceIntrospection.end();
        }
    }
}
