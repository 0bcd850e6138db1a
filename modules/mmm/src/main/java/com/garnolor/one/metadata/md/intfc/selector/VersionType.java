/*
 * Named version kinds that act as a VersionRequirement, written and parsed by their exact constant
 * name.
 */
package com.garnolor.one.metadata.md.intfc.selector;

public enum VersionType implements VersionRequirement {
    PUBLISHED,
    DRAFT,
    STORED,
    DRAFT_OR_PUBLISHED,
    ARBITRARY;

    @Override
    public String asString() {
        return name();
    }

    static VersionType fromString(String string) {
        return valueOf(string);
    }
}
