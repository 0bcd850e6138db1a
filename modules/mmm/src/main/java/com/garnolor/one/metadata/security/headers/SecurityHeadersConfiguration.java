/*
 * Builds the servlet filter that adds fixed security response headers, taking each value from a
 * security.header.* property or its default. securityHeaderFilter wraps the values in Header
 * objects and passes them to SecurityHeadersFilter. A null value becomes an empty Optional, and
 * that header is then never written. The Content-Security-Policy value is either the explicit
 * property, rewritten token by token, or built from the ContentSecurityPolicy properties bean. In
 * both cases, a token that parses as a URL has its trailing path removed.
 */
package com.garnolor.one.metadata.security.headers;

import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.joining;
import static org.springframework.util.StringUtils.isEmpty;

import com.garnolor.lib.authentication.servlet.util.HttpRequestMatcher;
import com.garnolor.one.metadata.security.headers.SecurityHeadersFilter.Header;

import java.beans.ConstructorProperties;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

@Configuration
@RequiredArgsConstructor(onConstructor = @__({@ConstructorProperties({"contentSecurityPolicyConfig"})}))
@EnableConfigurationProperties(SecurityHeadersConfiguration.ContentSecurityPolicy.class)
public class SecurityHeadersConfiguration {
    @Value("${security.header.X-Frame-Options:deny}")
    private String xFrameOptions;

    @Value("${security.header.Referrer-Policy:strict-origin}")
    private String referrerPolicy;

    @Value("${security.header.X-Permitted-Cross-Domain-Policies:none}")
    private String xPermittedCrossDomainPolicies;

    @Value("${security.header.X-XSS-Protection:1; mode=block}")
    private String xXSSProtection;

    @Value("${security.header.X-Content-Type-Options:nosniff}")
    private String xContentTypeOptions;

    // There is no default, so with the property unset this is null and Strict-Transport-Security
    // is left out of responses.
    @Value("${security.header.Strict-Transport-Security:#{null}}")
    private String strictTransportSecurity;

    // When set, this text replaces the whole ContentSecurityPolicy bean as the CSP, after
    // replaceUrlInCsp shortens its URLs.
    @Value("${security.header.Content-Security-Policy:#{null}}")
    private String contentSecurityPolicy;

    private final ContentSecurityPolicy contentSecurityPolicyConfig;

    @Bean
    FilterRegistrationBean securityHeaderFilter() {
        FilterRegistrationBean<SecurityHeadersFilter> registration = new FilterRegistrationBean<>();
        // The filter sets the headers in this array order. Only the CSP entry carries a matcher,
        // so it is sent only on requests whose URI starts with neither /api nor /graphql.
        Header[] headers = {
            new Header("X-Frame-Options", ofNullable(xFrameOptions)),
            new Header("Referrer-Policy", ofNullable(referrerPolicy)),
                new Header("Content-Security-Policy",
                    ofNullable(contentSecurityPolicy == null ? createCspHeader(contentSecurityPolicyConfig) : replaceUrlInCsp(contentSecurityPolicy)),
                    new RequestUrlFilter("/api", "/graphql")),
            new Header("X-Permitted-Cross-Domain-Policies", ofNullable(xPermittedCrossDomainPolicies)),
            new Header("X-XSS-Protection", ofNullable(xXSSProtection)),
            new Header("X-Content-Type-Options", ofNullable(xContentTypeOptions)),
            new Header("Strict-Transport-Security", ofNullable(strictTransportSecurity))
        };
        registration.setFilter(new SecurityHeadersFilter(headers));
        return registration;
    }

    // Joins the five directives in insertion order as "name sources" pairs separated by "; ". Any
    // directive whose sources are blank after URL rewriting is dropped. With the defaults, the
    // result starts "default-src 'self'; style-src 'self' 'unsafe-inline'", because quoted
    // keywords do not parse as URLs.
    private String createCspHeader(ContentSecurityPolicy cspConfig) {
        Map<String, String> srcItems = new LinkedHashMap<>();
        srcItems.put("default-src", replaceUrlInSrc(cspConfig.defaultSrc));
        srcItems.put("style-src", replaceUrlInSrc(cspConfig.styleSrc));
        srcItems.put("connect-src", replaceUrlInSrc(cspConfig.connectSrc));
        srcItems.put("script-src", replaceUrlInSrc(cspConfig.scriptSrc));
        srcItems.put("img-src", replaceUrlInSrc(cspConfig.imgSrc));
        return srcItems.entrySet().stream()
            .filter(srcItem -> StringUtils.hasText(srcItem.getValue()))
            .map(srcItem -> srcItem.getKey() + " " + srcItem.getValue())
            .collect(joining("; "));
    }

    // Splits only on a semicolon followed by one space, so each directive, name included, goes
    // through replaceUrlInSrc. The directive name is not a URL and passes through unchanged.
    private String replaceUrlInCsp(String csp) {
        return Arrays.stream(csp.split("; "))
            .map(this::replaceUrlInSrc)
            .collect(joining("; "));
    }

    private String replaceUrlInSrc(String src) {
        return Arrays.stream(src.split(" "))
            .map(this::parseToken)
            .collect(joining(" "));
    }

    // Tokens that java.net.URL cannot parse, such as 'self', come back unchanged.
    private String parseToken(String token) {
        return parseValidUri(token).map(this::stripPathFromUri).orElse(token);
    }

    private String stripPathFromUri(URI uri) {
        String value = uri.toString();
        String path = uri.getPath();
        return !isEmpty(value) && !isEmpty(path) && value.endsWith(path)
            ? value.substring(0, value.length() - path.length()) : value;
    }

    // Both the URL constructor and toURI can throw, and any exception yields an empty Optional.
    private Optional<URI> parseValidUri(String url) {
        try {
            return Optional.of(new URL(url).toURI());
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    // Bound from security.header.content-security-policy.* properties. Each field holds the
    // space-separated sources of one directive.
    @Getter
    @Setter
    @ConfigurationProperties(prefix = "security.header.content-security-policy")
    public static class ContentSecurityPolicy {
        @Value("${default-src:'self'}")
        private String defaultSrc;

        @Value("${style-src:'self' 'unsafe-inline'}")
        private String styleSrc;

        /**
         * The sources include the keycloak.authManager.serverUrl value, which createCspHeader
         * reduces to scheme and host. With that property unset, it resolves to an empty string.
         */
        @Value("${connect-src: 'self' ${keycloak.authManager.serverUrl:} ws:}")
        private String connectSrc;

        @Value("${script-src:'self' 'unsafe-eval'}")
        private String scriptSrc;

        @Value("${img-src:'self' https://www.gravatar.com data:}")
        private String imgSrc;
    }

    // Matcher that accepts a request only when its URI begins with none of the given prefixes. It
    // is a plain prefix test, so /apix is excluded as well as /api/x.
    public static class RequestUrlFilter implements HttpRequestMatcher {
        private final String[] urlFilter;

        public RequestUrlFilter(String... url) {
            urlFilter = url;
        }

        @Override
        public boolean match(final HttpServletRequest request) {
            final String requestURI = request.getRequestURI();
            // With no prefixes, noneMatch is true and every request matches.
            return Arrays.stream(urlFilter).noneMatch(requestURI::startsWith);
        }
    }
}
