package com.garnolor.one.onecfg.server.services.platform;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A deployment's public JWT key as handed to the platform configuration (name, fingerprint, JWK content, revoked flag).
 */
@Getter
@EqualsAndHashCode
@ToString
@Builder
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JwtSecret {
    private final String name;
    private final String fingerprint;
    private final String content;
    /**
     * Boxed so it can be null. With NON_NULL inclusion a null flag is left out of the JSON, and
     * snake case writes it as is_revoked.
     */
    private final Boolean isRevoked;
}
