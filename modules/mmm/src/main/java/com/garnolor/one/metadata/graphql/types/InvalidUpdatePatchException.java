/*
 * Runtime exception for malformed update patches, with static checks that throw it when a patch
 * field breaks the rule for a PatchKind.
 */
package com.garnolor.one.metadata.graphql.types;

import com.garnolor.one.metadata.graphql.types.commons.PatchKind;

import java.util.Map;

public class InvalidUpdatePatchException extends RuntimeException {
    public InvalidUpdatePatchException(String message) {
        super(message);
    }

    /**
     * A missing key and a key mapped to null both count as absent, because Map.get returns null
     * either way.
     */
    public static void fieldIsRequired(Map<String, Object> patch, String field, PatchKind patchKind) {
        if (patch.get(field) == null) {
            throw new InvalidUpdatePatchException("The field " + field + " is required for " + patchKind);
        }
    }

    /**
     * An explicit null value passes this check; only a non-null value is rejected.
     */
    public static void fieldIsForbidden(Map<String, Object> patch, String field, PatchKind patchKind) {
        if (patch.get(field) != null) {
            throw new InvalidUpdatePatchException("The field " + field + " is forbidden for " + patchKind);
        }
    }
}
