/*
 * Turns the record of node and property accesses that an internal operation was denied into lists
 * of plain DTOs, attached to the exception as extra error info. Subclasses supply the code, reason
 * and message. The constructor registers two suppliers. Their mapping methods collapse the
 * collector's entries by operation and node path, and for properties also by property, so each
 * reported entry holds one group with its ids deduplicated.
 */
package com.garnolor.one.metadata.graphql.types.exception;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.md.intfc.transaction.NotAllowedCollector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Data;

/**
 * Base for exceptions of a single internal operation, reporting the nodes and properties the operation was not allowed to access
 */
public abstract class AbstractInternalOperationException extends CoreRuntimeException {
    /**
     * Package-private, so only subclasses in this package can call it; the collector may be null,
     * and then both lists are reported as empty.
     */
    AbstractInternalOperationException(String code, String reason, String message, NotAllowedCollector
            notAllowedCollector) {
        super(code, reason, message);

        // Passed as suppliers rather than finished lists, so the DTOs are built from whatever the
        // collector holds when CoreRuntimeException invokes them.
        additionalInfo("notAllowedNodes", () -> nowAllowedNodesToDTOs(notAllowedCollector));
        additionalInfo("notAllowedProperties", () -> nowAllowedPropertiesToDTOs(notAllowedCollector));
    }

    /**
     * Emits one DTO per distinct (operation, node path) pair; for example, entries (edit, A, id1),
     * (edit, A, id2) and (edit, A, id1) become a single DTO (edit, A, {id1, id2}).
     */
    private static List<NodePermissionDeniedErrorDTO> nowAllowedNodesToDTOs(NotAllowedCollector notAllowed) {
        if (notAllowed == null) {
            return Collections.emptyList();
        } else {
            // Nested groupingBy collects into default HashMaps, so the order of the returned list
            // does not follow the collector's order.
            return notAllowed.getNotAllowedNodes().stream()
                    .collect(Collectors.groupingBy(o -> o.getOperationName().asString(),
                            Collectors.groupingBy(o -> o.getNodeInfo().getNodeInstance().getNodePath(),
                                    Collectors.mapping(o -> o.getNodeInfo().getId().asString(), Collectors.toSet()))))
                    .entrySet().stream()
                    .flatMap(byOperation -> byOperation.getValue().entrySet().stream()
                            .map(byNode -> {
                                // Grouping uses the object returned by getNodePath(), but only its
                                // path string is copied into the DTO.
                                String nodePath = byNode.getKey().getPath();
                                Set<String> ids = byNode.getValue();

                                return new NodePermissionDeniedErrorDTO(byOperation.getKey(),
                                        nodePath, ids);
                            }))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Like the node mapping, one level deeper: one DTO per distinct (operation, node path,
     * property) triple, so (edit, A, name, id1) and (edit, A, title, id1) give two DTOs, each with
     * ids {id1}.
     */
    private static List<PropertyPermissionDeniedErrorDTO> nowAllowedPropertiesToDTOs(NotAllowedCollector notAllowed) {
        if (notAllowed == null) {
            return Collections.emptyList();
        } else {
            return notAllowed.getNotAllowedProperties().stream()
                    .collect(Collectors.groupingBy(o -> o.getOperationName().asString(),
                            Collectors.groupingBy(o -> o.getNodeInfo().getNodeInstance().getNodePath(),
                                    Collectors.groupingBy(o -> o.getProperty(),
                                            Collectors.mapping(o -> o.getNodeInfo().getId().asString(), Collectors.toSet())))))
                    .entrySet().stream()
                    .flatMap(byOperation -> byOperation.getValue().entrySet().stream()
                            .flatMap(byNode -> byNode.getValue().entrySet().stream()
                                    .map(byProperty -> {
                                        String nodePath = byNode.getKey().getPath();
                                        // Grouping is by the property object itself, so how many
                                        // DTOs result depends on its equality, while only its name
                                        // is reported.
                                        IMmdProperty property = byProperty.getKey();
                                        Set<String> ids = byProperty.getValue();

                                        return new PropertyPermissionDeniedErrorDTO(byOperation.getKey(),
                                                nodePath, property.getName(), ids);
                                    })))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Container DTO for node violation
     */
    @Data
    public static final class NodePermissionDeniedErrorDTO {
        private final String operation;
        private final String nodePath;
        /**
         * Holds the set passed in; from the mapping methods this is the deduplicated string ids of
         * one group.
         */
        private final Set<String> gids;

        /**
         * Names the constructor parameters for tools that read java.beans metadata, which need it
         * because the fields are final and have no setters.
         */
        @ConstructorProperties({"operation", "nodePath", "gids"})
        public NodePermissionDeniedErrorDTO(String operation, String nodePath, Set<String> gids) {
            this.operation = operation;
            this.nodePath = nodePath;
            this.gids = gids;
        }
    }

    /**
     * Container DTO for property violation
     */
    @Data
    public static final class PropertyPermissionDeniedErrorDTO {
        private final String operation;
        private final String nodePath;
        private final String property;
        private final Set<String> gids;

        @ConstructorProperties({"operation", "nodePath", "property", "gids"})
        public PropertyPermissionDeniedErrorDTO(String operation, String nodePath, String property, Set<String> gids) {
            this.operation = operation;
            this.nodePath = nodePath;
            this.property = property;
            this.gids = gids;
        }
    }
}
