package com.garnolor.one.metadata.md.intfc.validations;

import org.pf4j.ExtensionPoint;

/**
 * Validators SPI interface.
 * <p>
 * Implementations are loaded as pf4j extensions, hence you have to use pf4j annotations on the implementation.
 */
public interface ValidatorRegistrar extends ExtensionPoint {

    /**
     * Register all validators implementations.
     *
     * @param targetRegistry a consumer of the validators
     */
    void registerValidator(ValidatorRegistry targetRegistry);

}
