package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;

import javax.annotation.Nullable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Upgrade operation that replaces the description of one property of a node. Equality also
 * compares superclass fields, so two operations with equal args can still differ.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChangePropertyDescriptionOperation extends ChangeOperation {

    /**
     * Arguments of the operation
     */
    @NonNull
    Args args;

    @Override
    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitChangePropertyDescriptionOperation(this);
    }

    /**
     * The description may be null, while the node and property names are rejected when null by
     * Lombok-generated code.
     */
    @Data
    public static class Args {
        /**
         * Name of the node that is affected.
         */
        @NonNull
        String targetNode;

        /**
         * Name of the property that is affected.
         */
        @NonNull
        String targetProperty;

        /**
         * New description of the property
         */
        @Nullable
        String description;
    }
}
