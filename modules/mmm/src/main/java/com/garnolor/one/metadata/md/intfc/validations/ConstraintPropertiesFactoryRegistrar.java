package com.garnolor.one.metadata.md.intfc.validations;

import org.pf4j.ExtensionPoint;

/**
 * Constraint properties factories SPI interface.
 * <p>
 * Implementations are loaded as pf4j extensions, hence you have to use pf4j annotations on the implementation.
 */
public interface ConstraintPropertiesFactoryRegistrar extends ExtensionPoint {

    /**
     * Register all the possible factories for constraint properties implementations.
     *
     * @param targetRegistry a consumer of the factories
     */
    void registerConstraintPropertiesFactory(ConstraintPropertiesFactoryRegistry targetRegistry);

}
