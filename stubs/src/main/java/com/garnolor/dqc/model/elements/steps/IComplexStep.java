// Stand-in for the maker's data-quality engine library (not served by any registry):
// a step instance built for one run, which the engine runs on its own thread.
package com.garnolor.dqc.model.elements.steps;

public interface IComplexStep {
    void run() throws Exception;
}
