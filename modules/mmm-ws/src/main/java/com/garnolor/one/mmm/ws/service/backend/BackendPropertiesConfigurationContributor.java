/*
 * Publishes the bound BackendProperties into the BootstrapConfig. The bean is passed to the
 * ConfigurationContributor base, and contributeTo registers the data it is given under the key
 * "mmm".
 */
package com.garnolor.one.mmm.ws.service.backend;

import com.garnolor.lib.plugin.webprovider.config.BootstrapConfig;
import com.garnolor.lib.plugin.webprovider.config.ConfigurationContributor;

import org.springframework.stereotype.Component;

@Component
public class BackendPropertiesConfigurationContributor extends ConfigurationContributor<BackendProperties> {
    public BackendPropertiesConfigurationContributor(BackendProperties data) {
        super(data);
    }

    @Override
    protected void contributeTo(BackendProperties data, BootstrapConfig config) {
        config.contribute("mmm", data);
    }
}
