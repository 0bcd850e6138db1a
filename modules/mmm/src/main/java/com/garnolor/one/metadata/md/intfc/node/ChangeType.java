/*
 * Node change kinds; fromString maps null to null and upper-cases its input, so new gives NEW.
 */
package com.garnolor.one.metadata.md.intfc.node;

public enum ChangeType {
    NEW, CHANGE, DELETE, UNCHANGED;

    public static ChangeType fromString(String changeType) {
        if (changeType == null) return null;
        return ChangeType.valueOf(changeType.toUpperCase());
    }
}
