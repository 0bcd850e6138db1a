package com.garnolor.one.metadata.md.intfc.transaction;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Derivative behaviour.
 */
@AllArgsConstructor
@Getter
public enum DeriveTransactionMode {

    /**
     * Permissions are applied to the derivative.
     * Policies are not applied to the derivative.
     */
    NO_POLICY_ENFORCEMENT(false, true),

    /**
     * Permissions are not applied to the derivative.
     * Policies are applied to the derivative.
     */
    NO_PERMISSIONS(true, false),

    /**
     * Permissions and policies are not applied to the derivative.
     */
    NO_PERMISSIONS_NOR_POLICIES(true, true);

    /**
     * True when permission checks are skipped in the derived transaction, e.g. NO_PERMISSIONS and
     * NO_PERMISSIONS_NOR_POLICIES.
     */
    private final boolean withoutPermissions;
    /**
     * True when update policies are skipped, e.g. NO_POLICY_ENFORCEMENT and
     * NO_PERMISSIONS_NOR_POLICIES.
     */
    private final boolean withoutPolicies;
}
