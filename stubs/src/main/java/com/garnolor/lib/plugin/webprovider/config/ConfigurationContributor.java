/*
 * Stand-in for the maker's web-provider plug-in library: a bean that adds its data to the front-end's
 * bootstrap configuration.
 */
package com.garnolor.lib.plugin.webprovider.config;

public abstract class ConfigurationContributor<T> {
    private final T data;

    protected ConfigurationContributor(T data) {
        this.data = data;
    }

    public void contribute(BootstrapConfig config) {
        contributeTo(data, config);
    }

    protected abstract void contributeTo(T data, BootstrapConfig config);
}
