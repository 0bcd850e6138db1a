/*
 * Kinds of change a patch input carries; PatchMapper treats DELETE as clearing the value.
 */
package com.garnolor.one.onecfg.server.graphql.dto;

public enum PatchKind {
    CREATE,
    UPDATE,
    DELETE,
    REPLACE
}
