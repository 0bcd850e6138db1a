/*
 * Immutable pair of an operation name and an optional property, ordered first by the property's
 * name with a null property first, then by operation name. Lombok generates the constructor,
 * getters, equals and hashCode.
 */
package com.garnolor.one.metadata.operations;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Comparator;

import javax.annotation.Nullable;

import lombok.NonNull;
import lombok.Value;

/**
 * Pair containing operation name and the property on which the operation is performed.
 */
@Value
public class Operation implements Comparable<Operation> {

    /**
     * A null property sorts before any non-null one. Properties named "a" and "b" order by those
     * names, and equal property names fall back to comparing operation names.
     */
    public static final Comparator<Operation> COMPARATOR =
            Comparator.comparing(
                    Operation::getProperty,
                    Comparator.nullsFirst(Comparator.comparing(IMmdProperty::getName))
            ).thenComparing(Operation::getOperationName);

    @NonNull
    OperationName operationName;

    @Nullable
    IMmdProperty property;

    @Override
    public int compareTo(Operation other) {
        return COMPARATOR.compare(this, other);
    }

    /**
     * Builds a new instance because the class is immutable; the property reference is reused as
     * is.
     */
    public Operation withOperationName(OperationName operationName) {
        return new Operation(operationName, property);
    }
}
