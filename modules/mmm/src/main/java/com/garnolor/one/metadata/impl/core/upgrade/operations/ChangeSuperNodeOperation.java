package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Upgrade operation that makes the target node extend a different super node.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ChangeSuperNodeOperation extends ChangeOperation {

    /**
     * Arguments of the operation
     */
    @NonNull
    Args args;

    @Override
    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitChangeSuperNodeOperation(this);
    }

    /**
     * The new super node is read from and written to JSON under the key "extends", not
     * "superNode".
     */
    @Data
    public static class Args {
        /**
         * Name of the node that is affected.
         */
        @NonNull
        String targetNode;

        /**
         * New super node of the target node
         */
        @JsonProperty(value = "extends")
        @NonNull
        String superNode;
    }
}
