/*
 * The trait config and the place to attach it sit in a nested Args holder. accept routes the
 * operation to the visitor's add-trait method, and Lombok supplies accessors, constructors and an
 * equality that includes ChangeOperation's fields.
 */
package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Upgrade step that adds the trait to targetNode, or to its targetProperty when that is set.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class AddTraitOperation extends ChangeOperation {
    AddTraitOperation.Args args;

    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitAddTraitOperation(this);
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Args {
        String targetNode;
        String targetProperty;
        /**
         * The trait's full configuration, taken as given.
         */
        MmdTraitConfig trait;
    }
}
