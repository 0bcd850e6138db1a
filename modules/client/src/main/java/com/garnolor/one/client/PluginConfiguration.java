package com.garnolor.one.client;

/**
 * Configuration with suppliers defined
 */
public interface PluginConfiguration {
}
