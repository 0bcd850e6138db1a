package com.garnolor.one.metadata.impl.core.upgrade;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The JSON property "name" carries the subtype name; the names are registered in
 * UpgradeModelUtils.ChangeModule, so a new subclass needs an entry there too.
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "name")
@NoArgsConstructor
public abstract class ChangeOperation {

    /**
     * When null, no conflict resolution is set for this operation.
     */
    ConflictResolution onConflict;

    /**
     * Lets the given {@link ChangeOperationVisitor} visit this operation.
     */
    @JsonIgnore
    public abstract void accept(ChangeOperationVisitor visitor);

    /**
     * Controls behaviour when an operation runs into a conflict.
     */
    public enum ConflictResolution {
        IGNORE
    }
}
