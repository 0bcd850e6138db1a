package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.function.UnaryOperator;

/**
 * Represents value masking operation for specific property.
 */
public interface ValueMasking {
    /**
     * Creates masking operation for given property.
     *
     * @return masking operation for given property
     */
    UnaryOperator<Object> mask(IMmdNodeInstance node, IMmdProperty property);
}
