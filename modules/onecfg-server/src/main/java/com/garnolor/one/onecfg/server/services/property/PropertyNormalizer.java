/*
 * Turns property keys and constant names into a normalized form.
 */
package com.garnolor.one.onecfg.server.services.property;

public interface PropertyNormalizer {
    String normalizeKey(String key);
    String normalizeConstant(String value);
}
