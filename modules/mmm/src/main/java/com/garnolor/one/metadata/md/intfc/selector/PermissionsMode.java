package com.garnolor.one.metadata.md.intfc.selector;

/**
 * Enum defining various modes of permissions enforcement.
 * These modes control how permissions are applied during metadata queries and operations.
 */
public enum PermissionsMode {

    /**
     * Default mode that enforces permissions.
     */
    ENFORCE,

    /**
     * Mode that disables permission enforcement but restricts node returns to nodes with writer access.
     */
    NO_ENFORCE_ACCESS,

    /**
     * Mode that disables permission enforcement but restricts node returns to nodes with reader access.
     */
    NO_ENFORCE_ACCESS_VIEW,

    /**
     * Mode that disables permission enforcement and allows access to all nodes.
     */
    ALLOW_ALL;

    /**
     * Returns the default permissions mode based on whether permissions should be applied.
     *
     * @param applyPermissions true to enforce permissions, false to apply no restrictions
     * @return ENFORCE if permissions should be applied, ALLOW_ALL otherwise
     */
    public static PermissionsMode getDefaultMode(boolean applyPermissions) {
        // NO_ENFORCE_ACCESS and NO_ENFORCE_ACCESS_VIEW are never returned here; callers must pick
        // them explicitly.
        return applyPermissions ? ENFORCE : ALLOW_ALL;
    }
}
