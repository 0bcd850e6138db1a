/*
 * Immutable record of one metadata change, holding the affected ids, the node instance and an
 * optional change type, with helpers that test the type.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Arrays;
import java.util.Collection;

import javax.annotation.Nullable;

import lombok.NonNull;
import lombok.Value;

@Value
public class MetadataChange {

    @Nullable
    Collection<Id> ids;
    @NonNull
    IMmdNodeInstance nodeInstance;
    @Nullable
    ChangeType type;

    public boolean isOneOfTypes(ChangeType... changeTypes) {
        return Arrays.stream(changeTypes).anyMatch(this::isOfType);
    }

    /**
     * A null type matches every type, so isOfType is then always true, and isOneOfTypes is true
     * unless it is called with no arguments.
     */
    public boolean isOfType(ChangeType changeType) {
        return type == null || type.equals(changeType);
    }

}
