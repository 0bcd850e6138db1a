/*
 * Publishes the bound SSOProperties into the BootstrapConfig through the ConfigurationContributor
 * base. contributeTo registers the data it is given under the key "sso".
 */
package com.garnolor.one.mmm.ws.service.backend;

import com.garnolor.lib.plugin.webprovider.config.BootstrapConfig;
import com.garnolor.lib.plugin.webprovider.config.ConfigurationContributor;

import org.springframework.stereotype.Component;

@Component
public class SSOPropertiesConfigurationContributor extends ConfigurationContributor<SSOProperties> {
    public SSOPropertiesConfigurationContributor(SSOProperties data) {
        super(data);
    }

    @Override
    protected void contributeTo(SSOProperties data, BootstrapConfig config) {
        config.contribute("sso", data);
    }
}
