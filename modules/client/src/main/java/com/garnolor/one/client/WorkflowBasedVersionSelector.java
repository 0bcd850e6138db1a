/*
 * A VersionSelector that also names a workflow state.
 */
package com.garnolor.one.client;

public interface WorkflowBasedVersionSelector extends VersionSelector {
    String getWorkflowState();
}
