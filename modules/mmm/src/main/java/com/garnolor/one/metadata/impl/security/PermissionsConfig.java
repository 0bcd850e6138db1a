package com.garnolor.one.metadata.impl.security;

import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;

import java.util.List;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

/**
 * Permission configuration read from permissions.json5 and rootRoleMappings.json5 (or their stored versions):
 * operation sets per node, capabilities per node path and the roles the root capabilities are mapped to.
 * Missing lists are empty; single values are accepted where lists are expected (see the reading mapper).
 */
@Value
@Builder
@Jacksonized
public class PermissionsConfig {

    @Builder.Default
    List<OperationSetConfig> operationSets = List.of();

    @Builder.Default
    List<CapabilityConfig> capabilities = List.of();

    @Builder.Default
    List<RootRoleMappingConfig> rootRoleMappings = List.of();

    /**
     * Neither operation sets nor capabilities are configured.
     */
    public boolean isEmpty() {
        // Root role mappings are not counted, so a config holding only those still reports empty.
        return operationSets.isEmpty() && capabilities.isEmpty();
    }

    /**
     * Operation sets for the nodes whose names match the node patterns ("!" negates). Name, display name and
     * description are parallel lists: one config may add its operations to several operation sets.
     */
    @Value
    @Builder
    @Jacksonized
    public static class OperationSetConfig {
        @Builder.Default
        List<String> name = List.of();
        @Builder.Default
        List<String> displayName = List.of();
        @Builder.Default
        List<String> description = List.of();
        @Builder.Default
        List<String> nodes = List.of();
        /**
         * Boolean, not boolean: null means the flag was not given, which differs from an explicit
         * false.
         */
        Boolean available;
        Boolean hidden;
        @Builder.Default
        List<OperationConfig> operations = List.of();

        /**
         * An operation allowed (or denied by a "!" prefix), for properties matching the property patterns when
         * these are given.
         */
        @Value
        @Builder
        @Jacksonized
        public static class OperationConfig {
            String name;
            /**
             * There is no default here. Null marks an operation that is not a property operation,
             * while an empty list still makes it a property operation.
             */
            List<String> properties;

            public boolean isPropertyOperation() {
                return properties != null;
            }
        }
    }

    /**
     * A capability on the node instances matching the node path patterns; a config without a name adds to every
     * capability of those instances.
     */
    @Value
    @Builder
    @Jacksonized
    public static class CapabilityConfig {
        String name;
        String displayName;
        String description;
        Boolean available;
        @Builder.Default
        List<String> nodePaths = List.of();
        @Builder.Default
        List<CapabilityOperationSetConfig> operationSets = List.of();

        /**
         * Operation sets (a "!" prefix removes one) granted on the node instances matching the node path patterns,
         * relative to the capability's node path.
         */
        @Value
        @Builder
        @Jacksonized
        public static class CapabilityOperationSetConfig {
            @Builder.Default
            List<String> nodePaths = List.of();
            @Builder.Default
            List<String> operationSet = List.of();
        }
    }

    /**
     * The root capabilities given to the roles.
     */
    @Value
    @Builder
    @Jacksonized
    public static class RootRoleMappingConfig {
        @Builder.Default
        List<String> capability = List.of();
        @Builder.Default
        List<String> role = List.of();
        /**
         * An entry without a granting strategy is read as GRANT.
         */
        @Builder.Default
        GrantingStrategy grantingStrategy = GrantingStrategy.GRANT;
    }
}
