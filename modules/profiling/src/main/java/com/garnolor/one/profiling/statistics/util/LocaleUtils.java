/*
 * Resolves locales with a fallback and picks converters between strings and collation keys. The
 * to-key converter builds a collator for the locale and, if it is an ICU collator, wraps it as a
 * JDK collator for making keys. The from-key converter reads back the source string, and values
 * that fit neither case get an identity converter.
 */
package com.garnolor.one.profiling.statistics.util;

import com.garnolor.dqc.commons.util.LocaleUtil;
import com.ibm.icu.impl.jdkadapter.CollatorICU;
import com.ibm.icu.text.Collator;

import java.text.CollationKey;
import java.util.Comparator;
import java.util.Locale;

import lombok.experimental.UtilityClass;

@UtilityClass
public class LocaleUtils {

    public static Locale getLocale(String locale, String defaultLocale) {
        Locale result = LocaleUtil.getLocaleSafe(locale);
        // Falls back only when the first locale resolves to null; the result can still be null if
        // the default fails too.
        if (result == null) {
            result = LocaleUtil.getLocaleSafe(defaultLocale);
        }
        return result;
    }

    public static TypeConverterUtils.TypeConverter fromCollationKeyOrIdentityConverter(Object value) {
        if (value instanceof CollationKey) {
            return new StringConverterUtils.CollationKeyToString();
        } else {
            return new TypeConverterUtils.Identity<>();
        }
    }

    public static TypeConverterUtils.TypeConverter toCollationKeyOrIdentityConverter(Object value, Locale locale) {
        if (value instanceof String && locale != null) {
            Comparator collator = LocaleUtil.createCollator(locale);
            // If the created collator is not an ICU Collator, strings pass through unchanged via
            // identity.
            if (collator instanceof Collator) {
                java.text.Collator javaCollator = CollatorICU.wrap((Collator) collator);
                return new StringConverterUtils.StringToCollationKeyConverter(javaCollator);
            }
        }
        return new TypeConverterUtils.Identity<>();
    }
}
