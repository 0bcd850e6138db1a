/*
 * Stand-in for the maker's servlet authentication library: registers the authentication filter of a servlet
 * web program, fed by all PublicHttpEndpointRegistrar beans. It runs just after the filters of highest
 * precedence (e.g. CORS), before the program's own filters.
 */
package com.garnolor.lib.authentication.servlet.starter;

import com.garnolor.lib.authentication.servlet.util.AnyHttpRequestMatcher;
import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

@Configuration
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
public class AuthenticationFilterAutoConfiguration {
    public static final int FILTER_ORDER = Ordered.HIGHEST_PRECEDENCE + 10;

    @Bean
    public FilterRegistrationBean<AuthenticationFilter> authenticationFilter(ObjectProvider<PublicHttpEndpointRegistrar> registrars) {
        HttpRequestMatcher publicEndpoints = new AnyHttpRequestMatcher(registrars.orderedStream()
                .map(PublicHttpEndpointRegistrar::getMatcher).toArray(HttpRequestMatcher[]::new));
        FilterRegistrationBean<AuthenticationFilter> registration = new FilterRegistrationBean<>(new AuthenticationFilter(publicEndpoints));
        registration.setOrder(FILTER_ORDER);
        return registration;
    }
}
