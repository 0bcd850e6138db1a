/*
 * Says which version to read: the draft, the published version, or the version at a given point.
 * Draft and published reuse two shared instances, while at builds a new selector on each call.
 * Both flags are derived from draftOrPublished and versionAt together.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.VersionSelector;

public class VersionSelectorImpl implements VersionSelector {

    private static final VersionSelector DRAFT = new VersionSelectorImpl(true, null);
    private static final VersionSelector PUBLISHED = new VersionSelectorImpl(false, null);

    public static VersionSelector draft() {
        return DRAFT;
    }

    public static VersionSelector published() {
        return PUBLISHED;
    }

    /**
     * Passes false as the flag, so the result counts as published. For example, at(42) gives
     * isDraftVersion false, isPublishedVersion true and getVersionAt 42.
     */
    public static VersionSelector at(long versionAt) {
        return new VersionSelectorImpl(false, versionAt);
    }

    private final boolean draftOrPublished;
    private final Long versionAt;

    protected VersionSelectorImpl(boolean draftOrPublished, Long versionAt) {
        this.draftOrPublished = draftOrPublished;
        this.versionAt = versionAt;
    }

    @Override
    public boolean isDraftVersion() {
        // A set versionAt overrides the flag: (true, 7) from a subclass gives isDraftVersion false
        // and isPublishedVersion true. So exactly one of the two is true for every instance.
        return versionAt == null && draftOrPublished;
    }

    @Override
    public boolean isPublishedVersion() {
        return versionAt != null || !draftOrPublished;
    }

    @Override
    public Long getVersionAt() {
        return versionAt;
    }
}
