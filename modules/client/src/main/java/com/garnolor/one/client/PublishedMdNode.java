/*
 * A published MdNode with from and to timestamps and its workflow history.
 */
package com.garnolor.one.client;

import java.time.OffsetDateTime;

public interface PublishedMdNode extends MdNode {

    OffsetDateTime getFrom();

    OffsetDateTime getTo();

    WorkflowNodeHistory getWorkflowHistory();

}
