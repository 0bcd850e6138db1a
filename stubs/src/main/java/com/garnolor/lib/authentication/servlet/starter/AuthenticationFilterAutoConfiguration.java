/*
 * Stand-in for the maker's servlet authentication library: registers the authentication filter of a servlet
 * web program, fed by a provider per TokenAuthenticator bean (Authorization header), then the
 * AuthenticationProvider<HttpServletRequest> beans (in their order), and by all PublicHttpEndpointRegistrar beans. It runs just after the filters of highest precedence (e.g. CORS), before
 * the program's own filters that read the user principal.
 */
package com.garnolor.lib.authentication.servlet.starter;

import com.garnolor.lib.authentication.server.AuthenticationChain;
import com.garnolor.lib.authentication.server.AuthenticationProvider;
import com.garnolor.lib.authentication.server.token.TokenAuthenticator;
import com.garnolor.lib.authentication.servlet.util.AnyHttpRequestMatcher;
import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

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
    public FilterRegistrationBean<AuthenticationFilter> authenticationFilter(
            ObjectProvider<TokenAuthenticator> tokenAuthenticators, ObjectProvider<AuthenticationProvider<HttpServletRequest>> providers,
            ObjectProvider<PublicHttpEndpointRegistrar> registrars) {
        AuthenticationChain<HttpServletRequest> chain = new AuthenticationChain<>(Stream.concat(
                tokenAuthenticators.orderedStream().map(HttpTokenAuthenticationProvider::new), providers.orderedStream())
                .collect(Collectors.toList()));
        HttpRequestMatcher publicEndpoints = new AnyHttpRequestMatcher(registrars.orderedStream()
                .map(PublicHttpEndpointRegistrar::getMatcher).toArray(HttpRequestMatcher[]::new));
        FilterRegistrationBean<AuthenticationFilter> registration =
                new FilterRegistrationBean<>(new AuthenticationFilter(chain, publicEndpoints));
        registration.setOrder(FILTER_ORDER);
        return registration;
    }
}
