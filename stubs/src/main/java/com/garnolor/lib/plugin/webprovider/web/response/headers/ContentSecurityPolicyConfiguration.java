/*
 * Stand-in for the maker's web-provider plug-in library: the Content-Security-Policy sent with the web
 * content; the front-end may load its own origin and connect to the trusted URLs.
 */
package com.garnolor.lib.plugin.webprovider.web.response.headers;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ContentSecurityPolicyConfiguration {
    public static final String HEADER = "Content-Security-Policy";

    private final List<String> trustedUrls;

    public ContentSecurityPolicyConfiguration(List<String> trustedUrls) {
        this.trustedUrls = trustedUrls;
    }

    public List<String> getTrustedUrls() {
        return trustedUrls;
    }

    public String getHeaderValue() {
        String trusted = trustedUrls.stream().filter(Objects::nonNull).map(url -> " " + url).collect(Collectors.joining());
        return "default-src 'self'; connect-src 'self'" + trusted + "; frame-src 'self'" + trusted;
    }
}
