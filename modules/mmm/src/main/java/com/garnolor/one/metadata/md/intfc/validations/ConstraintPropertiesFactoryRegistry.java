/*
 * Accepts constraint properties factories keyed by the constraint type they build.
 */
package com.garnolor.one.metadata.md.intfc.validations;

public interface ConstraintPropertiesFactoryRegistry {

    void registerConstraintPropertiesFactory(String constraintType, ConstraintPropertiesFactory factory);

}
