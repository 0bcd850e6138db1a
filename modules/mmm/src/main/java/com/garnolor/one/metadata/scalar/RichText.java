/*
 * Immutable wrapper around a string; null input to the factory yields null.
 */
package com.garnolor.one.metadata.scalar;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.ToString;
import lombok.Value;

@SuppressWarnings("unused")
@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@ToString(onlyExplicitlyIncluded = true)
public class RichText {

    String string;

    /**
     * toString shows only this excerpt and the length, so a 250-character text prints its first
     * 100 characters, then "...", then length 250.
     */
    @ToString.Include
    private String excerpt() {
        return string.length() > 100 ? string.substring(0, 100) + "..." : string;
    }

    @ToString.Include
    private int length() {
        return string.length();
    }

    public static RichText fromString(final String string) {
        if (string == null) {
            return null;
        }
        return new RichText(string);
    }

}
