// Stand-in for the maker's data-quality engine library (not served by any registry):
// base class of run-time step instances.
package com.garnolor.dqc.model.elements.steps;

public abstract class ComplexStepBase implements IComplexStep {
    protected ComplexStepBase() {
    }
}
