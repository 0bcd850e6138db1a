package com.garnolor.one.metadata.md.intfc.debug;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

/**
 * Diagnostic hooks that write storage and cache content to the log.
 */
public interface DebugUtils {
    /**
     * Logs content of database tables and caches
     *
     * @param tables (optional) modifiers to log only specific tables and caches
     */
    void logContentOfTables(String... tables);

    /**
     * Logs content of database tables and caches for specific nodes
     *
     * @param forNodes nodes to log the content for
     */
    void logContentOfTablesForNode(IMmdNode... forNodes);
}
