/*
 * Configures the HTTP security beans: which endpoints are public, which URLs the content security
 * policy trusts, and an optional anonymous login. Public endpoints are everything except the
 * GraphQL servlet mapping and the websocket subscription path. The anonymous provider exists only
 * when its enabling property equals true. It then covers URLs matching a configurable pattern
 * list, which defaults to every path.
 */
package com.garnolor.one.onecfg.server.config;

import com.garnolor.lib.authentication.servlet.starter.PublicHttpEndpointRegistrar;
import com.garnolor.lib.authentication.servlet.starter.util.EndpointParseException;
import com.garnolor.lib.authentication.servlet.starter.util.RequestMatcherListParser;
import com.garnolor.lib.authentication.servlet.util.ComplementHttpRequestMatcher;
import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;
import com.garnolor.lib.authentication.servlet.util.RequestMatcherUtils;
import com.garnolor.lib.graphqlauth.webprovider.SSOProperties;
import com.garnolor.lib.plugin.webprovider.web.response.headers.ContentSecurityPolicyConfiguration;
import com.garnolor.one.onecfg.server.auth.AnonymousHttpAuthenticationProvider;

import graphql.kickstart.spring.web.boot.GraphQLServletProperties;

import java.util.ArrayList;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

@Configuration
public class WebSecurityConfig {

    private final ConfigServiceProperties configServiceProperties;
    private final SSOProperties ssoProperties;

    public WebSecurityConfig(ConfigServiceProperties configServiceProperties, Optional<SSOProperties> ssoProperties) {
        this.configServiceProperties = configServiceProperties;
        // SSO settings are optional, and null marks their absence, which cspConfig checks for.
        this.ssoProperties = ssoProperties.orElse(null);
    }

    /**
     * Registers public endpoints as the complement of the GraphQL and subscription endpoints.
     */
    @Bean
    public PublicHttpEndpointRegistrar publicEndpoints(GraphQLServletProperties graphQLServletProperties, @Value("${graphql.servlet.subscriptions.websocket.path:/subscriptions}") String subscriptionPath) {
        HttpRequestMatcher protectedEndpoints;
        try {
            // The GraphQL mapping and the subscription path are each parsed as a pattern list and
            // merged, so a request matching any one of them is protected. For example, with the
            // default path, a request to /subscriptions is not public.
            var matchers = new ArrayList<>(RequestMatcherListParser.parse(graphQLServletProperties.getMapping()));
            matchers.addAll(RequestMatcherListParser.parse(subscriptionPath));
            protectedEndpoints = RequestMatcherUtils.anyMatcherFromList(matchers);
        } catch (EndpointParseException e) {
            // A malformed pattern aborts bean creation and so stops startup.
            throw new IllegalStateException(e);
        }
        // The matcher is built once here, and the registrar lambda wraps it in a new complement on
        // each call.
        return () -> new ComplementHttpRequestMatcher(protectedEndpoints);
    }

    @Bean
    public ContentSecurityPolicyConfiguration cspConfig() {
        var trustedUrls = new ArrayList<String>();
        // The API URL is always trusted. The SSO token URL is added only when SSO properties exist
        // and define one.
        trustedUrls.add(configServiceProperties.getApiUrl());
        if (ssoProperties != null && ssoProperties.getTokenUrl() != null) {
            trustedUrls.add(ssoProperties.getTokenUrl());
        }
        return new ContentSecurityPolicyConfiguration(trustedUrls);
    }

    /**
     * LOWEST_PRECEDENCE sorts this provider after every other ordered provider bean.
     */
    @Bean
    @Order(Ordered.LOWEST_PRECEDENCE)
    @ConditionalOnProperty(name = "garnolor.authentication.config-service.anonymous.enabled", havingValue = "true")
    public AnonymousHttpAuthenticationProvider anonymousHttpAuthenticationProvider(@Value("${garnolor.authentication.config-service.anonymous.endpoint-filter:/**}") String urlPatterns) throws EndpointParseException {
        // Patterns are parsed once, at bean creation. A parse error propagates as
        // EndpointParseException and prevents the provider from being created.
        HttpRequestMatcher httpRequestMatcher = RequestMatcherUtils.anyMatcherFromList(RequestMatcherListParser.parse(urlPatterns));

        return new AnonymousHttpAuthenticationProvider(httpRequestMatcher);
    }
}
