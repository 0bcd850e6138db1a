package com.garnolor.one.metadata.operations;

/**
 * Marker interface for operations executed without permission checking.
 */
public interface NoPermissionCheck {
}
