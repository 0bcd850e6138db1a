/*
 * Turns a NotAllowedCollector into a runtime exception whose additional info lists each refused
 * node operation and property operation, sorted by node gid. The collector itself stays reachable
 * through the Lombok getter.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;

import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;

/**
 * Exception that all operations are not allowed
 */
@Getter
public class PermissionNotAllowedException extends CoreRuntimeException {

    private static final String NOT_ALLOWED = "OPERATION_NOT_ALLOWED";

    private final NotAllowedCollector notAllowedCollector;

    /**
     * The cast is unchecked because each entry map mixes value types, so its "node" value is seen
     * only as Object.
     */
    @SuppressWarnings("unchecked")
    public PermissionNotAllowedException(NotAllowedCollector notAllowedCollector) {
        super(NOT_ALLOWED, NOT_ALLOWED, "The operation is not allowed");
        this.notAllowedCollector = notAllowedCollector;

        // The list is passed as a no-argument lambda, so it is built only when that lambda is
        // invoked. Node entries hold node and operation, and property entries also hold the
        // property name.
        additionalInfo("notAllowed",
                () -> Stream.concat(notAllowedCollector.getNotAllowedNodes().stream()
                                .map(nan -> Map.of(
                                        "node", nodeInfo(nan.getNodeInfo()),
                                        "operation", nan.getOperationName().asString())),
                        notAllowedCollector.getNotAllowedProperties().stream()
                                .map(nap -> Map.of(
                                        "node", nodeInfo(nap.getNodeInfo()),
                                        "property", nap.getProperty().getName(),
                                        "operation", nap.getOperationName().asString())))
                        .sorted(Comparator.comparing(m -> ((Map<String, String>) m.get("node")).get("gid")))
                        .collect(Collectors.toList()));
    }

    /**
     * Map.of throws on null values, so the id, path and concrete type name must all be present.
     */
    private Map<String, String> nodeInfo(IMdNodeInfo nodeInfo) {
        return Map.of(
                "gid", nodeInfo.getId().asString(),
                "path", nodeInfo.getNodePath().asString(),
                "type", nodeInfo.getConcreteType().getName());
    }
}
