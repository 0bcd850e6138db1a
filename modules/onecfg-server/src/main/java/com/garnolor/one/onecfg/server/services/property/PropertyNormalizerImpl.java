/*
 * Keys are lowercased, and dots, underscores and whitespace become hyphens. Constant names keep
 * their case and only whitespace becomes hyphens. null is returned as null.
 */
package com.garnolor.one.onecfg.server.services.property;

import org.springframework.stereotype.Service;

@Service
public class PropertyNormalizerImpl implements PropertyNormalizer{
    public static final String REPLACEMENT_CHAR = "-";

    @Override
    public String normalizeKey(final String key) {
        // Example: "My.Key_a b" becomes "my-key-a-b".
        return key != null
                ? key.toLowerCase().replaceAll("[._\\s]", REPLACEMENT_CHAR)
                : null;
    }

    @Override
    public String normalizeConstant(final String constantName) {
        return constantName != null
                ? constantName.replaceAll("[\\s]", REPLACEMENT_CHAR)
                : null;
    }
}
