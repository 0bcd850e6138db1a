/*
 * Turns a timestamp string into an OffsetDateTime. The lenient, case-insensitive formatter reads
 * whichever date, time and zone parts are present, and parseBest keeps the richest type those
 * parts support. Any missing date or offset is then filled from the system clock and default zone.
 */
package com.garnolor.one.metadata.mmd.intfc;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAccessor;

import lombok.experimental.UtilityClass;

@UtilityClass
public class Deserializers {

    // Accepts a date, a time or both (separated by a space or 'T'), optionally followed by a zone.
    public static final DateTimeFormatter TIMESTAMP_FORMATTER = new DateTimeFormatterBuilder()
            .parseLenient()
            .parseCaseInsensitive()
            .appendOptional(DateTimeFormatter.ISO_LOCAL_DATE)
            .optionalStart()
            .optionalStart().appendLiteral(' ').optionalEnd()
            .optionalStart().appendLiteral('T').optionalEnd()
            .optionalEnd()
            .appendOptional(DateTimeFormatter.ISO_LOCAL_TIME)
            .optionalStart().appendZoneId().optionalEnd()
            .toFormatter();

    public OffsetDateTime deserializeTimestamp(String value) {
        // Null, empty or whitespace-only input gives null instead of a parse error.
        if (value == null || value.isBlank()) {
            return null;
        }

        // The queries are tried in order. For example, "10:30" has no date and no zone, so it
        // fails the first three and ends as LocalTime. Unparseable text throws
        // DateTimeParseException.
        TemporalAccessor timeAccessor = TIMESTAMP_FORMATTER.parseBest(value.trim(),
                                                                      OffsetDateTime::from,
                                                                      LocalDateTime::from,
                                                                      OffsetTime::from,
                                                                      LocalTime::from,
                                                                      LocalDate::from);
        if (timeAccessor instanceof OffsetDateTime time) {
            return time;
        }
        if (timeAccessor instanceof LocalDateTime time) {
            // The offset is the one in force now in the system zone, not the one in force at the
            // parsed date.
            return time.atOffset(OffsetDateTime.now().getOffset());
        }
        if (timeAccessor instanceof OffsetTime time) {
            // Today is taken in the parsed offset, not the system zone.
            return time.atDate(LocalDate.now(time.getOffset()));
        }
        if (timeAccessor instanceof LocalTime time) {
            return time.atDate(LocalDate.now()).atOffset(OffsetDateTime.now().getOffset());
        }
        if (timeAccessor instanceof LocalDate date) {
            // A date alone becomes midnight at the current system offset.
            return date.atStartOfDay().atOffset(OffsetDateTime.now().getOffset());
        }
        throw new IllegalStateException("Illegal timestamp: " + timeAccessor.toString() + " of type " +
                                        timeAccessor.getClass());
    }

}
