// Stand-in for the maker's data-quality engine library (not served by any registry):
// locale parsing and ICU collators.
package com.garnolor.dqc.commons.util;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.ULocale;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class LocaleUtil {
    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList(Locale.getISOLanguages()));

    private LocaleUtil() {
    }

    /** Parses "en", "en_US" or "en-US"; null when the text is empty or names no known language. */
    public static Locale getLocaleSafe(String locale) {
        String text = StringUtil.trimToNull(locale);
        if (text == null) {
            return null;
        }
        String[] parts = text.split("[_-]", 3);
        String language = parts[0].toLowerCase(Locale.ROOT);
        if (!LANGUAGES.contains(language)) {
            return null;
        }
        if (parts.length == 1) {
            return new Locale(language);
        }
        if (parts.length == 2) {
            return new Locale(language, parts[1].toUpperCase(Locale.ROOT));
        }
        return new Locale(language, parts[1].toUpperCase(Locale.ROOT), parts[2]);
    }

    /** An ICU collator for the locale (a {@link Collator}, which is a Comparator of strings). */
    @SuppressWarnings("unchecked")
    public static Comparator<Object> createCollator(Locale locale) {
        return Collator.getInstance(ULocale.forLocale(locale));
    }
}
