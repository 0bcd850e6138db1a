/*
 * Callback that receives a ChangedSet through changed.
 */
package com.garnolor.one.client;

public interface ChangeHandler {
    void changed(ChangedSet changedSet);
}
