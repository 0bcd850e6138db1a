/*
 * Immutable value for a compare session: its id, the requested type, and one version requirement
 * for each side. Lombok generates the constructor, getters, equality and string form from these
 * four fields.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public final class CompareSessionInfo {

    private final CompareSessionId sessionId;
    private final TypeRequest typeRequest;


    private final VersionRequirement leftVersion;
    private final VersionRequirement rightVersion;

    /**
     * Picks by side: LEFT returns leftVersion, RIGHT returns rightVersion, and any other
     * CompareSide value throws IllegalStateException.
     */
    public VersionRequirement getVersion(CompareSide compareSide) {
        return switch (compareSide) {
            case LEFT -> leftVersion;
            case RIGHT -> rightVersion;
            default -> throw new IllegalStateException("Unexpected value: " + compareSide);
        };
    }

    /**
     * The constructor is private, so fromString is the only way to build an instance; Lombok's
     * NonNull makes a null id fail at construction.
     */
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    @EqualsAndHashCode
    @ToString
    @Getter
    public static final class CompareSessionId {
        @NonNull
        private final String id;

        public String asString() {
            return id;
        }

        public static CompareSessionId fromString(String id) {
            return new CompareSessionId(id);
        }
    }
}
