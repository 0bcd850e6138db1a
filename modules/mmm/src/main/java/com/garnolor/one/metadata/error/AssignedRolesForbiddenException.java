package com.garnolor.one.metadata.error;

import com.garnolor.one.metadata.fetch.FutureFetch;

/**
 * The identities assigned on a node were asked, but the user may not view the node's access.
 */
public class AssignedRolesForbiddenException extends CoreRuntimeException {

    public AssignedRolesForbiddenException(FutureFetch.Node.NodeBuilder node) {
        super("ASSIGNED_ROLES_FORBIDDEN", "FORBIDDEN", String.format("Viewing the assigned identities of node '%s' is forbidden.", node.getId()));
        // A node without an id gives a null gid entry, and the message then shows "null".
        additionalInfo("gid", node.getId() == null ? null : node.getId().asString());
        // Only the header is logged for this error.
        setLogDetail(LogDetail.LOG_HEADER);
    }
}
