/*
 * Binds the garnolor.one.webserver.content-security properties and exposes the extra trusted URLs
 * as a list.
 */
package com.garnolor.one.mmm.ws.security;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("garnolor.one.webserver.content-security")
public class ContentSecurityProperties {

    /**
     * Comma separated extra trusted urls.
     * <p>
     * e.g. "http://first-url.test, http://second-url.test"
     */
    private String extraUrls;

    public List<String> getExtraUrls() {
        if (extraUrls == null || extraUrls.isBlank()) {
            return Collections.emptyList();
        } else {
            // The split is on commas with any spaces around them, so "a , b" gives [a, b]. Spaces
            // before the first entry or after the last one stay, and the returned list is
            // fixed-size.
            return Arrays.asList(extraUrls.split(" *, *"));
        }
    }
}
