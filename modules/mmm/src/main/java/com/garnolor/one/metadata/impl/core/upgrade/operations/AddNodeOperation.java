/*
 * The node's full config is the only field. Lombok supplies the getters, setters, constructors and
 * an equality that also includes ChangeOperation's fields.
 */
package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Upgrade step that adds the node (its config carries the name).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class AddNodeOperation extends ChangeOperation {
    MmdNodeConfig args;

    /**
     * Double dispatch: the visitor receives this operation through its add-node method.
     */
    public void accept(ChangeOperationVisitor visitor) {
        visitor.visitAddNodeOperation(this);
    }
}
