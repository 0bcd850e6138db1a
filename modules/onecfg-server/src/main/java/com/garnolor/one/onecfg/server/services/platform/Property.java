/*
 * Immutable record of one platform configuration property: its key, current value, default value
 * and lifecycle state, created through the builder or a package-private constructor.
 */
package com.garnolor.one.onecfg.server.services.platform;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Builder
public class Property {
    private final String key;
    private final String value;
    private final String defaultValue;
    private final State propertyState;

    public enum State {
        DRAFT,
        PUBLISHED,
        NOT_USED
    }
}
