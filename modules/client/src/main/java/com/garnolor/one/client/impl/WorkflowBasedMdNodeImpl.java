/*
 * Attaches a workflow-state string to a node that MdNodeDelegate builds from base. The state is
 * fixed in the constructor and returned as given, null included.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.WorkflowBasedMdNode;

public class WorkflowBasedMdNodeImpl extends MdNodeDelegate implements WorkflowBasedMdNode {

    private final String workflowState;

    protected WorkflowBasedMdNodeImpl(MdNodeBase base, String workflowState) {
        super(base);
        this.workflowState = workflowState;
    }

    @Override
    public String getWorkflowState() {
        return workflowState;
    }
}
