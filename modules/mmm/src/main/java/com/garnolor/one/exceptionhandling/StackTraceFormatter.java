/*
 * Renders a throwable's full stack trace, causes included as printStackTrace prints them, into a
 * String and optionally cuts it to a maximum length ending in a marker; instances come from the
 * Lombok builder or from the shared default.
 */
package com.garnolor.one.exceptionhandling;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import lombok.Builder;

/**
 * Serialize stack trace to String with predefined format.
 */
@Builder
public class StackTraceFormatter {
    /**
     * Built with no maxSize, so it never truncates.
     */
    private static final StackTraceFormatter DEFAULT_FORMATTER = StackTraceFormatter.builder().build();

    private final Integer maxSize;

    @Builder.Default
    private final String truncatedMarker = "";

    public static StackTraceFormatter formatter(){
        return DEFAULT_FORMATTER;
    }

    public String stackTraceToString(Throwable e) {
        if (e == null) {
            return null;
        }

        String stackTrace = stack2String(e);

        return limitSize(stackTrace);
    }

    /**
     * Limit size to maxSize; a longer text is cut so that it ends with the truncated marker.
     */
    private String limitSize(String description) {
        if (maxSize != null) {
            if (description != null && description.length() > maxSize) {
                // Keeps room for the marker: with maxSize 10 and a three-character marker, a
                // 15-character trace becomes its first 7 characters plus the marker, 10 in total.
                return description.substring(0, maxSize - truncatedMarker.length()) + truncatedMarker;
            }
            return description;
        }
        return description;
    }

    private static String stack2String(Throwable throwable) {
        try {
            try (StringWriter sw = new StringWriter();
                 PrintWriter pw = new PrintWriter(sw)) {
                throwable.printStackTrace(pw);
                return sw.toString();
            }
        } catch (IOException ioe) {
            throw new IllegalStateException(ioe);
        }
    }

}
