/*
 * Levels are ordered by declaration, from NO_MODEL up to AVAILABLE, and every comparison and
 * neighbour is derived from that order. Stepping past either end returns the level itself.
 */
package com.garnolor.one.metadata.bootstrap;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum CoreApplicationLevel {
    NO_MODEL,
    MMD_MODEL,
    MD_MODEL,
    AVAILABLE;


    public boolean isAfter(CoreApplicationLevel that) {
        return this.compareTo(that) > 0;
    }

    public boolean isBefore(CoreApplicationLevel that) {
        return this.compareTo(that) < 0;
    }

    public boolean inRange(CoreApplicationLevel atLeast, CoreApplicationLevel atMost) {
        // Both bounds are inclusive; for example, MD_MODEL is in range MMD_MODEL to AVAILABLE, and
        // nothing is in range when atLeast comes after atMost.
        return (equals(atLeast) || isAfter(atLeast)) && (equals(atMost) || isBefore(atMost));
    }

    public CoreApplicationLevel getNextLevel() {
        // NO_MODEL gives MMD_MODEL; AVAILABLE has no successor, so it gives AVAILABLE.
        return Arrays.stream(values())
                .dropWhile(level -> level != this)
                .skip(1L)
                .findFirst()
                .orElse(this);
    }

    public CoreApplicationLevel getPreviousLevel() {
        return this.getAllPreviousDescending()
                .stream()
                .findFirst()
                .orElse(this);
    }

    public List<CoreApplicationLevel> getAllPreviousDescending() {
        // Nearest level first; for example, MD_MODEL gives MMD_MODEL then NO_MODEL, and NO_MODEL
        // gives an empty list, so getPreviousLevel returns NO_MODEL.
        return Arrays.stream(values())
                .takeWhile(level -> level != this)
                .sorted(Comparator.reverseOrder())
                .collect(Collectors.toList());
    }
}
