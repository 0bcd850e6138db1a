/*
 * Turns a property's configuration into its list of value providers. The list holds one provider
 * from the value-provider config and, if a default value is configured, a second from
 * createDefaultValueProvider.
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdValueProviderConfig;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.List;

public interface ValueProviderFromConfigFactory {

    ValueProviderFactory.ValueProvider createValueProvider(MmdValueProviderConfig valueProviderConfig, IMmdNode node, IMmdProperty property);

    ValueProviderFactory.ValueProvider createDefaultValueProvider(IMmdNode node, IMmdProperty property);


    /**
     * The first entry comes from createValueProvider even when getValueProvider() is null.
     * Implementations decide what a missing config means, and may add a null entry.
     */
    default List<ValueProviderFactory.ValueProvider> createValueProviders(IMmdNode node, IMmdProperty property, MmdPropertyConfig valueProviderConfig) {
        ArrayList<ValueProviderFactory.ValueProvider> valueProviders = new ArrayList<>();
        valueProviders.add(this.createValueProvider(valueProviderConfig.getValueProvider(), node, property));
        // For example, a property with a default value and no provider config yields two entries:
        // the implicit result, then the default provider.
        if (valueProviderConfig.getDefaultValue() != null) {
            valueProviders.add(this.createDefaultValueProvider(node, property));
        }
        return valueProviders;
    }
}
