/*
 * A selector that also carries a workflow-state name. It always passes false as the draft flag, so
 * isDraftVersion is false and isPublishedVersion true whether or not versionAt is set. The state
 * itself is kept only in workflowState.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.WorkflowBasedVersionSelector;

public class WorkflowBasedVersionSelectorImpl extends VersionSelectorImpl implements WorkflowBasedVersionSelector {

    private final String workflowState;

    protected WorkflowBasedVersionSelectorImpl(String workflowState, Long versionAt) {
        super(false, versionAt);
        this.workflowState = workflowState;
    }

    /**
     * Leaves versionAt null. VersionHandlerImpl.getSelector uses this form for listed states other
     * than draft and published.
     */
    protected WorkflowBasedVersionSelectorImpl(String workflowState) {
        this(workflowState, null);
    }

    @Override
    public String getWorkflowState() {
        return workflowState;
    }
}
