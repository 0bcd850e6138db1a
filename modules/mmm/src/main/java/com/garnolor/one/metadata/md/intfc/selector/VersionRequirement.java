/*
 * Models a version constraint in one of three forms and turns each to and from text: a single
 * version number, a since/until range whose ends may be null, or a VersionType constant. The
 * asString and fromString methods mirror each other. A range prints as "since,until", with a null
 * end written as the text null. A single version prints as its digits, and a constant prints as
 * its name.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import javax.annotation.Nullable;

import lombok.Value;

public interface VersionRequirement {

    @Value
    class VersionAt implements VersionRequirement {

        private final long at;

        @Override
        public String asString() {
            return String.valueOf(at);
        }

        private static VersionAt fromString(String string) {
            return new VersionAt(Long.parseLong(string));
        }
    }

    @Value
    class VersionsInPeriod implements VersionRequirement {

        /**
         * Shared unbounded range; both ends are null, so it prints as "null,null".
         */
        private static final VersionsInPeriod ALL_VERSIONS = new VersionsInPeriod(null, null);

        @Nullable
        private final Long since;
        @Nullable
        private final Long until;

        @Override
        public String asString() {
            return String.format("%s,%s", since, until);
        }

        private static VersionsInPeriod fromString(String string) {
            String[] split = string.split(",");

            return new VersionsInPeriod(split[0].equals("null") ? null : Long.valueOf(split[0]),
                                        split[1].equals("null") ? null : Long.valueOf(split[1]));
        }
    }

    static VersionAt at(long at) {
        return new VersionAt(at);
    }

    static VersionsInPeriod inPeriod(Long since, Long until) {
        return new VersionsInPeriod(since, until);
    }

    static VersionsInPeriod allVersions() {
        return VersionsInPeriod.ALL_VERSIONS;
    }

    /**
     * Order of the checks matters: a comma means a range, a leading digit means a single version,
     * and anything else is read as a constant name. For example, "5,null" gives since 5 with no
     * upper bound, "12" gives version 12, and "DRAFT" gives VersionType.DRAFT.
     */
    static VersionRequirement fromString(String string) {
        if (string.contains(",")) {
            return VersionsInPeriod.fromString(string);
        }

        if (Character.isDigit(string.charAt(0))) {
            return VersionAt.fromString(string);
        }

        return VersionType.fromString(string);
    }

    String asString();
}
