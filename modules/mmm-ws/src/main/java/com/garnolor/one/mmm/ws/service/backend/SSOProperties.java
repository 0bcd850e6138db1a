/*
 * Holds the SSO endpoints and client id bound from garnolor.one.webserver.sso. Lombok's @Data
 * generates accessors for these package-private fields.
 */
package com.garnolor.one.mmm.ws.service.backend;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("garnolor.one.webserver.sso")
public class SSOProperties {
    String baseUrl;
    String authUrl;
    String tokenUrl;
    String logoutUrl;
    String clientId;
}
