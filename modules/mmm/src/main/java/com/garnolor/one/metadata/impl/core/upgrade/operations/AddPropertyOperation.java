/*
 * The arguments sit in a nested Args holder. Lombok generates accessors, constructors and an
 * equality that includes ChangeOperation's fields, and accept hands the operation to the visitor's
 * add-property method.
 */
package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Upgrade step that adds the property to targetNode, before beforeProperty when that is set.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class AddPropertyOperation extends ChangeOperation {
    AddPropertyOperation.Args args;

    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitAddPropertyOperation(this);
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Args {
        String targetNode;
        MmdPropertyConfig property;
        /**
         * Name of a property of targetNode; the added property's own name comes from its config,
         * not from these args.
         */
        String beforeProperty;
    }
}
