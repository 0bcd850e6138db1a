/*
 * Nested flow parameters; the flag decides whether a root profiling is also built.
 */
package com.garnolor.one.profiling.linear.flow.nested;

public interface NestedFlowParams {

    boolean isComputeForRoot();
}
