/*
 * Converts between workflow-state strings and VersionSelector objects, and accepts only the states
 * listed at construction. getSelector maps "draft" and "published" to the shared selectors in
 * VersionSelectorImpl, and maps any other listed state to a new WorkflowBasedVersionSelectorImpl.
 * getSelectorVersion works back from a selector's draft and published flags.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.VersionHandler;
import com.garnolor.one.client.VersionSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Version handler implementation.
 */
public class VersionHandlerImpl implements VersionHandler {

    private List<String> wfStates;

    public VersionHandlerImpl(Collection<String> wfStates) {
        // Copies the given states, so later changes to the caller's collection do not change which
        // states are accepted. A null collection throws NullPointerException.
        this.wfStates = new ArrayList<>(wfStates);
    }

    @Override
    public VersionSelector getSelector(String workflowState) {
        // "draft" and "published" are accepted only when they are listed too. A null or unlisted
        // state falls through to the exception below.
        if (workflowState != null && wfStates.contains(workflowState)) {

            switch (workflowState) {
                case "draft":
                    return VersionSelectorImpl.draft();
                case "published":
                    return VersionSelectorImpl.published();
                default:
                    // Any other listed state, such as "review", gets a new selector on every call.
                    return new WorkflowBasedVersionSelectorImpl(workflowState);
            }
        }

        throw new IllegalArgumentException("Unknown workflow state: " + workflowState);
    }

    @Override
    public String getSelectorVersion(VersionSelector selector) {
        if (selector == null) {
            return null;
        }

        // Draft is tested first. A WorkflowBasedVersionSelectorImpl reports isPublishedVersion
        // true, so it maps to "published". No VersionSelectorImpl reports both flags false, so for
        // those selectors null comes only from a null argument.
        if (selector.isDraftVersion()) {
            return "draft";
        } else if (selector.isPublishedVersion()) {
            return "published";
        } else {
            return null;
        }
    }

    @Override
    public boolean isPublished(String workflowState) {
        return "published".equals(workflowState);
    }

    @Override
    public boolean isDraft(String workflowState) {
        return "draft".equals(workflowState);
    }

    /**
     * Gives 0 for "draft" and 1 for "published", and throws for anything else. A null state throws
     * NullPointerException from the switch.
     */
    protected static int getVersionIndex(String workflowState) {
        switch (workflowState) {
            case "draft":
                return 0;
            case "published":
                return 1;
            default:
                throw new IllegalArgumentException("Unsupported workflow state: " + workflowState);
        }
    }
}
