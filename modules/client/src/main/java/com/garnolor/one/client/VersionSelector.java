/*
 * Says whether the published or draft version is selected, with a version-at value as a nullable
 * Long.
 */
package com.garnolor.one.client;

public interface VersionSelector {
    boolean isPublishedVersion();

    boolean isDraftVersion();

    Long getVersionAt();
}
