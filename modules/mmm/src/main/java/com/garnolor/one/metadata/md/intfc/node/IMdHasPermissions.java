/*
 * Exposes the permissions container of an object through one accessor.
 */
package com.garnolor.one.metadata.md.intfc.node;

public interface IMdHasPermissions {
    PermissionsContainer getPermissions();
}
