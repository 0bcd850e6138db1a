/*
 * Wraps a Level Id string as an opaque value; Lombok generates the constructor, equality, hash
 * code and toString from that string.
 */
package com.garnolor.one.metadata.intfc;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Encapsulation of transport format of Level Id.
 */
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class LevelId {

    private final String opaque;

    public static LevelId fromString(String s) {
        return new LevelId(s);
    }

    public static String toString(LevelId id) {
        // Throws NullPointerException when id is null.
        return id.opaque;
    }

}
