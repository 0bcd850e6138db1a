/*
 * Exception for a node missing at the asked version, built through Lombok's builder method
 * notFound(). It keeps the id and type, formats them into the message and additional info, and
 * logs only the header line.
 */
package com.garnolor.one.metadata.error;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.Builder;
import lombok.Getter;

/**
 * The node with the given id and type does not exist (at the asked version).
 */
@Getter
public class NodeNotFoundException extends CoreRuntimeException {

    private final Id id;

    private final IMmdNode type;

    @Builder(builderMethodName = "notFound")
    public NodeNotFoundException(IMmdNode type, Id id) {
        super("NODE_NOT_FOUND", "NOT_FOUND", String.format("Node '%s' of type '%s' was not found.", id, type == null ? null : type.getName()));
        this.id = id;
        this.type = type;
        additionalInfo("gid", id == null ? null : id.asString());
        // A null type gives a null type entry instead of failing.
        additionalInfo("type", type == null ? null : type.getName());
        setLogDetail(LogDetail.LOG_HEADER);
    }
}
