package com.garnolor.one.client;

/**
 * Thread-safe facade to communicate with a plugin
 */
public interface Plugin {

    /** creates a new plugin session */
    PluginSession createSession();

    PluginConfiguration configuration();

    String name();

}
