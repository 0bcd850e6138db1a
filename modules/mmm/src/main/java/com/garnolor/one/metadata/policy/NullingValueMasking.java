package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.function.UnaryOperator;

/**
 * Strategy for masking a property value by setting it to null.
 */
public final class NullingValueMasking implements ValueMasking {

    public static final NullingValueMasking INSTANCE = new NullingValueMasking();

    @Override
    public UnaryOperator<Object> mask(IMmdNodeInstance node, IMmdProperty property) {
        // Ignores node, property and input value; every value masked by this operator becomes
        // null.
        return v -> null;
    }
}
