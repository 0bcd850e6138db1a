/*
 * Turns version strings into Version objects and constraint strings such as >=1.0 & <2.0 into
 * VersionConstraint bounds, checking both against regular expressions before parsing. The
 * singleton keeps no mutable state.
 */
package com.garnolor.one.plugin;

import java.math.BigInteger;

public enum VersionParser {
    INSTANCE;

    private static final String SEPARATORS = "-+._";
    private static final String COMPONENT = "[0-9a-zA-Z]+";
    private static final String VERSION = COMPONENT + "([" + SEPARATORS + "]" + COMPONENT + ")*";
    private static final String SIGN = "[<>]=?";
    /**
     * One or more sign-and-version pairs joined by &, with spaces allowed only around the &; no
     * space may follow the sign.
     */
    private static final String CONSTRAINT =
            SIGN + VERSION + "( *& *" + SIGN + VERSION + ")*";

    public Version parseVersion(String version) {
        if (!version.matches(VERSION)) {
            throw new IllegalArgumentException("Cannot parse version " + version);
        }

        Version.VersionBuilder builder = Version.builder();
        StringBuilder sb = new StringBuilder();
        // Kind of the component being collected: null at the start or right after a separator,
        // true inside digits and false inside letters.
        Boolean digits = null;
        for (char c : version.toCharArray()) {
            // A separator ends the current component; the VERSION match guarantees a component was
            // started, so digits is not null here.
            if (SEPARATORS.indexOf(c) >= 0) {
                builder.separator(String.valueOf(c));
                toComponent(builder, sb, digits);
                digits = null;
            } else if (Character.isDigit(c)) {
                // A switch between letters and digits, in either direction, ends the component
                // with an empty separator, so 1.2rc3 becomes 1, 2, rc, 3 with the separators .,
                // empty and empty.
                if (Boolean.FALSE.equals(digits)) {
                    builder.separator("");
                    toComponent(builder, sb, digits);
                }
                sb.append(c);
                digits = true;
            } else {
                if (Boolean.TRUE.equals(digits)) {
                    builder.separator("");
                    toComponent(builder, sb, digits);
                }
                sb.append(c);
                digits = false;
            }
        }
        // Flushes the last component; the regex forbids a trailing separator, so the buffer is not
        // empty.
        toComponent(builder, sb, digits);
        return builder.build();
    }

    private void toComponent(Version.VersionBuilder builder, StringBuilder sb, boolean digits) {
        if (digits) {
            builder.component(new Version.Digits(new BigInteger(sb.toString())));
        } else {
            builder.component(new Version.Alpha(sb.toString()));
        }
        sb.setLength(0);
    }

    public VersionConstraint parseVersionConstraint(String constraint) {
        constraint = constraint.trim();
        // An empty string or * means no bounds, while a bare version sets both le and ge to it,
        // giving an exact match under compareTo.
        if (constraint.isEmpty() || constraint.equals("*")) {
            return VersionConstraint.builder().build();
        } else if (constraint.matches(VERSION)) {
            Version version = parseVersion(constraint);
            return VersionConstraint.builder()
                    .le(version)
                    .ge(version)
                    .build();
        } else if (!constraint.matches(CONSTRAINT)) {
            throw new IllegalArgumentException("Cannot parse version constraint " + constraint);
        } else {
            return parseComplexConstraint(constraint);
        }
    }

    private VersionConstraint parseComplexConstraint(String constraint) {
        VersionConstraint.VersionConstraintBuilder builder = VersionConstraint.builder();
        // Each part sets one bound on the builder, and repeating a sign keeps only the last value,
        // so >1 & >2 leaves gt at 2. The two-character signs are tested before their one-character
        // prefixes.
        for (String split : constraint.split("&")) {
            split = split.trim();
            if (split.startsWith("<")) {
                if (split.startsWith("<=")) {
                    builder.le(parseVersion(split.substring(2)));
                } else {
                    builder.lt(parseVersion(split.substring(1)));
                }
            } else if (split.startsWith(">")) {
                if (split.startsWith(">=")) {
                    builder.ge(parseVersion(split.substring(2)));
                } else {
                    builder.gt(parseVersion(split.substring(1)));
                }
            } else {
                throw new IllegalStateException();
            }
        }
        return builder.build();
    }
}
