/*
 * Spring configuration that sets up the servlet-level security pieces: the set of public
 * endpoints, the CORS filter registration and, for some application levels only, the admin-only
 * filter with its matcher. publicEndpoints feeds onlyAdminPublicEndpointMatcher, which in turn
 * feeds adminOnlyFilter. Filter order matters: CORS gets the highest precedence, so it runs before
 * the admin filter, which is registered with order 0.
 */
package com.garnolor.one.metadata.security;

import com.garnolor.lib.authentication.api.AdminClient;
import com.garnolor.lib.authentication.api.TokenManager;
import com.garnolor.lib.authentication.internal.jwt.InternalJwtGenerator;
import com.garnolor.lib.authentication.servlet.starter.PublicHttpEndpointRegistrar;
import com.garnolor.lib.authentication.servlet.starter.util.AntHttpRequestMatcher;
import com.garnolor.lib.authentication.servlet.util.AnyHttpRequestMatcher;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.plugin.AdditionalSpi;

import graphql.kickstart.spring.web.boot.GraphQLServletProperties;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.http.HttpMethod;
import org.springframework.web.filter.CorsFilter;

@Configuration
@ComponentScan
@AdditionalSpi(beans = {AdminClient.class, TokenManager.class, InternalJwtGenerator.class})
public class SecurityConfiguration {

    // The GraphQL mapping is public only for OPTIONS, which covers CORS preflight. The
    // subscriptions path comes from the property and defaults to "/subscriptions" when it is
    // unset. The remaining entries are the actuator health, liveness, readiness and info paths.
    @Bean
    public PublicHttpEndpointRegistrar publicEndpoints(GraphQLServletProperties graphql,
                                                       @Value("${graphql.servlet.subscriptions.websocket.path:/subscriptions}") String subscriptions) {
        final var matcher = new AnyHttpRequestMatcher(
                new AntHttpRequestMatcher(graphql.getMapping(), HttpMethod.OPTIONS.name()),
                new AntHttpRequestMatcher(subscriptions),
                new AntHttpRequestMatcher("/actuator/health"),
                new AntHttpRequestMatcher("/actuator/health/liveness"),
                new AntHttpRequestMatcher("/actuator/health/readiness"),
                new AntHttpRequestMatcher("/actuator/info")
        );

        // The registrar is built as a lambda whose only job is to hand back the one prebuilt
        // matcher, so every caller shares that instance.
        return () -> matcher;
    }

    /**
     * Registers the CORS filter with the highest precedence.
     *
     * @param corsFilter the actual filter implementation
     * @return the filter registration bean
     */
    @Bean
    public FilterRegistrationBean<CorsFilter> corsFilterRegistration(CorsFilter corsFilter) {
        final FilterRegistrationBean<CorsFilter> registration = new FilterRegistrationBean<>(corsFilter);
        // Ordered.HIGHEST_PRECEDENCE is the lowest order value, so CORS runs ahead of every other
        // registered filter, the admin filter at order 0 included.
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registration;
    }

    // Created only when the application level is between NO_MODEL and MD_MODEL inclusive, the same
    // range as the filter bean that uses it.
    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.NO_MODEL, atMost = CoreApplicationLevel.MD_MODEL)
    OnlyAdminAllowedFilter.OnlyAdminPublicEndpointMatcher onlyAdminPublicEndpointMatcher(PublicHttpEndpointRegistrar publicEndpointRegistrar, GraphQLServletProperties graphql) {
        final AnyHttpRequestMatcher whiteListMatcher = new AnyHttpRequestMatcher(
                new AntHttpRequestMatcher(graphql.getMapping())
        );
        // A request passes if it matches any general public endpoint or any request to the GraphQL
        // mapping, with no method restriction. For example, a POST to the GraphQL mapping is let
        // through by this matcher, whereas publicEndpoints alone allows only OPTIONS there.
        return req -> publicEndpointRegistrar.getMatcher().match(req) || whiteListMatcher.match(req);
    }


    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.NO_MODEL, atMost = CoreApplicationLevel.MD_MODEL)
    FilterRegistrationBean<OnlyAdminAllowedFilter> adminOnlyFilter(OnlyAdminAllowedFilter.OnlyAdminPublicEndpointMatcher onlyAdminPublicEndpointMatcher) {
        final FilterRegistrationBean<OnlyAdminAllowedFilter> registration = new FilterRegistrationBean<>(new OnlyAdminAllowedFilter(onlyAdminPublicEndpointMatcher));
        // Order 0 sits after the CORS filter's highest precedence, so preflight and CORS headers
        // are handled before the admin check can reject a request.
        registration.setOrder(0);
        return registration;
    }
}
