/*
 * Helpers that check the canonical UUID text form and read or set the alias marker, which is the
 * top bit of the UUID's third group (bit 0x8000 of the most significant half).
 */
package com.garnolor.one.metadata.db.impl;

import java.util.UUID;
import java.util.regex.Pattern;

import lombok.experimental.UtilityClass;

@UtilityClass
public class UUIDUtils {

    private static final long ALIAS_BIT = 0x8000L;
    private static final int ALIAS_BIT_POSITION = 14;

    private static final Pattern UUID_PATTERN =
            Pattern.compile("^" + hex(8) + "-" + hex(4) + "-" + hex(4) + "-" + hex(4) + "-" + hex(12) + "$");

    private static String hex(int cnt) {
        return "[0-9a-fA-F]{" + cnt + '}';
    }

    public static boolean isUUID(String uuid) {
        return UUID_PATTERN.matcher(uuid).matches();
    }

    public static boolean isAlias(String uuid) {
        // Index 14 is the first digit of the third group; a character above '7' ('8'-'9', 'a'-'f',
        // 'A'-'F') means its top bit is set, which matches isAlias(UUID).
        return uuid.charAt(ALIAS_BIT_POSITION) > '7';
    }

    public static boolean isAlias(UUID uuid) {
        return (uuid.getMostSignificantBits() & ALIAS_BIT) != 0;
    }

    public static UUID toAliasUUID(UUID uuid) {
        // Include "alias" in UUID
        return new UUID(uuid.getMostSignificantBits() | ALIAS_BIT, uuid.getLeastSignificantBits());
    }
}
