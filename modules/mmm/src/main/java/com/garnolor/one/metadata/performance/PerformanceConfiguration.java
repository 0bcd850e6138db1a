/*
 * Turns on performance introspection for this application when the property is set, registers a
 * servlet filter that times each matching request, and exposes a controller that reports recent
 * finished calls. The introspection feature is switched on after construction and off at shutdown,
 * and the call history size is set before the controller exists.
 */
package com.garnolor.one.metadata.performance;

import java.util.Arrays;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

/**
 * Only active when garnolor.one.performance.enabled is exactly "true"; otherwise no filter or
 * endpoint is registered.
 */
@Slf4j
@Configuration
@ConditionalOnProperty(value = "garnolor.one.performance.enabled", havingValue = "true")
public class PerformanceConfiguration {

    /**
     * Runs once after the bean is built, so introspection is active before any request reaches the
     * filter.
     */
    @PostConstruct
    public void enable() {
        PerformanceIntrospection.enableFeature();
    }

    /**
     * Switches the feature off when the context shuts down, pairing with enable.
     */
    @PreDestroy
    public void disable() {
        PerformanceIntrospection.disableFeature();
    }

    @Bean
    public FilterRegistrationBean<PerformanceLoggingFilter> performanceFilter(
            @Value("${logging.filter.url:/graphql}") String urlFilter
    ) {
        FilterRegistrationBean<PerformanceLoggingFilter> filterRegBean = new FilterRegistrationBean<>();

        List<String> urls = Arrays.asList(urlFilter.split(","));
        filterRegBean.setUrlPatterns(urls);
        filterRegBean.setName("Performance log filter");
        filterRegBean.setAsyncSupported(Boolean.TRUE);
        // Puts this filter near the front of the chain, so its timing covers the filters ordered
        // after it.
        filterRegBean.setOrder(Ordered.HIGHEST_PRECEDENCE + 9);
        // A single filter instance serves every matching request.
        filterRegBean.setFilter(new PerformanceLoggingFilter());

        return filterRegBean;
    }

    @Bean
    public PerformanceController performanceController(
            @Value("${garnolor.one.performance.call-history-size:1}") int callHistorySize
    ) {
        // The history size is set in static introspection state, so with the default of 1 only one
        // finished call is kept.
        PerformanceIntrospection.setIntrospectionSize(callHistorySize);
        return new PerformanceController();
    }

}
