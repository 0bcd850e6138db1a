/*
 * Turns strings, and collation keys via their source strings, into dates parsed with a supplied
 * formatter. A parsed day becomes midnight in the JVM default zone, and null, empty or unparseable
 * input gives null rather than an error.
 */
package com.garnolor.one.profiling.statistics.util;

import java.text.CollationKey;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.experimental.UtilityClass;

@UtilityClass
public class DatetimeConverterUtils {

    @AllArgsConstructor
    public static class StringToDate implements TypeConverterUtils.TypeConverter<String, Date> {
        private final boolean removeSpaces;
        private final DateTimeFormatter formatter;

        @Override
        public Date convert(String input) {
            if (input == null) {
                return null;
            }
            // Strips every whitespace character, not only the ends, before the empty check, so a
            // blank string then also yields null.
            if (removeSpaces) {
                input = input.replaceAll("\\s", "");
            }
            if (input.isEmpty()) {
                return null;
            }
            try {
                LocalDate parsedDate = LocalDate.parse(input, formatter);
                // The parse yields only a day, so the instant is the start of that day in the
                // system default zone; the same text gives different instants under different
                // default zones.
                return Date.from(parsedDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
            } catch (DateTimeParseException e) {
                return null;
            }
        }
    }

    /**
     * Chains a collation key to its source string and then to a date; a null key returns null
     * before either step runs.
     */
    public static class CollationKeyToDate extends TypeConverterUtils.DoubleTypeConverter<CollationKey, String, Date> {
        public CollationKeyToDate(boolean removeSpaces, DateTimeFormatter formatter) {
            super(new StringConverterUtils.CollationKeyToString(),
                    new StringToDate(removeSpaces, formatter));
        }
    }

}
