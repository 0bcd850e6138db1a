/*
 * Read-only view of the current level, together with the request ID and reason behind it.
 */
package com.garnolor.one.metadata.bootstrap;

import com.garnolor.one.metadata.RequestId;

/**
 * Holds current core application level.
 */
public interface CoreApplicationLevelHolder {

    CoreApplicationLevel getCurrentLevel();

    RequestId getRequestId();

    String getCurrentReason();
}
