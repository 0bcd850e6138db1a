package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ValueProviderFactory;

import java.util.Collection;

/**
 * A regular property, as opposed to other IMmdProperty kinds, carries a default value, constraints
 * and a set of value providers.
 */
public interface IMmdRegularProperty extends IMmdProperty {

    /**
     * @return default value provider
     */
    ScalarValueProviderFactory.ScalarValueProvided getDefaultValue();

    /**
     * @return constraints for this property
     */
    IMmdPropertyConstraints getConstraints();

    /**
     * @return all providers for this property
     */
    Collection<ValueProviderFactory.ValueProvider> getValueProviders();
}
