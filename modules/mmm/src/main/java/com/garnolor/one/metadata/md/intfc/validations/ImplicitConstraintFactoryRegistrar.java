package com.garnolor.one.metadata.md.intfc.validations;

import org.pf4j.ExtensionPoint;

/**
 * Implicit constraint SPI interface.
 * <p>
 * Implementations are loaded as pf4j extensions, hence you have to use pf4j annotations on the implementation.
 */
public interface ImplicitConstraintFactoryRegistrar extends ExtensionPoint {

    /**
     * Register all implicit constraint implementations.
     *
     * @param targetRegistry a consumer of the implicit constraint providers
     */
    void registerImplicitConstraint(ImplicitConstraintFactoryRegistry targetRegistry);


}
