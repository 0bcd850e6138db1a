/*
 * Converts values to strings and strings to collation keys. The factory picks identity for
 * strings, the source string for collation keys, and toString for everything else. The key
 * converter uses a caller-supplied JDK collator, so its keys compare by that collator's rules.
 * Every converter here maps null to null.
 */
package com.garnolor.one.profiling.statistics.util;

import java.text.CollationKey;
import java.text.Collator;

import lombok.AllArgsConstructor;
import lombok.experimental.UtilityClass;

@UtilityClass
public class StringConverterUtils {

    public static TypeConverterUtils.TypeConverter createToStringConverter(Object sourceValue) {
        if (sourceValue instanceof String) {
            return new TypeConverterUtils.Identity<>();
        } else if (sourceValue instanceof CollationKey) {
            return new CollationKeyToString();
        } else {
            return new ToString<>();
        }
    }

    public static class CollationKeyToString implements TypeConverterUtils.TypeConverter<CollationKey, String> {

        @Override
        public String convert(CollationKey input) {
            if (input == null) {
                return null;
            }
            // Returns the exact text the key was built from, undoing
            // StringToCollationKeyConverter.
            return input.getSourceString();
        }
    }

    public static class ToString<I> implements TypeConverterUtils.TypeConverter<I, String> {

        @Override
        public String convert(I input) {
            if (input == null) {
                return null;
            }
            return input.toString();
        }
    }

    @AllArgsConstructor
    public static class StringToCollationKeyConverter implements TypeConverterUtils.TypeConverter<String, CollationKey> {

        private final Collator collator;

        @Override
        public CollationKey convert(String input) {
            if (input == null) {
                return null;
            }
            // The key remembers its source string, so CollationKeyToString can recover the
            // original input later.
            return collator.getCollationKey(input);
        }
    }

}
