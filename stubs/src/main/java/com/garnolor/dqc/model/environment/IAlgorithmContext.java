// Stand-in for the maker's data-quality engine library (not served by any registry):
// what the engine hands a step configuration when it builds the run-time step.
package com.garnolor.dqc.model.environment;

public interface IAlgorithmContext {
    IProcessContext getProcessContext();
}
