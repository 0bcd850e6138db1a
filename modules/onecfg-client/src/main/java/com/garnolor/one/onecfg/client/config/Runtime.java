/*
 * Chooses how the gRPC client reacts to calls it wraps: OFF skips them, MANDATORY lets failures
 * through, OPTIONAL carries on with no data.
 */
package com.garnolor.one.onecfg.client.config;

import com.garnolor.one.onecfg.client.core.exceptions.InvalidConfiguration;

import java.util.Arrays;

public enum Runtime {

    OFF,
    MANDATORY,
    OPTIONAL;

    /**
     * Trims and upper-cases the text, so " optional " gives OPTIONAL; null falls back to
     * MANDATORY, and an unknown name raises InvalidConfiguration listing the allowed values.
     */
    public static Runtime convertValue(String value) {
        try {
            return valueOf(Runtime.class, value.trim().toUpperCase());
        } catch (NullPointerException ex) {
            return MANDATORY;
        } catch (Exception ex) {
            throw new InvalidConfiguration(String.format("Unknown runtime value: %s, must be one of: %s", value, Arrays.toString(values())));
        }
    }
}
