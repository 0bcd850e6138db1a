package com.garnolor.one.metadata.core.config;

import lombok.Value;

/**
 * Immutable value object; Lombok generates the constructor, getters, equals and hashCode.
 */
@Value
public class MmdBootstrapConfiguration {
    /**
     * Flag denoting if the mmd model should be always loaded from file.
     */
    boolean fromFileOnly;

    /**
     * Flag that simplifies the bootstrap process.
     */
    boolean simplifiedBootstrap;
}
