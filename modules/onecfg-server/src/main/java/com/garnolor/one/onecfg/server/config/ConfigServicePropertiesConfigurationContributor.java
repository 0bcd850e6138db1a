/*
 * Publishes the ConfigServiceProperties bean into the bootstrap configuration. The constructor
 * passes the properties to the base class, and contributeTo adds them under the key cs.
 */
package com.garnolor.one.onecfg.server.config;

import com.garnolor.lib.plugin.webprovider.config.BootstrapConfig;
import com.garnolor.lib.plugin.webprovider.config.ConfigurationContributor;

import org.springframework.stereotype.Component;

@Component
public class ConfigServicePropertiesConfigurationContributor extends ConfigurationContributor<ConfigServiceProperties> {
    public ConfigServicePropertiesConfigurationContributor(ConfigServiceProperties data) {
        super(data);
    }

    @Override
    protected void contributeTo(ConfigServiceProperties data, BootstrapConfig config) {
        config.contribute("cs", data);
    }
}
