/*
 * Wraps a list of change operations as a single operation that a visitor receives as one unit.
 */
package com.garnolor.one.metadata.impl.core.upgrade.operations;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Getter
public class CompoundChangeOperation extends ChangeOperation {

    private final List<ChangeOperation> changeOperations;

    @Override
    public void accept(final ChangeOperationVisitor visitor) {
        // The contained operations are not visited here, so any walk over them is left to the
        // visitor's compound method.
        visitor.visitCompoundChangeOperation(this);
    }
}
