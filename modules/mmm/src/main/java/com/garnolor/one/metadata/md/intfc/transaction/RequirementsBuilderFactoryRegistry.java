package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.mmd.intfc.plugin.proxy.RequirementsBuilderFactory;
import com.garnolor.one.plugin.Spi;

/**
 * Requirements factory proxy registry.
 */
@Spi
public interface RequirementsBuilderFactoryRegistry {

    /**
     * Registry for builder requirement constructor factory.
     *
     * @param factory requirements factory
     * @param <S> shape type
     */
    <S> void registerRequirementBuilder(RequirementsBuilderFactory<S> factory);
}
