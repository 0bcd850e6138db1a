package com.garnolor.one.onecfg.client.core;

/**
 * One pull-and-apply cycle; implementations log server failures instead of throwing.
 */
public interface SyncService {

    /**
     * Reload the configuration
     */
    void reload();
}
