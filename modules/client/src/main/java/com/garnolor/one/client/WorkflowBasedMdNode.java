/*
 * An MdNode that also reports its workflow state.
 */
package com.garnolor.one.client;

public interface WorkflowBasedMdNode extends MdNode {
    String getWorkflowState();
}
