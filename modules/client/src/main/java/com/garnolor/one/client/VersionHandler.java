/*
 * Converts between version strings and VersionSelector and classifies selector strings as
 * published or draft; the constants name the draft, published and deleted versions.
 */
package com.garnolor.one.client;

public interface VersionHandler {
    String DRAFT = "draft";
    String PUBLISHED = "published";
    String DELETED = "deleted";

    VersionSelector getSelector(String version);

    String getSelectorVersion(VersionSelector selector);

    boolean isPublished(String selector);

    boolean isDraft(String selector);
}
