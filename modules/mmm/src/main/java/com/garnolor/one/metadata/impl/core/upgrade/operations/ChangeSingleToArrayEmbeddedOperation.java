package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;

import javax.annotation.Nonnull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Args here carries javax Nonnull, which is only a marker, so unlike the other operations Lombok
 * adds no runtime null check for it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
/**
 * Changes the type of an embedded relation from singular (1-1) to array (1-N)
 */
public class ChangeSingleToArrayEmbeddedOperation extends ChangeOperation {

    /**
     * Arguments of the operation
     */
    @Nonnull
    Args args;

    @Override
    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitSingleToArrayEmbeddedOperation(this);
    }

    /**
     * Both names are required; the embedded relation is identified by the property name on the
     * target node.
     */
    @Data
    public static class Args {
        /**
         * Name of the node that is affected.
         */
        @NonNull
        String targetNode;

        /**
         * Name of the embedded relation that goes from the target node.
         */
        @NonNull
        String targetProperty;
    }
}
