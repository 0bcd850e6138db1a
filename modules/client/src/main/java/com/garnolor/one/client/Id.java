/*
 * Marker interface with no members, used as the element type of PublishResult.Ids.
 */
package com.garnolor.one.client;

public interface Id {
}
