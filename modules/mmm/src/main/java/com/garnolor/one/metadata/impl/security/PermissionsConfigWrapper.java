/*
 * Immutable Lombok value pairing a permissions config with a recalculation flag and optional node
 * strings to recalculate.
 */
package com.garnolor.one.metadata.impl.security;

import java.util.Set;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
public class PermissionsConfigWrapper {

    PermissionsConfig permissionsConfig;

    boolean needsRecalculate;

    /**
     * May be null; a builder that never sets it leaves it null.
     */
    @Nullable
    Set<String> nodesToRecalculate;
}
