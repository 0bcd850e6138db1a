/*
 * Declares the security beans: a PublicHttpEndpointRegistrar built from request matchers over two
 * actuator paths, and the Content-Security-Policy configuration. The policy's trusted URLs come
 * from the backend, SSO and content-security properties.
 */
package com.garnolor.one.mmm.ws.security;

import com.garnolor.lib.authentication.servlet.starter.PublicHttpEndpointRegistrar;
import com.garnolor.lib.authentication.servlet.starter.util.AntHttpRequestMatcher;
import com.garnolor.lib.authentication.servlet.util.ComplementHttpRequestMatcher;
import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;
import com.garnolor.lib.plugin.webprovider.web.response.headers.ContentSecurityPolicyConfiguration;
import com.garnolor.one.mmm.ws.service.backend.BackendProperties;
import com.garnolor.one.mmm.ws.service.backend.SSOProperties;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SecurityConfiguration {

    @Bean
    PublicHttpEndpointRegistrar publicHttpEndpointRegistrar() {
        final ComplementHttpRequestMatcher matcher = new ComplementHttpRequestMatcher(new HttpRequestMatcher[]{new AntHttpRequestMatcher("/actuator/metrics/**"), new AntHttpRequestMatcher("/actuator/prometheus")});
        return () -> matcher;
    }

    @Bean
    ContentSecurityPolicyConfiguration cspConfig(BackendProperties backendProperties, SSOProperties ssoProperties, ContentSecurityProperties contentSecurityProperties) {
        // The order is API URL, subscription URL, SSO base URL, then the extra URLs. An unset
        // property adds a null entry, since Stream.of and Collectors.toList accept nulls.
        List<String> trustedUrls = Stream.concat(
                Stream.of(backendProperties.getApiUrl(), backendProperties.getSubscriptionUrl(), ssoProperties.getBaseUrl()),
                contentSecurityProperties.getExtraUrls().stream()
        ).collect(Collectors.toList());

        return new ContentSecurityPolicyConfiguration(trustedUrls);
    }
}
