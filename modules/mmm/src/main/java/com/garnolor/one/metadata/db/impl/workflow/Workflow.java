/*
 * Immutable pairing: both values are final and exposed only through the generated getters.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowShape;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Workflow shape together with its priority.
 */
@Getter
@RequiredArgsConstructor
class Workflow {
    private final MdWorkflowShape mdWorkflowShape;
    private final int priority;
}
