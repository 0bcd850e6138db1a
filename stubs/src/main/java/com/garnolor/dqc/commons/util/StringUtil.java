// Stand-in for the maker's data-quality engine library (not served by any registry):
// string helpers.
package com.garnolor.dqc.commons.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String trimToNull(String s) {
        if (s == null) {
            return null;
        }
        String trimmed = s.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
