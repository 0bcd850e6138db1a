/*
 * Marker interface with no members, passed to ChangeHandler.changed.
 */
package com.garnolor.one.client;

public interface ChangedSet {
}
