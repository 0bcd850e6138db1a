package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;

import javax.annotation.Nullable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Upgrade operation that sets a new default value on one property of a node. Lombok generates
 * accessors, equals and hashCode including the superclass fields, and a null check on args.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChangePropertyDefaultValueOperation extends ChangeOperation {

    /**
     * Arguments of the operation
     */
    @NonNull
    Args args;

    @Override
    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitChangePropertyDefaultValueOperation(this);
    }

    /**
     * Only defaultValue may be null; the two names are checked non-null by Lombok-generated
     * setters and constructor.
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
         * New default value of the property
         */
        @Nullable
        Object defaultValue;
    }
}
