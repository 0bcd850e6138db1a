package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import java.util.function.BiFunction;

import lombok.Value;

/**
 * Mapping between method (setter/setReference/create) and its property
 */
@Value
public class SetterMapping {
    /**
     * The property whose edit operations the creator and updater produce; the same one is passed
     * back to them.
     */
    IMmdProperty property;
    /**
     * Function for creating operations from provided value for adding to transaction
     */
    BiFunction<IMmdProperty, Object, List<EditOperations.NewOperation>> creator;

    /**
     * Function for updating existing properties from values for adding to transaction
     */
    BiFunction<IMmdProperty, Object, List<EditOperations.EditOperation>> updater;
}
