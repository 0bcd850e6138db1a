/*
 * Exception for a node that exists but may not be accessed, built through Lombok's builder method
 * forbidden(). The constructor keeps the id, type and node instance, writes them into the message
 * and the additional info, and sets header-only logging.
 */
package com.garnolor.one.metadata.error;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import lombok.Builder;
import lombok.Getter;

/**
 * The node exists but the user may not access it.
 */
@Getter
public class NodeForbiddenException extends CoreRuntimeException {

    private final Id id;

    private final IMmdNode type;

    private final IMmdNodeInstance nodeInstance;

    @Builder(builderMethodName = "forbidden")
    public NodeForbiddenException(Id id, IMmdNode type, IMmdNodeInstance nodeInstance) {
        // A null type shows as "null" in the message; for example, a null id and a type named
        // Table give "Access to node 'null' of type 'Table' is forbidden."
        super("NODE_FORBIDDEN", "FORBIDDEN", String.format("Access to node '%s' of type '%s' is forbidden.", id, type == null ? null : type.getName()));
        this.id = id;
        this.type = type;
        this.nodeInstance = nodeInstance;
        additionalInfo("gid", id == null ? null : id.asString());
        additionalInfo("type", type == null ? null : type.getName());
        // The path is set only when a node instance is given and is null otherwise.
        additionalInfo("path", nodeInstance == null ? null : nodeInstance.getNodePath().asString());
        // Logs only the header line, without the stack trace.
        setLogDetail(LogDetail.LOG_HEADER);
    }
}
